/*
 * Chooses and loads the app-open ad for the activity's current screen. Listeners and their ads
 * live in a static two-slot cache keyed by the Point from ViewHelper.getScreenPoint, so they
 * outlast any single AdManager. prepareForScreen points the listener field at the slot for this
 * screen. loadAppOpen calls prepareForScreen with instantNew true and then starts a request into
 * that slot. Shown or expired ads are swapped for fresh listeners.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.SystemClock;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.lang.ref.WeakReference;

import util.ViewHelper;

public final class AppOpenManager {

    public static final ScreenCache cache = new ScreenCache(AppOpenListener.class);

    public final AdManager adManager;

    public AppOpenListener listener;

    public AppOpenManager(AdManager adManager) {

        this.adManager = adManager;

    }

    public final void prepareForScreen(boolean instantNew) {

        Activity activity = this.adManager.activity;

        if(activity == null) return;

        // a loaded ad is replaced once it is four hours old
        if(listener == null || listener.shown || listener.loadedAd != null && !listener.shown && SystemClock.elapsedRealtime() - listener.loadedTime >= 14400000L) {

            AppOpenListener listener = null;

            ScreenCache cache = AppOpenManager.cache;

            // With instantNew a slot is always produced: an exact match is reused, and otherwise
            // the slot whose cached x is closest is taken over.
            if(instantNew) {

                Point pointToFind = ViewHelper.getScreenPoint(activity);

                int size = 2;
                int minDiff = Integer.MAX_VALUE;
                int closestIndex = 0;

                int index = 0;

                for(; index < size; index++) {

                    if(pointToFind.equals(cache.screens[index])) {

                        listener = ((AppOpenListener[]) cache.listeners)[index];

                        // A shown or expired ad gives way to a new listener in the same slot.
                        if(listener.shown || listener.loadedAd != null && SystemClock.elapsedRealtime() - listener.loadedTime >= 14400000L) listener = ((AppOpenListener[]) cache.listeners)[index] = new AppOpenListener(this);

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

                // For example, slots at x 1080 and 2400 and a screen at x 1200 give diffs 120 and
                // 1200, so slot 0 has its ad cleared and gets a new listener. An empty slot scores
                // 0 and so wins unless an earlier slot also scores 0, because the test is strict.
                if(index >= size) {

                    // no slot for this screen yet: reuse the closest one
                    if(((AppOpenListener[]) cache.listeners)[closestIndex] != null) {

                        ((AppOpenListener[]) cache.listeners)[closestIndex].loadedAd = null;

                    }

                    cache.screens[closestIndex] = pointToFind;

                    listener = ((AppOpenListener[]) cache.listeners)[closestIndex] = new AppOpenListener(this);

                }

            } else {

                // Without instantNew only an exact match is taken; with none, the field is left
                // null.
                Point pointToFind = ViewHelper.getScreenPoint(activity);

                for(int i = 0; i < 2; i++) {

                    if(pointToFind.equals(cache.screens[i])) {

                        listener = ((AppOpenListener[])cache.listeners)[i];

                        break;

                    }

                }

            }

            this.listener = listener;

            // Because the cache is static, a listener that still holds an unshown ad may point at
            // an older manager, so it is repointed to this one.
            if(this.listener != null && this.listener.loadedAd != null && !this.listener.shown && this.listener.managerRef.get() != this) {

                this.listener.managerRef = new WeakReference<>(this);

            }

        }

    }

    public final void loadAppOpen() {

        Activity activity = this.adManager.activity;

        prepareForScreen(true);

        // Returns when prepareForScreen found no listener, for example because the activity is
        // gone.
        if(activity == null || listener == null) return;

        // A request starts only when the slot has no ad, was not shown and has no request in
        // flight. loading is set first, so a repeat call before the load callback arrives skips.
        if(listener.loadedAd == null && !listener.shown && !listener.loading) {

            String unitId = "YOUR_APP_OPEN_AD_UNIT_ID";

            listener.loading = true;

            AdRequest adRequest = AdManager.createAdRequest();

            Context applicationContext = activity.getApplicationContext();

            // The listener passed here is the one stored in the static slot, so the loaded ad
            // lands in the cache.
            AppOpenAd.load(applicationContext, unitId, adRequest, listener);

            return;

        }

        AdManager.logDebug("AppOpen Ad is loading or loaded");

    }

}
