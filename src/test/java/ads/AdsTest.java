/*
 * Robolectric tests that start the main activity and check its ads from start to finish: where the
 * banner sits and how it follows the lifecycle, muting, no ads after the remove-ads purchase, the
 * consent form's choices, limits on app-open and interstitial ads, and the rewarded video on game
 * over. The ad, consent, billing and session state lives in static fields that outlive a test, so
 * setUp resets part of it before each test and tearDown clears the rest afterwards. Activities are
 * started through start(), which records them for tearDown to destroy. idle() runs the main
 * looper's pending tasks after each action so posted work is done before the asserts.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ProcessLifecycleOwner;

import app.debug.StoreDialog;
import app.quiz.ui.GameOverFragment;
import app.quiz.ui.MultipleChoiceFragment;
import app.quiz.ui.QuizFragment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.dralerex.maps.MainActivity;
import com.dralerex.maps.R;
import com.dralerex.quiz.ads.AdsOpenObserver;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.DebugGeography;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import consent.ConsentManager;

import data.QuizRepository;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import quiz.main.QuizMainActivity;
import session.Session;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /** Ties the app-wide ad and consent state to this test's application. */
    @Before
    public void setUp() {
        ConsentManager.instance = new ConsentManager(RuntimeEnvironment.getApplication());
        AdsOpenObserver.appOpenInstance = new AdsOpenObserver(RuntimeEnvironment.getApplication());
        // Zeroing the app-open and interstitial times means any wait a test meets is counted only
        // from its own looper advances.
        AdsOpenObserver.lastShownTime = AdsOpenObserver.cooldownEnd = 0;
        AdTimer.getInstance().lastShownTime = AdTimer.getInstance().nextShowTime = 0;
        // Clears the load and show state of the shared interstitial and rewarded managers, so an
        // ad loaded by an earlier test cannot be shown here.
        InterstitialManager.state.reset();
        RewardedManager.state.reset();
    }

    /**
     * Static so that the static start() can record each controller; tearDown empties it after
     * destroying them.
     */
    private static final List<ActivityController<MainActivity>> started = new ArrayList<>();

    @After
    public void tearDown() {
        // Live activities would still get events and night-mode changes of later tests.
        for (ActivityController<MainActivity> controller : started) controller.pause().stop().destroy();
        started.clear();
        // A purchase or session from one test, such as the owned remove-ads purchase, would
        // otherwise turn ads off in the next one.
        BillingClient.owned.clear();
        Session.instance = null;
        QuizMainActivity.adsDisabled = false;
    }

    static ActivityController<MainActivity> start() {
        // setup() moves the activity through create, start and resume; the idle() that follows
        // runs the work it posted, such as the banner load.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(controller);
        idle();
        return controller;
    }

    static void idle() {
        // Runs only the tasks due now; tests that need the clock to move use idleFor instead.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first AdView in the tree, or null when there is none,
     * which lets one helper both find the banner and prove it is absent.
     */
    static AdView findBanner(View view) {
        if (view instanceof AdView) return (AdView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AdView found = findBanner(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void bannerIsAddedBelowTheContentAndFollowsTheActivity() {
        ActivityController<MainActivity> controller = start();
        MainActivity activity = controller.get();
        AdView banner = findBanner(activity.getWindow().getDecorView());
        ViewGroup root = activity.binding.getRoot();
        assertSame(activity.adManager.banner, banner);
        assertSame(root, banner.getParent());
        // The banner must come after the content container in the root's child order, which places
        // it below the content.
        assertTrue(root.indexOfChild(banner) > root.indexOfChild(activity.findViewById(R.id.container)));
        assertTrue(activity.adManager.bannerHeight > 0);
        assertEquals(activity.adManager.bannerHeight, banner.getLayoutParams().height);
        activity.loadBannerAd(); // a later call only loads the banner again
        assertSame(banner, activity.adManager.banner);
        assertSame(root, banner.getParent());
        // Pausing and resuming the controller must pause and resume the banner with it.
        controller.pause();
        assertTrue(banner.paused);
        controller.resume();
        assertFalse(banner.paused);
    }

    @Test
    public void adsAreMutedAtVolumeZero() {
        MainActivity activity = start().get();
        assertFalse(MobileAds.muted);
        // The sound menu action is expected to bring the volume to zero, after which MobileAds
        // must report muted.
        activity.binding.toolbar.getMenu().performIdentifierAction(R.id.menu_sound, 0);
        idle();
        assertTrue(MobileAds.muted);
    }

    @Test
    public void noBannerOnceAdsAreBoughtOff() throws Exception {
        // The owned remove-ads purchase is added before any activity starts, so billing finds it
        // while the app starts up.
        BillingClient.owned.add(new Purchase("{\"productId\":\"com.dralerex.maps.remove_ads\","
                + "\"purchaseToken\":\"t\",\"purchaseState\":0,\"acknowledged\":true}", "s"));
        start();
        // The asserts check a second activity, which starts after the first one has had a chance
        // to process the owned purchase; ads are then off, so there is no ad manager and no
        // banner.
        MainActivity activity = start().get();
        assertTrue(QuizMainActivity.adsDisabled);
        assertNull(activity.adManager);
        assertNull(findBanner(activity.getWindow().getDecorView()));
    }

    @Test
    public void consentFormWhenRequiredAndItsAdFreeChoiceOpensTheStore() {
        // The EEA debug geography makes consent required, so the form is shown and the ad manager
        // is not built while it waits for a choice.
        ConsentInformation.getInstance(RuntimeEnvironment.getApplication()).setDebugGeography(DebugGeography.DEBUG_GEOGRAPHY_EEA);
        MainActivity activity = start().get();
        assertNull(activity.adManager);
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form.isShowing());
        // The neutral button is the ad-free choice: it opens the store dialog under the tag
        // "dialog", and ads stay off.
        form.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("dialog") instanceof StoreDialog);
        assertNull(activity.adManager);
    }

    @Test
    public void bannerIsRebuiltWhenThePersonalizedChoiceChanges() {
        ConsentInformation.getInstance(RuntimeEnvironment.getApplication()).setDebugGeography(DebugGeography.DEBUG_GEOGRAPHY_EEA);
        MainActivity activity = start().get();
        // The positive button gives personalized ads and builds the ad manager with its first
        // banner.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        AdView personalized = activity.adManager.banner;
        assertFalse(AdManager.NON_PERSONALIZED_ADS);
        ConsentManager.getInstance().showConsentForm(activity, false); // the settings' privacy entry
        idle();
        // Choosing non-personalized must set the flag, add npa "1" to every new request, destroy
        // and detach the old banner and put a new one in the view tree.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(AdManager.NON_PERSONALIZED_ADS);
        assertEquals("1", AdManager.createAdRequest().getNetworkExtrasBundle(
                com.google.ads.mediation.admob.AdMobAdapter.class).getString("npa"));
        assertTrue(personalized.destroyed);
        assertNull(personalized.getParent());
        assertSame(activity.adManager.banner, findBanner(activity.getWindow().getDecorView()));
    }

    @Test
    public void appOpenAdShowsOnReturnAtMostEveryFiveMinutes() {
        MainActivity activity = start().get();
        AppOpenManager appOpen = activity.adManager.appOpenManager;
        AdsOpenObserver observer = AdsOpenObserver.appOpenInstance;
        // Five minutes pass, so the wait counted from the times zeroed in setUp is over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        observer.onStart(ProcessLifecycleOwner.get()); // first return: nothing loaded yet, so it loads
        idle();
        // The listener that holds the ad loaded by the first return; the second return must show
        // it.
        AppOpenListener loaded = appOpen.listener;
        assertFalse(loaded.shown);
        observer.onStart(ProcessLifecycleOwner.get());
        idle();
        assertTrue(loaded.shown);
        assertTrue(AdTimer.getInstance().nextShowTime > 0); // interstitials wait after it
        observer.onStart(ProcessLifecycleOwner.get()); // too soon: only a new ad is loaded
        idle();
        assertFalse(appOpen.listener.shown);
        assertTrue(appOpen.listener.loadedAd != null);
    }

    /** Opens a mode's quiz screen the way a quiz card does. */
    static QuizFragment openQuiz(MainActivity activity, String mode) {
        QuizFragment quiz = new QuizFragment();
        Bundle args = new Bundle();
        // The mode name is passed under "quiz-mode-name". commitNow swaps the container's fragment
        // at once, and idle() then runs the work the quiz posted.
        args.putString("quiz-mode-name", mode);
        quiz.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, quiz).commitNow();
        idle();
        return quiz;
    }

    /** Taps the right answer, or the wrong one at that offset, then waits for the next screen. */
    static void answer(QuizFragment quiz, int wrong) {
        MultipleChoiceFragment question = (MultipleChoiceFragment) quiz.getChildFragmentManager().findFragmentByTag("child-fragment");
        // The selected index is the right answer among four answer views; adding the offset modulo
        // 4 picks another one, e.g. selected 3 with offset 2 taps view (3 + 2) % 4 = 1, and offset
        // 0 taps the right answer.
        question.answerViews[(question.state.question.getSelectedIndex() + wrong) % 4].performClick();
        // Three seconds let the delayed move to the next question run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void interstitialBetweenQuestionsIsShownOnceThenThrottled() {
        MainActivity activity = start().get();
        QuizFragment quiz = openQuiz(activity, "EuropeMultiple");
        // Five minutes pass so that an interstitial is due at the next answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        answer(quiz, 0); // an ad is due but none is loaded yet: one is loaded, the next 30 s pass without
        assertEquals(0, AdTimer.getInstance().lastShownTime);
        // After thirty more seconds the loaded ad is shown on the next answer, which records
        // lastShownTime.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        answer(quiz, 0);
        long shownAt = AdTimer.getInstance().lastShownTime;
        assertTrue(shownAt > 0);
        // Each pass moves the clock 5 s plus the 3 s inside answer(), so 12 × 8 = 96 s pass with
        // no new show, and the ad loaded after the show stays loaded and unshown.
        for (int i = 0; i < 12; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            answer(quiz, 0);
        }
        assertEquals(shownAt, AdTimer.getInstance().lastShownTime);
        InterstitialAdListener next = activity.adManager.interstitialManager.interstitialListener;
        assertTrue(next.loadedAd != null && !next.shown);
    }

    @Test
    public void rewardedVideoOnGameOverAddsTheReward() {
        MainActivity activity = start().get();
        QuizFragment quiz = openQuiz(activity, "EuropeMultiple");
        // Three right answers followed by wrong ones at offsets 1, 2 and 3; the cast below
        // requires that the wrong answers end the game.
        for (int i = 0; i < 3; i++) answer(quiz, 0);
        for (int i = 1; i <= 3; i++) answer(quiz, i);
        GameOverFragment gameOver = (GameOverFragment) quiz.getChildFragmentManager().findFragmentByTag("child-fragment");
        assertTrue(gameOver.binding.buttonVideoAd.isEnabled());
        int hints = QuizRepository.instance.getHints();
        // The rewarded video must add 300 hints, mark itself shown and hide its button.
        gameOver.binding.buttonVideoAd.performClick();
        idle();
        assertEquals(hints + 300, QuizRepository.instance.getHints());
        assertTrue(gameOver.rewardedShown);
        assertEquals(View.GONE, gameOver.binding.buttonVideoAd.getVisibility());
    }
}
