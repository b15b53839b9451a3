/*
 * Hosts the quiz screens in a single fragment container and ties language, theme, sound, ad
 * consent, ads and billing to the activity lifecycle. attachBaseContext picks the saved or default
 * language before any resource loads. onCreate then shows the main menu, sets up the toolbar and
 * sounds, registers with the event bus and preferences, and reconnects billing. onStart settles ad
 * consent, and initAds creates the ad manager and posts an AdsInitializedEvent, which
 * onAdsInitialized answers by loading the banner. Back-stack changes refresh the toolbar and log a
 * screen view, and onDestroy detaches the ad, billing and consent singletons that outlive the
 * activity.
 */
package quiz.main;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import ads.QuizHost;
import ads.AdManager;
import ads.BannerAdListener;
import ads.InterstitialManager;
import ads.RewardedManager;

import app.billing.BillingManager;

import com.dralerex.maps.R;
import com.dralerex.maps.databinding.ActivityMainBinding;
import com.dralerex.quiz.views.BoundedLinearLayout;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.android.billingclient.api.BillingClient;
import consent.ConsentUpdateListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import config.AppConfig;

import consent.ConsentManager;

import data.QuizRepository;

import app.debug.DebugDialogFragment;
import app.debug.StoreDialog;

import events.AdsInitializedEvent;

import app.menu.MenuFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import session.Session;

import app.quiz.ui.AboutFragment;
import app.quiz.ui.ChildFragment;
import app.quiz.ui.QuizFragment;
import app.quiz.ui.QuestionFragment;
import app.quiz.ui.ScreenInfo;
import app.quiz.ui.SettingsFragment;

import util.ViewHelper;

import java.util.Locale;

/**
 * This class implements some common UI actions for quiz-based apps.
 */
public abstract class QuizMainActivity extends AppCompatActivity implements FragmentManager.OnBackStackChangedListener,
        QuizHost, SharedPreferences.OnSharedPreferenceChangeListener {

    /** The ads of this activity: the banner and the full-screen ads. */
    public AdManager adManager;

    /**
     * Shared billing singleton, held from onCreate until onDestroy ends its connection and nulls
     * this field, so callers in between must check for null.
     */
    public BillingManager billingManager;

    /** {@code true} if the ads are switched off by a purchase. */
    public static boolean adsDisabled;

    /**
     * elapsedRealtime at the end of onCreate; the monotonic clock is unaffected by changes to the
     * wall clock.
     */
    public long startTime;
    /**
     * Name reported by the current ScreenInfo fragment, or null when the container holds some
     * other fragment; written by trackScreenView.
     */
    public String screenName;
    /**
     * Set in onCreate just before the first trackScreenView; while it is null, trackScreenView
     * updates screenName but logs nothing.
     */
    public FirebaseAnalytics analytics;
    /**
     * Set in onCreate and nulled in onDestroy; loadBannerAd, setToolbarCustomView and showProgress
     * check it, so calls after destruction change no views.
     */
    public ActivityMainBinding binding;

    /**
     * Order matters: the layout and first fragment come before the toolbar and updateToolbarState,
     * the sounds before analytics, and the billing client is rebuilt before adsDisabled is read.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On API 26 and later, copies the layout direction of the current configuration to the
        // decor view; any exception is swallowed, leaving the default direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                getWindow().getDecorView().setLayoutDirection(getResources().getConfiguration().getLayoutDirection());
            } catch (Exception e) {
                // Ignore
            }
        }

        // Inflated before setContentView and before the toolbar is used, because every later view
        // access goes through this binding.
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Only a fresh start adds the main menu; after recreation the fragment manager restores
        // its own fragments, and adding the menu again would stack a second one.
        if (savedInstanceState == null) {
            Fragment f = new MenuFragment();
            Bundle bundle = new Bundle();
            bundle.putString("group-name", "MainMenu");
            f.setArguments(bundle);

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction tr = fm.beginTransaction();
            // Not added to the back stack, so the menu is the root screen and a back-stack count
            // of 0 means it is showing; commitNow lets updateToolbarState and trackScreenView
            // below see it at once.
            tr.replace(R.id.container, f, null);
            tr.setReorderingAllowed(true);
            tr.commitNow();
        }

        // Must precede updateToolbarState, which does nothing while getSupportActionBar returns
        // null.
        setSupportActionBar(binding.toolbar);
        getSupportFragmentManager().addOnBackStackChangedListener(this);

        // Starts with the divider line visible and the progress bar hidden.
        showProgress(false);
        updateToolbarState();

        // Change music volume (when in-app only)
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Load sounds
        final SoundPlayer soundPlayer = SoundPlayer.instance();
        // A volume of 1 is used when none is saved; the sound id array is assigned before
        // setVolume is called on the player.
        final float volume = AppConfig.getSoundVolume(this, 1f);
        soundPlayer.soundIds = new int[] { R.raw.button, R.raw.fly, R.raw.hint, R.raw.right, R.raw.timer, R.raw.win, R.raw.wrong };
        soundPlayer.setVolume(this, volume);

        // Get the Analytics instance
        analytics = FirebaseAnalytics.getInstance(this);
        // Logs the first screen view, taking the name from the menu fragment just committed if it
        // implements ScreenInfo.
        trackScreenView();

        // Register for AdsInitializedEvent
        EventBus.getDefault().register(this);

        // Restore purchases
        BillingManager billingManager = this.billingManager = BillingManager.getInstance();
        // Purchase updates are reported to this activity until onDestroy clears the listener.
        billingManager.updateListener = this;
        // Each change to the product list rebuilds the options menu; observing with this activity
        // as lifecycle owner stops updates once it is destroyed.
        Session.getInstance().products.observe(this, products -> invalidateOptionsMenu());

        // Reconnect the billing client
        BillingManager manager = billingManager;
        // A client left by an earlier activity instance is closed before a new one is built, so
        // the manager keeps one connection.
        BillingClient billingClient = manager.billingClient;
        if (billingClient != null) {
            billingClient.endConnection();
        }
        Context applicationContext = getApplicationContext();
        if (applicationContext == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        // The manager itself is the purchases listener, and pending purchases are enabled on the
        // new client before connect starts the connection.
        manager.billingClient = BillingClient.newBuilder(applicationContext).setListener(manager).enablePendingPurchases().build();
        manager.connect();

        // Read once per creation from the purchases the billing manager already knows; being
        // static, the flag is shared by every instance.
        adsDisabled = BillingManager.hasPurchaseWithFlags(1);

        // Only obtains the AdTimer singleton, so it exists from this point on.
        ads.AdTimer.getInstance();

        // Theme and sound volume changes in app_settings reach onSharedPreferenceChanged;
        // onDestroy unregisters the same listener.
        getSharedPreferences("app_settings", MODE_PRIVATE).registerOnSharedPreferenceChangeListener(this);
        startTime = SystemClock.elapsedRealtime();
    }

    /**
     * Runs before onCreate, so the locale chosen here governs every resource the activity loads. A
     * saved language is used only when language-changed is true and its code is found in
     * languagesByCode; a code missing from that map, or no flag, selects the default.
     */
    @Override
    public final void attachBaseContext(Context baseContext) {
        // Pick the language: the saved one if it was chosen by the user, else the default one
        LanguageManager languageManager = AppConfig.getLanguageManager();
        SharedPreferences ps = baseContext.getSharedPreferences("app_settings", MODE_PRIVATE);
        if (ps != null) {
            String savedLanguage = ps.getString("language", null);
            if (ps.getBoolean("language-changed", false)) {
                Language saved = languageManager.languagesByCode.get(savedLanguage);
                if (saved != null) {
                    languageManager.currentLanguage = saved;
                } else {
                    languageManager.selectDefaultLanguage(baseContext);
                }
            } else {
                languageManager.selectDefaultLanguage(baseContext);
            }
        }
        // Covers a null preferences object and any path above that left no current language.
        if (languageManager.currentLanguage == null) {
            languageManager.selectDefaultLanguage(baseContext);
        }

        // Apply the language to the resources
        try {
            Language current = languageManager.currentLanguage;
            // Example: languageCode en with countryCode GB gives Locale en_GB, while a null
            // country gives the bare en locale.
            Locale locale = current.countryCode == null ? new Locale(current.languageCode)
                    : new Locale(current.languageCode, current.countryCode);
            Resources resources = baseContext.getResources();
            // A copy of the current configuration, so only the locale differs; the wrapped context
            // then replaces the base context.
            Configuration configuration = new Configuration(resources.getConfiguration());
            configuration.setLocale(locale);
            baseContext = baseContext.createConfigurationContext(configuration);
        } catch (Exception e) {
            // On any failure, such as a null current language, the unchanged base context is
            // attached and the activity uses the device locale.
            e.printStackTrace();
        }
        super.attachBaseContext(baseContext);
    }

    /**
     * Clears the shared quiz repository each time the activity leaves the screen, before the
     * superclass stops it.
     */
    @Override
    public final void onStop() {
        QuizRepository.instance.clear(true);
        super.onStop();
    }

    /**
     * Settles ad consent each time the activity becomes visible: show the form, hand over to
     * ConsentManager.onConsentReady, or request fresh consent info.
     */
    @Override
    public final void onStart() {
        super.onStart();

        final ConsentManager consent = ConsentManager.getInstance();
        final ConsentInformation consentInformation = consent.consentInformation;
        try {
            // Cached info is reused only while infoUpdated is set and under 18,000,000 ms have
            // passed on the elapsedRealtime clock; example: stamped at 1,000,000 ms, reused at
            // 19,000,000 ms but refreshed at 19,000,001 ms.
            consent.consentStatus = consentInformation.getConsentStatus();
            // Consent info is reused for 5 hours
            if (consent.infoUpdated && SystemClock.elapsedRealtime() <= consent.infoUpdateTime + 18000000L) {
                boolean showForm = false;
                // The form is shown only when consent is required, the status is still UNKNOWN and
                // the user holds no purchase with flag 1, the same check that sets adsDisabled.
                if (consent.consentRequired && consent.consentStatus == ConsentStatus.UNKNOWN) {
                    if (!BillingManager.hasPurchaseWithFlags(1)) {
                        showForm = true;
                    }
                }
                if (showForm) {
                    consent.showConsentForm(this, true);
                } else {
                    ConsentManager.onConsentReady(this);
                }
            } else {
                String[] publisherIds = new String[] { "pub-0000000000000000" };
                // The listener receives both the consent manager and this activity to handle the
                // result of the request.
                consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentUpdateListener(consent, this));
            }
        } catch (Exception e) {
            // Any exception, such as a failing status read, is logged and still calls
            // onConsentReady, the same call as a cached answer that needs no form.
            e.printStackTrace();
            ConsentManager.onConsentReady(this);
        }
    }

    /**
     * Undoes the registrations made in onCreate and detaches the activity from the ad, billing and
     * consent singletons, which outlive it.
     */
    @Override
    public final void onDestroy() {
        // Clear custom fragment listeners
        FragmentManager fm = getSupportFragmentManager();
        fm.removeOnBackStackChangedListener(this);

        getSharedPreferences("app_settings", MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(this);

        // Unregister for AdsInitializedEvent
        EventBus.getDefault().unregister(this);

        // Nulls the manager's activity, destroys the banner and clears the interstitial and
        // rewarded callbacks before dropping the manager.
        AdManager adManager = this.adManager;
        if (adManager != null) {
            adManager.activity = null;
            AdView banner = adManager.banner;
            if (banner != null) {
                banner.destroy();
                adManager.banner = null;
            }
            InterstitialManager interstitial = adManager.interstitialManager;
            if (interstitial.interstitialListener != null) {
                interstitial.interstitialListener = null;
            }
            interstitial.callback = null;
            // InterstitialManager.state and RewardedManager.state are static, so they are reset
            // here rather than discarded with the manager, giving a later instance a fresh start.
            InterstitialManager.state.reset();
            RewardedManager rewarded = adManager.rewardedManager;
            if (RewardedManager.state.ad != null) {
                RewardedManager.state.ad = null;
            }
            rewarded.callback = null;
            rewarded.loadCallback = null;
            RewardedManager.state.reset();
            this.adManager = null;
        }

        // Ends the connection and clears the listener and client so the singleton no longer refers
        // to this activity; the next onCreate builds a new client.
        BillingManager billingManager = this.billingManager;
        if (billingManager != null) {
            BillingClient billingClient = billingManager.billingClient;
            if (billingClient != null) {
                billingClient.endConnection();
            }
            billingManager.updateListener = null;
            billingManager.billingClient = null;
            billingManager.retryScheduler.reset();
            this.billingManager = null;
        }

        // An open consent form is dismissed; dismissal errors are only logged so that destruction
        // carries on.
        ConsentManager consent = ConsentManager.getInstance();
        ConsentForm consentForm = consent.consentForm;
        if (consentForm != null) {
            try {
                consentForm.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            consent.consentForm = null;
        }

        // Removes the root's child views, including any banner added by loadBannerAd, before the
        // binding is dropped.
        binding.getRoot().removeAllViews();
        binding = null;
        super.onDestroy();
    }

    /**
     * The click sound plays after the superclass handles back, even when that finishes the
     * activity.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        SoundPlayer.play(R.raw.button);
    }

    /**
     * The banner is paused before the superclass pause and resumed in onResume after
     * super.onResume.
     */
    @Override
    public final void onPause() {
        AdManager adManager = this.adManager;
        if (adManager != null) {
            AdView banner = adManager.banner;
            if (banner != null) {
                banner.pause();
            }
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        AdManager adManager = this.adManager;
        if (adManager != null) {
            AdView banner = adManager.banner;
            if (banner != null) {
                banner.resume();
            }
        }
        // Purchases are re-queried on each resume, but only once the client reports ready; a
        // connection still starting is skipped.
        BillingManager billingManager = this.billingManager;
        if (billingManager != null) {
            BillingClient billingClient = billingManager.billingClient;
            if (billingClient != null && billingClient.isReady()) {
                billingManager.queryPurchases(false);
            }
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Rebuilt from scratch on each invalidateOptionsMenu, for example after a back-stack change or
     * a product update.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // NOTE: do not load menu on a shown settings fragment
        Fragment settings = getSupportFragmentManager().findFragmentByTag("settings-fragment");
        // While the settings fragment is visible, nothing is inflated and returning true shows an
        // empty menu.
        if (settings != null && !settings.isHidden()) {
            return true;
        }

        getMenuInflater().inflate(R.menu.options, menu);

        int backEntryCount = getSupportFragmentManager().getBackStackEntryCount();
        // On the root screen, with no back-stack entries, the sound item always sits in the bar
        // and the theme and settings items join it when there is room; deeper screens keep the
        // menu resource's own settings.
        if (backEntryCount == 0) {
            MenuItem soundItem = menu.findItem(R.id.menu_sound);
            if (soundItem != null) {
                soundItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            }
            MenuItem switchThemeItem = menu.findItem(R.id.menu_switch_theme);
            if (switchThemeItem != null) {
                switchThemeItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            }
            MenuItem settingsItem = menu.findItem(R.id.menu_settings);
            if (settingsItem != null) {
                settingsItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            }
        }

        // Fill the submenu of available languages, the current one goes first
        final MenuItem languageItem = menu.findItem(R.id.menu_language);
        // Iterates over a clone of the language array; order 1 for the current language against 10
        // for the others puts it first. Each item id is the language's menuItemId, which
        // onOptionsItemSelected maps back through languagesByMenuId.
        if (languageItem.hasSubMenu()) {
            final Menu languageMenu = languageItem.getSubMenu();
            final Language current = AppConfig.getLanguageManager().currentLanguage;
            for (final Language language : AppConfig.getLanguageManager().languages.clone()) {
                final int order = ((language == current) ? 1 : 10);
                String text = language.name;
                if (language.qualifier != null) {
                    // Example: name English with qualifier UK shows as English (UK).
                    text = text + " (" + language.qualifier + ")";
                }
                languageMenu.add(Menu.NONE, language.menuItemId, order, text).setIcon(language.icon);
            }
        }

        return true;
    }

    /**
     * Runs before each display, so the sound icon and theme title follow the current state without
     * rebuilding the menu.
     */
    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        final MenuItem soundItem = menu.findItem(R.id.menu_sound);
        if (soundItem != null) {
            final float volume = AppConfig.getSoundVolume(this, 1f);
            // Any volume above 0 counts as sound on; exactly 0 is off.
            final boolean state = volume > 0f;
            soundItem.setChecked(state);
            soundItem.setIcon(state ? R.drawable.icon_sound_on : R.drawable.icon_sound_off);
        }
        final MenuItem themeItem = menu.findItem(R.id.menu_switch_theme);
        if (themeItem != null) {
            final Resources res = getResources();
            // Reads night mode from the resources in use, so under follow-system it reflects the
            // device; the title offers the opposite theme.
            final boolean isDark = (res != null && (res.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES);
            themeItem.setTitle(isDark ? R.string.light_theme : R.string.dark_theme);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Keys in the app_settings preferences that onSharedPreferenceChanged reacts to.
     */
    private static final String PREF_THEME = "theme";
    private static final String PREF_SOUND_VOLUME = "sound_volume";

    /**
     * Called for each changed key in app_settings; keys other than theme and sound_volume fall
     * through the switch with no effect.
     */
    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sp, String key) {
        switch (key) {
            case PREF_THEME:
                // The new value is reread from the preferences, and a missing value counts as
                // default.
                SharedPreferences ps = getSharedPreferences("app_settings", MODE_PRIVATE);
                String theme = null;
                if (ps != null) {
                    theme = ps.getString(PREF_THEME, null);
                }
                if (theme == null) {
                    theme = "default";
                }
                // dark and light force night mode on or off; any other value, including default,
                // follows the system. setDefaultNightMode is app-wide and can recreate started
                // activities.
                switch (theme) {
                    case "dark":
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                        break;
                    case "light":
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                        break;
                    default:
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                        break;
                }
                break;
            case PREF_SOUND_VOLUME:
                final float volume = AppConfig.getSoundVolume(this, 1f);
                // The ads mute state follows the volume only once an ad manager exists; initAds
                // applies the current volume when it creates one.
                final boolean playSound = SoundPlayer.instance().setVolume(this, volume);
                if (adManager != null) {
                    AdManager.setAppMuted(volume);
                }
                // The click sound plays only when setVolume returns true and the new volume is
                // above 0, so turning sound off stays silent.
                if (playSound && volume > 0f) {
                    SoundPlayer.play(R.raw.button);
                }
                break;
        }
    }

    /**
     * Each screen change updates the toolbar (Up arrow, title) and is logged as a screen view.
     */
    @Override
    public void onBackStackChanged() {
        updateToolbarState();
        trackScreenView();
    }

    /**
     * Called from onCreate and on every back-stack change; the Up arrow shows whenever at least
     * one entry is on the back stack.
     */
    public final void updateToolbarState() {
        final FragmentManager fm = getSupportFragmentManager();
        int backEntryCount = fm.getBackStackEntryCount();
        final boolean directChild = (backEntryCount > 0);

        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(directChild);

            // Check if the shown fragment has its own toolbar title and components
            final Fragment f = getSupportFragmentManager().findFragmentById(R.id.container);
            // A ScreenInfo fragment sets the title from its resource id, 0 meaning no title, and
            // unless it asks to keep them, the toolbar custom view is removed and the progress bar
            // hidden. Other fragments leave the title and toolbar views unchanged.
            if (f instanceof ScreenInfo) {
                ScreenInfo quiz = (ScreenInfo)f;
                int count = quiz.getTitleRes();
                if (count != 0) {
                    bar.setTitle(count);
                } else {
                    bar.setTitle(null);
                }
                if (!quiz.keepsToolbarView()) {
                    setToolbarCustomView(null, Gravity.NO_GRAVITY);
                }
                if (!quiz.showsProgress()) {
                    showProgress(false);
                }
            }

            // Redraw options menu
            invalidateOptionsMenu();
        }
    }

    /**
     * Logs a screen_view event with the fragment's screen name and the fixed class QuizActivity; a
     * non-ScreenInfo fragment logs a null name.
     */
    public final void trackScreenView() {
        final FragmentManager fm = getSupportFragmentManager();
        final Fragment f = fm.findFragmentById(R.id.container);
        if (f instanceof ScreenInfo) {
            screenName = ((ScreenInfo)f).getScreenName();
        } else {
            screenName = null;
        }

        if (analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "QuizActivity");

            // Log the event:
            analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        }
    }

    /**
     * On a quiz screen, tells the child QuestionFragment, if there is one, that its question is
     * shown; on any other screen, loads the banner when ads are enabled and the ad manager exists.
     */
    public void onAnswerButtonClicked(View b) {
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.container);
        if (f instanceof QuizFragment) {
            QuizFragment quizFragment = (QuizFragment)f;
            ChildFragment fragment = quizFragment.getChildQuestion();
            QuestionFragment freeQuiz = (fragment instanceof QuestionFragment) ? (QuestionFragment)fragment : null;
            if (freeQuiz != null) {
                freeQuiz.onQuestionShown();
            }
        } else {
            if (!adsDisabled) {
                if (adManager != null) {
                    adManager.loadBanner();
                }
            }
        }
    }

    /**
     * Uses the tag dialog, the same tag the store item checks, so the store cannot open while this
     * dialog is up.
     */
    public void onMoreButtonClicked(View b) {
        new DebugDialogFragment().show(getSupportFragmentManager(), "dialog");
    }

    /**
     * Requests a garbage collection, which the runtime is free to ignore.
     */
    public void onGcButtonClicked(View b) {
        Runtime.getRuntime().gc();
    }

    /**
     * Creates the banner once per ad manager, attaches it to the root layout if it has no parent,
     * then asks the manager to load it; returns at once while ads are uninitialised.
     */
    public final void loadBannerAd() {
        AdManager adManager = this.adManager;

        if (adManager == null) {
            return;
        }

        // Init banner
        AdView banner = adManager.banner;
        if (banner == null) {
            // Without an activity no banner is built, though adManager.loadBanner below still
            // runs.
            if (adManager.activity == null) {
                banner = null;
            } else {
                // The view is built with the application context and the fixed ad unit id.
                AdView adView = adManager.banner = new AdView(adManager.activity.getApplicationContext());
                adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

                // Screen size in dp
                Activity activity = adManager.activity;
                Point screenSize = new Point();
                if (activity != null) {
                    Display display = activity.getWindowManager().getDefaultDisplay();
                    // Fills the shared ViewHelper.displayMetrics object from the default display
                    // rather than a new one.
                    DisplayMetrics metrics = ViewHelper.displayMetrics;
                    display.getMetrics(metrics);
                    float density = metrics.density;
                    // Width in dp is pixels divided by density, truncated; example: 1080 px at
                    // density 2.625 gives 411 dp.
                    screenSize.x = (int) (metrics.widthPixels / density);
                    screenSize.y = (int) (metrics.heightPixels / density);
                }

                // An anchored adaptive size for that width in the current orientation, falling
                // back to the standard banner size when the result is INVALID.
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, screenSize.x);
                if (AdSize.INVALID.equals(adSize)) {
                    adSize = AdSize.BANNER;
                }
                // The banner height in pixels is stored on the manager before the listener is
                // attached.
                adManager.bannerHeight = adSize.getHeightInPixels(adManager.activity);
                adManager.banner.setAdSize(adSize);
                adManager.banner.setAdListener(new BannerAdListener(adManager));
                banner = adManager.banner;
            }
        }
        // Add banner to layout
        if (banner != null && binding != null && banner.getParent() == null) {
            // The banner is added only when it has no parent, so repeated calls don't add it
            // twice; it is full width, centered, with the ad_banner_top_margin dimension above it.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            params.topMargin = getResources().getDimensionPixelSize(R.dimen.ad_banner_top_margin);
            binding.getRoot().addView(banner, params);
        }

        // Load banner
        adManager.loadBanner();
    }

    /**
     * Applies the latest consent answer to ads. With ads disabled, it records the flag but builds
     * nothing; with no manager, it calls initAds. A banner is rebuilt only when the choice
     * changed; example: flag false and consent now non-personalized, so refreshAds is true, the
     * old banner is removed and destroyed, and loadBannerAd builds a new one.
     */
    public final void refreshAdsConsent() {
        if (getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) return;

        final boolean nonPersonalized = ConsentManager.getInstance().isNonPersonalizedAdRequest();
        // Compared before the static flag is overwritten, since afterwards the change could no
        // longer be detected.
        final boolean refreshAds = (AdManager.NON_PERSONALIZED_ADS != nonPersonalized);
        AdManager.NON_PERSONALIZED_ADS = nonPersonalized;
        AdManager.logDebug(String.format("initAdsConsent(): %s", nonPersonalized));

        if (adsDisabled) {
            return;
        }
        AdManager adManager = this.adManager;
        if (adManager == null) {
            initAds();
            return;
        }
        View bannerView = adManager.banner;
        if (bannerView != null && refreshAds) {
            // Recreate the banner with the new consent setting
            final ViewParent parent = bannerView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup)parent).removeView(adManager.banner);
            }
            AdView banner = adManager.banner;
            if (banner != null) {
                banner.destroy();
                adManager.banner = null;
            }
            loadBannerAd();
        }
    }

    /**
     * Maps a menu item id to its language, using the default language for unknown ids. Only a real
     * change is saved, with language-changed set so attachBaseContext reads the saved value, and
     * then recreate applies it.
     */
    public final void changeLanguage(int itemId) {
        LanguageManager languageManager = AppConfig.getLanguageManager();
        Language newLanguage = languageManager.languagesByMenuId.get(itemId, languageManager.defaultLanguage);
        boolean languageChanged = (languageManager.currentLanguage != newLanguage);
        if (languageChanged) {
            // NOTE: recreation applies the new language in attachBaseContext()
            languageManager.currentLanguage = newLanguage;
            SharedPreferences ps = getSharedPreferences("app_settings", MODE_PRIVATE);
            if (ps != null) {
                ps.edit().putString("language", newLanguage.key).putBoolean("language-changed", true).apply();
            }
            recreate();
        }
    }

    /**
     * Sets the consent flag on every call, but creates the ad manager only once and only while not
     * destroyed; the event is posted after creation, so onAdsInitialized finds adManager already
     * set.
     */
    public final void initAds() {
        AdManager.NON_PERSONALIZED_ADS = ConsentManager.getInstance().isNonPersonalizedAdRequest();
        if (adManager == null && getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
            adManager = new AdManager(this);
            // NOTE: before init to immediately apply current volume settings
            AdManager.setAppMuted(SoundPlayer.instance().volume);
            EventBus.getDefault().post(new AdsInitializedEvent());
        }
    }

    /**
     * Event-bus handler registered in onCreate; each AdsInitializedEvent loads the banner unless a
     * purchase has disabled ads.
     */
    @Subscribe
    public void onAdsInitialized(AdsInitializedEvent event) {
        if (adsDisabled) {
            return;
        }
        loadBannerAd();
    }

    /**
     * Language items are checked first because their ids come from the language data, not from the
     * menu resource.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        final Language language = AppConfig.getLanguageManager().languagesByMenuId.get(id);
        if (language != null) {
            changeLanguage(id);
            return true;
        }
        if (id == R.id.menu_sound) {
            // After the toggle, the icon is set from the volume read back, with any volume above 0
            // meaning on.
            AppConfig.toggleSound(this);
            final float volume = AppConfig.getSoundVolume(this, 1f);
            final boolean state = volume > 0f;
            item.setIcon(state ? R.drawable.icon_sound_on : R.drawable.icon_sound_off);
            return true;
        }
        if (id == R.id.menu_switch_theme) {
            final Resources res = getResources();
            final boolean isDark = (res != null && (res.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES);
            // Only the preference is written; the night-mode change itself happens in
            // onSharedPreferenceChanged through the listener registered in onCreate.
            final String theme = (isDark ? "light" : "dark");
            SharedPreferences ps = getSharedPreferences("app_settings", MODE_PRIVATE);
            if (ps != null) {
                ps.edit().putString(PREF_THEME, theme).apply();
            }
            return true;
        }
        if (id == R.id.menu_about) {
            final FragmentManager fm = getSupportFragmentManager();
            // Transactions are skipped once state is saved, when commit would throw, and the tag
            // check stops a second About screen being pushed.
            if (!fm.isStateSaved()) {
                if (fm.findFragmentByTag("about-fragment") == null) {
                    FragmentTransaction tr = fm.beginTransaction();
                    tr.replace(R.id.container, new AboutFragment(), "about-fragment");
                    tr.addToBackStack(null);
                    tr.setReorderingAllowed(true);
                    tr.commit();

                    SoundPlayer.play(R.raw.button);
                }
            }
            return true;
        }
        if (id == R.id.menu_settings) {
            final FragmentManager fm = getSupportFragmentManager();
            if (!fm.isStateSaved()) {
                if (fm.findFragmentByTag("settings-fragment") == null) {
                    Fragment f = new SettingsFragment();
                    FragmentTransaction tr = fm.beginTransaction();
                    tr.replace(R.id.container, f, "settings-fragment");
                    tr.addToBackStack(null);
                    tr.setReorderingAllowed(true);
                    tr.commit();

                    SoundPlayer.play(R.raw.button);
                }
            }
            return true;
        }
        if (id == R.id.menu_store) {
            final FragmentManager fm = getSupportFragmentManager();
            if (!fm.isStateSaved()) {
                if (fm.findFragmentByTag("dialog") == null) {
                    // Show store dialog
                    StoreDialog store = StoreDialog.newInstance(false);
                    // Shown only when no fragment tagged dialog exists, which also covers the
                    // debug dialog.
                    store.showDialog(fm);
                    SoundPlayer.play(R.raw.button);
                }
            }
            return true;
        }
        if (id == android.R.id.home) {
            final FragmentManager fm = getSupportFragmentManager();
            boolean stateSaved = fm.isStateSaved();
            if (!stateSaved) {
                // Pops synchronously, so the toolbar update and screen-view logging from
                // onBackStackChanged run before this returns.
                fm.popBackStackImmediate();
                SoundPlayer.play(R.raw.button);
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Pops every entry down to and including the one named main-menu-transaction; if no entry has
     * that name, nothing is popped.
     */
    public final void returnToMainMenu() {
        if (!getSupportFragmentManager().isStateSaved()) {
            FragmentManager fm = getSupportFragmentManager();
            fm.popBackStack("main-menu-transaction", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * The toolbar holds at most one custom view, found by R.id.custom_view: the old one is removed
     * first, and a null argument only clears it. align is the gravity passed to the toolbar layout
     * params.
     */
    public final void setToolbarCustomView(BoundedLinearLayout customView, int align) {
        if (binding == null) {
            return;
        }
        View existing = binding.toolbar.findViewById(R.id.custom_view);
        if (existing != null) {
            binding.toolbar.removeView(existing);
        }
        if (customView != null) {
            customView.setId(R.id.custom_view);
            Toolbar.LayoutParams lp = new Toolbar.LayoutParams(align);
            binding.toolbar.addView(customView, lp);
        }
    }

    /**
     * The progress bar and the divider line swap places, so exactly one is visible; does nothing
     * once the binding is gone.
     */
    public final void showProgress(boolean showProgress) {
        if (binding != null) {
            if (showProgress) {
                binding.lineView.setVisibility(View.GONE);
                binding.progressBar.setVisibility(View.VISIBLE);
            } else {
                binding.progressBar.setVisibility(View.GONE);
                binding.lineView.setVisibility(View.VISIBLE);
            }
        }
    }
}
