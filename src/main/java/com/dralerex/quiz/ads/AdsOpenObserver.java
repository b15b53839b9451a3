/*
 * Watches both the whole-process lifecycle and every activity's lifecycle. The activity callbacks
 * keep a reference to the latest started or resumed QuizHost. When the process comes to the
 * foreground, onStart uses that reference to reach the host's AdManager and its AppOpenManager. A
 * show needs two things: the current time must have reached cooldownEnd, and at least 300000 ms
 * must have passed since lastShownTime. If either is missing, or an ad fails to show, it loads an
 * ad for later. After a successful show, it resets the static timers and moves the shared
 * AdTimer's nextShowTime forward.
 */
package com.dralerex.quiz.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.appopen.AppOpenAd;

import ads.AdManager;
import ads.AdTimer;
import ads.AppOpenListener;
import ads.AppOpenManager;
import ads.FullScreenCallback;
import ads.QuizHost;

import quiz.main.QuizMainActivity;

/**
 * Tracks the current QuizHost through activity callbacks and, in onStart, decides whether to show an app
 * open ad or load one.
 */
public class AdsOpenObserver implements DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks
{
    /**
     * MainApplication sets this once, and the constructor registers the object for both kinds of
     * callback.
     */
    public static AdsOpenObserver appOpenInstance;
    public QuizHost currentActivity;
    /**
     * Both values are SystemClock.elapsedRealtime milliseconds and start at 0. So within the first
     * 300000 ms after device boot, no show can happen.
     */
    public static long lastShownTime;
    public static long cooldownEnd;
    public AdsOpenObserver(Application app)
    {
        // The process-level onStart fires when the app as a whole returns to the foreground, not
        // on every activity start.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        app.registerActivityLifecycleCallbacks(this);
    }
    @Override
    public final void onStart(LifecycleOwner owner)
    {
        if (currentActivity == null) return;
        AdManager adManager = null;
        // The host is cast to QuizMainActivity. When ads are disabled, adManager stays null and
        // the method returns.
        if (!QuizMainActivity.adsDisabled) adManager = ((QuizMainActivity)currentActivity).adManager;

		if (adManager == null) return;
        long now = SystemClock.elapsedRealtime();
        boolean shouldShow = false;
        // Example: with now 900000 and lastShownTime 500000, the difference is 400000, which is at
        // least 300000, so the ad is shown.
        if (now >= cooldownEnd)
        {
            // At least five minutes since the last app open ad
            shouldShow = now - lastShownTime >= 300000L;
        }

        AppOpenManager appOpenManager = adManager.appOpenManager;
        if (!shouldShow)
        {
            appOpenManager.prepareForScreen(false);
            // An ad that is loaded but not yet shown is kept for a later foreground instead of
            // being reloaded.
            if (!(appOpenManager.listener != null && appOpenManager.listener.loadedAd != null && !appOpenManager.listener.shown))
            {
                appOpenManager.loadAppOpen();
            }
            return;
        }
        // Another full-screen ad is already on screen, so this one only loads.
        if (AdManager.fullScreenShowing)
        {
            appOpenManager.loadAppOpen();
            return;
        }
        boolean result = false;

        // Show the loaded app open ad with a full screen callback
        Activity activity = appOpenManager.adManager.activity;
        appOpenManager.prepareForScreen(false);
        // Ready means the listener exists, its ad is loaded, and the ad has not been shown.
        if (activity != null && (appOpenManager.listener != null && appOpenManager.listener.loadedAd != null && !appOpenManager.listener.shown))
        {
            try
            {
                FullScreenCallback callback = new FullScreenCallback(appOpenManager);

                AppOpenListener listener = appOpenManager.listener;
                AppOpenAd loadedAd = listener.loadedAd;
                if (loadedAd != null)
                {
                    if (!listener.shown)
                    {
                        loadedAd.setFullScreenContentCallback(callback);
                        loadedAd.show(activity);
                        // Marking the ad as shown makes the readiness check fail next time, so a
                        // fresh ad is loaded.
                        listener.shown = true;
                        result = true;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        else AdManager.logDebug("AppOpen Ad did not load");

        if (!result)
        {
            appOpenManager.loadAppOpen();
            return;
        }
        // After a show, restart the five-minute window, clear the cooldown and set the next
        // interstitial time 120000 ms (two minutes) ahead.
        lastShownTime = SystemClock.elapsedRealtime();
        cooldownEnd = 0;
        AdTimer throttle = AdTimer.getInstance();
        // This holds back interstitials for 120000 ms after an app open ad.
        throttle.nextShowTime = SystemClock.elapsedRealtime() + 120000L;
    }
    @Override public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
    @Override public final void onActivityStarted(Activity activity)
    {
        if (activity instanceof QuizHost)
        {
            currentActivity = (QuizHost)activity;
        }
    }
    @Override public final void onActivityResumed(Activity activity)
    {
        if (activity instanceof QuizHost)
        {
            currentActivity = (QuizHost)activity;
        }
    }
    @Override public final void onActivityPaused(Activity activity) {}
    @Override public final void onActivityStopped(Activity activity) {}
    @Override public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}
    @Override
    public final void onActivityDestroyed(Activity activity)
    {
        // Any destroyed QuizHost clears the reference, even one that was not the current host.
        if (!(activity instanceof QuizHost)) return;
        currentActivity = null;
    }
}
