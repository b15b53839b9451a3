/*
 * Coordinates the ads of one activity through a banner view and one interstitial, one rewarded and
 * one app-open manager, each built with a reference back to this object so it can read the
 * activity. The Mobile Ads SDK is initialized once per process through a static flag. Every ad
 * request comes from createAdRequest, which honours the static non-personalized switch.
 * showInterstitial and showRewardedAd first ask their manager to pick up the listener cached for
 * the current screen. They show its ad only if one is loaded and not yet shown, attaching a
 * FullScreenCallback that reacts to the ad closing.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import quiz.main.QuizMainActivity;

public final class AdManager {

    public Activity activity;

    public final InterstitialManager interstitialManager;
    public final RewardedManager rewardedManager;
    public final AppOpenManager appOpenManager;

    /**
     * These are static, so all instances share them: the SDK is initialized only by the first
     * AdManager, and the non-personalized switch applies to every request built after it is set.
     */
    public static boolean initialized, NON_PERSONALIZED_ADS;
    /**
     * FullScreenCallback sets this true when an interstitial, app-open or rewarded ad appears and
     * false when it is dismissed.
     */
    public static boolean fullScreenShowing;

    /**
     * Assigned from outside; loadBanner does nothing while it is null, and BannerAdListener
     * applies bannerHeight to it once an ad loads.
     */
    public AdView banner;
    public int bannerHeight;

    public AdManager(final Activity ac) {

        this.activity = ac;

        interstitialManager = new InterstitialManager(this);
        rewardedManager = new RewardedManager(this);
        appOpenManager = new AppOpenManager(this);

        if(!initialized) {

            // one-time initialization of the Mobile Ads SDK
            Context applicationContext = ac.getApplicationContext();

            MobileAds.initialize(applicationContext);

            initialized = true;

        }

    }

    public static AdRequest createAdRequest() {

        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

        // The AdMob adapter reads an "npa" extra of "1" as a request for non-personalized ads;
        // without the switch the request carries no extras.
        if(NON_PERSONALIZED_ADS) {

            Bundle extras = new Bundle();

            extras.putString("npa", "1");

            adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);

        }

        return adRequestBuilder.build();

    }

    public static void setAppMuted(float volume) {

        // Any volume at or below zero mutes the app: 0.0 gives muted true and volume 0, while 0.5
        // unmutes and sets half volume. The volume is passed on even when muted.
        boolean muted = volume <= 0.0F;

        MobileAds.setAppMuted(muted);

        MobileAds.setAppVolume(volume);

    }

    public static void logDebug(String string) {

        Log.d("[appdev] Ads", string);

    }

    /////////////////////BANNER/////////////////////

    public final void loadBanner() {

        if(banner == null) {

            return;

        }

        AdRequest adRequest = createAdRequest();

        banner.loadAd(adRequest);

    }

    /////////////////////ANALYTICS/////////////////////

    public final void logScreenEvent(String event) {

        // Events are logged only when the activity is the quiz host and analytics is set up; the
        // screen parameter falls back to the text "null" when no screen name is set.
        if(activity instanceof QuizHost) {

            QuizMainActivity quizMainActivity = (QuizMainActivity) (activity);

            if(quizMainActivity.analytics != null) {

                Bundle bundle = new Bundle();

                bundle.putString("screen", quizMainActivity.screenName == null ? "null" : quizMainActivity.screenName);

                FirebaseAnalytics analytics = quizMainActivity.analytics;

                if(analytics != null) {

                    analytics.logEvent(event, bundle);

                }

            }

        }

    }

    /////////////////////INTERSTITIAL/////////////////////

    public final boolean showInterstitial() {

        InterstitialManager interstitialManager = this.interstitialManager;

        Activity activity = interstitialManager.adManager.activity;

        boolean shown = false;

        // Looks up the listener cached for the current screen without creating one, so an ad
        // preloaded earlier for this screen can be shown.
        interstitialManager.prepareForScreen(false);

        if(activity != null) {

            InterstitialAdListener listener = interstitialManager.interstitialListener;

            if(listener != null && listener.loadedAd != null && !listener.shown) {

                try {

                    FullScreenCallback interstitialCallback = new FullScreenCallback(interstitialManager);

                    InterstitialAdListener currentListener = interstitialManager.interstitialListener;

                    InterstitialAd loadedAd = currentListener.loadedAd;

                    // The listener is read again inside the try. Marking it shown after show()
                    // makes the next prepareForScreen replace it, so the same ad is not shown a
                    // second time.
                    if(loadedAd != null && !currentListener.shown) {

                        loadedAd.setFullScreenContentCallback(interstitialCallback);

                        loadedAd.show(activity);

                        currentListener.shown = true;

                        shown = true;

                    }

                    // Gives true only when show() returned normally; an exception from setting up
                    // or showing the ad is printed and gives false.
                    return shown;

                } catch (Exception e) {

                    e.printStackTrace();

                    return shown;

                }

            }

        }

        logDebug("Interstitial Ad did not load");

        return shown;

    }

    /////////////////////REWARDED/////////////////////

    public final void showRewardedAd() {

        RewardedManager rewardedManager = this.rewardedManager;

        Activity activity = rewardedManager.adManager.activity;

        // As in showInterstitial, the rewarded state is refreshed without forcing a new load, and
        // only an ad that is loaded and not yet shown is displayed.
        rewardedManager.refresh(false);

        if(activity != null) {

            RewardedState listener = rewardedManager.state;

            if(listener != null && listener.ad != null && !listener.shown) {

                try {

                    FullScreenCallback rewardedCallback = new FullScreenCallback(rewardedManager);

                    RewardedState currentListener = rewardedManager.state;

                    RewardedAd loadedAd = currentListener.ad;

                    if(loadedAd != null && !currentListener.shown) {

                        loadedAd.setFullScreenContentCallback(rewardedCallback);

                        // The same callback acts as content callback and reward listener, so an
                        // earned reward adds hints and dismissal may start the next load.
                        loadedAd.show(activity, rewardedCallback);

                        currentListener.shown = true;

                    }

                    return;

                } catch (Exception e) {

                    e.printStackTrace();

                    return;

                }

            }

        }

        // Reached when there is no activity or no loaded, unshown rewarded ad.
        logDebug("Rewarded Ad did not load");

    }

}
