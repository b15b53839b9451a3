/*
 * Receives the result of an app-open ad load and stores the ad with the time it arrived, so
 * AppOpenManager can tell when the ad has become too old.
 */
package ads;

import android.os.SystemClock;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.lang.ref.WeakReference;

public final class AppOpenListener extends AppOpenAd.AppOpenAdLoadCallback {

    public WeakReference<AppOpenManager> managerRef;

    public AppOpenListener(AppOpenManager appOpenManager) {

        this.managerRef = new WeakReference<>(appOpenManager);

    }

    public AppOpenAd loadedAd;

    public long loadedTime;

    public boolean loading, shown;

    @Override
    public final void onAdLoaded(AppOpenAd appOpenAd) {

        // loading is cleared on both outcomes so loadAppOpen can start another request.
        loading = false;

        // elapsedRealtime keeps counting while the device sleeps, so the age check in
        // AppOpenManager includes time spent asleep.
        loadedTime = SystemClock.elapsedRealtime();

        loadedAd = appOpenAd;

        AdManager.logDebug("AppOpen: onAdLoaded()");

    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {

        loading = false;

        loadedAd = null;

        AdManager.logDebug("AppOpen: onAdFailedToLoad(): " + loadAdError);

    }

}
