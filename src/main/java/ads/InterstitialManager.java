/*
 * Uses the same slot scheme as AppOpenManager, for interstitials. A static two-slot cache keyed by
 * screen point holds listeners and their ads across AdManager instances. prepareForScreen selects
 * the slot for the current screen and, with instantNew, creates one or takes one over.
 * loadInterstitial calls it that way before requesting an ad, and showInterstitial calls it
 * without creation before showing. A loaded interstitial is dropped only when shown or when its
 * slot is taken over.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.lang.ref.WeakReference;

import util.ViewHelper;

public final class InterstitialManager {

    public static final ScreenCache state = new ScreenCache(InterstitialAdListener.class);

    public final AdManager adManager;

    public InterstitialAdListener interstitialListener;

    public FullScreenContentCallback callback;

    public InterstitialManager(AdManager adManager) {

        this.adManager = adManager;

    }

    public final void prepareForScreen(boolean instantNew) {

        Activity activity = this.adManager.activity;

        if(activity == null) return;

        // A current unshown listener is kept, so a change of screen does not switch slots until
        // its ad has been shown.
        if(interstitialListener == null || interstitialListener.shown) {

            InterstitialAdListener listener = null;

            ScreenCache cache = state;

            if(instantNew) {

                Point pointToFind = ViewHelper.getScreenPoint(activity);

                int size = 2;
                int minDiff = Integer.MAX_VALUE;
                int closestIndex = 0;

                int index = 0;

                // Slots at x 1080 and 2400 and a screen at x 1200 give diffs 120 and 1200, so slot
                // 0 is the closest; ties keep the earlier slot because the test is strict.
                for(; index < size; index++) {

                    if(pointToFind.equals(cache.screens[index])) {

                        listener = ((InterstitialAdListener[]) cache.listeners)[index];

                        // A shown ad gives way to a new listener in the same slot.
                        if(listener.shown) listener = ((InterstitialAdListener[]) cache.listeners)[index] = new InterstitialAdListener(this);

                        break;

                    }

                    // width difference to the cached screen; an empty slot counts as zero
                    Point cachedPoint = cache.screens[index];

                    int diff = cachedPoint == null ? 0 : Math.abs(pointToFind.x - cachedPoint.x);

                    if(diff < minDiff) {

                        closestIndex = index;
                        minDiff = diff;

                    }

                }

                // The old ad in a taken-over slot was loaded for a different screen point, so it
                // is dropped before the slot gets a new listener.
                if(index >= size) {

                    // no slot for this screen yet: reuse the closest one
                    if(((InterstitialAdListener[]) cache.listeners)[closestIndex] != null) {

                        ((InterstitialAdListener[]) cache.listeners)[closestIndex].loadedAd = null;

                    }

                    cache.screens[closestIndex] = pointToFind;

                    listener = ((InterstitialAdListener[]) cache.listeners)[closestIndex] = new InterstitialAdListener(this);

                }

            } else {

                Point pointToFind = ViewHelper.getScreenPoint(activity);

                // Lookup only: with no exact match the field becomes null, and showInterstitial
                // then logs that the ad did not load.
                for(int i = 0; i < 2; i++) {

                    if(pointToFind.equals(cache.screens[i])) {

                        listener = ((InterstitialAdListener[])cache.listeners)[i];

                        break;

                    }

                }

            }

            interstitialListener = listener;

            // Because the cache is static, a listener holding an unshown ad may point at a manager
            // from an older AdManager, so it is repointed here.
            if(interstitialListener != null && interstitialListener.loadedAd != null && !interstitialListener.shown && interstitialListener.managerRef.get() != this) {

                interstitialListener.managerRef = new WeakReference<>(this);

            }

        }

    }

    public final void loadInterstitial() {

        Context activity = this.adManager.activity;

        prepareForScreen(true);

        if(activity == null || interstitialListener == null) return;

        // A request starts only when the slot has no ad, was not shown and has no load in flight.
        // loading is set before the asynchronous load, so a repeat call in the meantime just logs.
        if(interstitialListener.loadedAd == null && !interstitialListener.shown && !interstitialListener.loading) {

            String unitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";

            interstitialListener.loading = true;

            AdRequest adRequest = AdManager.createAdRequest();

            InterstitialAd.load(activity.getApplicationContext(), unitId, adRequest, interstitialListener);

            return;

        }

        AdManager.logDebug("Interstitial Ad is loading or loaded");

    }

}
