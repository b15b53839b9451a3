package ads;

import android.os.SystemClock;

import com.google.android.gms.internal.ads.na;

import d4.l_2;

import java.lang.ref.WeakReference;

/**
 * Holds one app-open ad together with the time it loaded, which is used to tell when it has grown
 * too old.
 */
public final class AppOpenListener extends f4.a_2 {

    public WeakReference<AppOpenManager> managerRef;

    public AppOpenListener(AppOpenManager appOpenManager) {

        this.managerRef = new WeakReference<>(appOpenManager);

    }

    public na loadedAd;

    public long loadedTime;

    public boolean loading, shown;

    @Override
    public final void s(Object ad) {

        na appOpenAd = (na) ad;

        loading = false;

        // This uses elapsed time since boot, which keeps the age check correct even when the wall
        // clock changes.
        loadedTime = SystemClock.elapsedRealtime();

        loadedAd = appOpenAd;

        AdManager.logDebug("AppOpen: onAdLoaded()");

    }

    @Override
    public final void r(l_2 loadAdError) {

        loading = false;

        loadedAd = null;

        AdManager.logDebug("AppOpen: onAdFailedToLoad(): " + loadAdError);

    }

}
