package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.ae;
import com.google.android.gms.internal.ads.gr;
import com.google.android.gms.internal.ads.ij;
import com.google.android.gms.internal.ads.jp;
import com.google.android.gms.internal.ads.nk;
import com.google.android.gms.internal.ads.wd;
import com.google.android.gms.internal.ads.ze;
import com.google.android.gms.internal.measurement.a1_2;
import com.google.android.gms.internal.measurement.f1_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import c.b_2;

import d4.f_2;
import d4.i_2;
import d4.p_2;

import k4.h2_2;
import k4.i2_2;
import k4.j0_2;
import k4.j2_2;
import k4.r_2;
import k4.s_2;
import k4.u2_2;

import m4.z_2;

import n4.a_2;

import quiz.main.AdHostActivity;
import quiz.main.QuizMainActivity;

/**
 * Owns the banner and the three full-screen managers for one activity; the SDK start and the
 * personalization flag are static and shared by every instance.
 */
public final class AdManager {

    public Activity activity;

    public final InterstitialManager interstitialManager;
    public final RewardedManager rewardedManager;
    public final AppOpenManager appOpenManager;

    public static boolean initialized, nonPersonalized;
    public static boolean fullScreenShowing;

    public i_2 bannerView;
    public int bannerHeight;

    public AdManager(final Activity ac) {

        this.activity = ac;

        interstitialManager = new InterstitialManager(this);
        rewardedManager = new RewardedManager(this);
        appOpenManager = new AppOpenManager(this);

        // Guarded by a static flag so only the first instance created in the process starts the
        // SDK.
        if(!initialized) {

            // one-time initialization of the Mobile Ads SDK
            Context applicationContext = ac.getApplicationContext();

            j2_2 settingManager = j2_2.b();

            initialize: {

                synchronized (settingManager.a) {

                    // If a start has already begun or finished, the rest of the block is skipped
                    // and the calling thread is never blocked a second time.
                    if(settingManager.c || settingManager.d) {

                        break initialize;

                    }

                    settingManager.c = true;

                }

                // The start is marked as begun before this check, so a null context leaves it
                // flagged as begun and later attempts skip it.
                if(applicationContext == null) {

                    throw new IllegalArgumentException("Context cannot be null.");

                }

                synchronized (settingManager.e) {

                    try {

                        settingManager.a(applicationContext);

                        settingManager.f.z3(new i2_2(settingManager));

                        settingManager.f.F2(new nk());

                        p_2 requestConfiguration = settingManager.g;

                        // A value of -1 in both fields means nothing was configured, so no
                        // configuration parcel is sent.
                        if(requestConfiguration.a != -1 || requestConfiguration.b != -1) {

                            try {

                                settingManager.f.r2(new u2_2(requestConfiguration));

                            } catch (RemoteException e) {

                                z_2.h("Unable to set request configuration parcel.", e);

                            }

                        }

                    } catch (RemoteException e) {

                        z_2.k("MobileAdsSettingManager initialization failed", e);

                    }

                    ae.a(applicationContext);

                    // The remaining start runs on a background executor when the flags allow it,
                    // otherwise on the calling thread.
                    start: {

                        if((Boolean) ze.a.m()) {

                            wd flag = ae.Q8;

                            if((Boolean) r_2.d.c.a(flag)) {

                                z_2.e("Initializing on bg thread");

                                gr.a.execute(new h2_2(settingManager, applicationContext, 0));

                                break start;

                            }

                        }

                        if((Boolean) ze.b.m()) {

                            wd flag = ae.Q8;

                            if((Boolean) r_2.d.c.a(flag)) {

                                gr.b.execute(new h2_2(settingManager, applicationContext, 1));

                            } else {

                                z_2.e("Initializing on calling thread");

                                settingManager.d(applicationContext);

                            }

                        } else {

                            z_2.e("Initializing on calling thread");

                            settingManager.d(applicationContext);

                        }

                    }

                }

            }

            ac.getApplicationContext();

            initialized = true;

        }

    }

    /**
     * Every load asks through this method, so a change to the non-personalized flag takes effect
     * on the next request.
     */
    public static f_2 createAdRequest() {

        b_2 adRequestBuilder = new b_2(24);

        if(nonPersonalized) {

            Bundle extras = new Bundle();

            extras.putString("npa", "1");

            adRequestBuilder.w(extras);

        }

        return new f_2(adRequestBuilder);

    }

    /**
     * Any volume of zero or below counts as muted, for example 0.0 mutes and 0.3 does not; this
     * fails if the SDK start never set up the remote settings.
     */
    public static void setAppMuted(float volume) {

        boolean muted = volume <= 0.0F;

        j2_2 settingManager = j2_2.b();

        synchronized (settingManager.e) {

            h5.d_2.n("MobileAds.initialize() must be called prior to setting app muted state.", settingManager.f != null);

            try {

                settingManager.f.E3(muted);

            } catch (RemoteException e) {

                z_2.h("Unable to set app mute state.", e);

            }

        }

        MobileAds.a(volume);

    }

    public static void logDebug(String string) {

        Log.d("[appdev] Ads", string);

    }

    /////////////////////BANNER/////////////////////

    public final void loadBanner() {

        if(bannerView == null) {

            return;

        }

        f_2 adRequest = createAdRequest();

        bannerView.b(adRequest);

    }

    /////////////////////ANALYTICS/////////////////////

    public final void logScreenEvent(String event) {

        if(activity instanceof AdHostActivity) {

            // The cast needs the host activity to be a QuizMainActivity as well; if it is not, a
            // ClassCastException is thrown.
            QuizMainActivity quizMainActivity = (QuizMainActivity) (activity);

            if(quizMainActivity.analytics != null) {

                Bundle bundle = new Bundle();

                bundle.putString("screen", quizMainActivity.screenName == null ? "null" : quizMainActivity.screenName);

                FirebaseAnalytics analytics = quizMainActivity.analytics;

                if(analytics != null) {

                    f1_2 measurement = analytics.a;

                    measurement.b(new a1_2(measurement, null, event, bundle, false));

                }

            }

        }

    }

    /////////////////////INTERSTITIAL/////////////////////

    public final boolean showInterstitial() {

        InterstitialManager interstitialManager = this.interstitialManager;

        Activity activity = interstitialManager.adManager.activity;

        boolean shown = false;

        // The argument false only looks up a cached listener for the current screen and never sets
        // up a new one.
        interstitialManager.prepareForScreen(false);

        if(activity != null) {

            InterstitialAdListener listener = interstitialManager.interstitialListener;

            // A listener that has already shown its ad is skipped, so the same ad is never shown
            // twice.
            if(listener != null && listener.loadedAd != null && !listener.shown) {

                try {

                    FullScreenCallback interstitialCallback = new FullScreenCallback(interstitialManager);

                    InterstitialAdListener currentListener = interstitialManager.interstitialListener;

                    a_2 loadedAd = currentListener.loadedAd;

                    if(loadedAd != null && !currentListener.shown) {

                        ij interstitialAd = (ij) loadedAd;

                        try {

                            j0_2 remoteAd = interstitialAd.c;

                            if(remoteAd != null) {

                                // The callback is attached before showing so that show and dismiss
                                // events reach the manager.
                                remoteAd.H1(new s_2(interstitialCallback));

                            }

                        } catch (RemoteException e) {

                            z_2.l("#007 Could not call remote method.", e);

                        }

                        currentListener.loadedAd.b(activity);

                        // The listener is marked shown right after the show call, so the next
                        // lookup sets up a new listener.
                        currentListener.shown = true;

                        shown = true;

                    }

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

        rewardedManager.prepareForScreen(false);

        if(activity != null) {

            RewardedAdListener listener = rewardedManager.rewardedListener;

            if(listener != null && listener.loadedAd != null && !listener.shown) {

                try {

                    FullScreenCallback rewardedCallback = new FullScreenCallback(rewardedManager);

                    RewardedAdListener currentListener = rewardedManager.rewardedListener;

                    jp loadedAd = currentListener.loadedAd;

                    if(loadedAd != null && !currentListener.shown) {

                        // The callback is set on the ad and also passed to show, so both
                        // full-screen events and the reward go to it.
                        loadedAd.c.r = rewardedCallback;

                        loadedAd.b(activity, rewardedCallback);

                        currentListener.shown = true;

                    }

                    return;

                } catch (Exception e) {

                    e.printStackTrace();

                    return;

                }

            }

        }

        logDebug("Rewarded Ad did not load");

    }

}
