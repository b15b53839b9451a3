package ads;

import d4.l_2;

import java.lang.ref.WeakReference;

/**
 * Holds the result of one interstitial load; the fields loading and shown keep a second request or
 * a repeated show from happening.
 */
public final class InterstitialAdListener extends f4.a_2 {

    public n4.a_2 loadedAd;

    public WeakReference<InterstitialManager> managerRef;

    public InterstitialAdListener(InterstitialManager interstitialManager) {

        this.managerRef = new WeakReference<>(interstitialManager);

    }

    public boolean loading, shown;


    @Override
    public final void s(Object ad) {

        n4.a_2 interstitialAd = (n4.a_2) ad;

        // Clearing loading on success and on failure both lets a later load call start a new
        // request.
        loading = false;

        loadedAd = interstitialAd;

        AdManager.logDebug("Interstitial: onAdLoaded()");

    }

    @Override
    public final void r(l_2 adError) {

        loading = false;

        loadedAd = null;

        AdManager.logDebug("Interstitial: onAdFailedToLoad(): " + adError);

    }

}
