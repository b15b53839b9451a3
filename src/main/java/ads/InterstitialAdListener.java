/*
 * Receives the result of an interstitial load and stores the ad for InterstitialManager. shown is
 * set by AdManager.showInterstitial, after which the manager replaces this listener.
 */
package ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.lang.ref.WeakReference;

public final class InterstitialAdListener extends InterstitialAdLoadCallback {

    public InterstitialAd loadedAd;

    public WeakReference<InterstitialManager> managerRef;

    public InterstitialAdListener(InterstitialManager interstitialManager) {

        this.managerRef = new WeakReference<>(interstitialManager);

    }

    public boolean loading, shown;


    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {

        // loading is cleared on success and failure alike, and a failure leaves loadedAd null, so
        // loadInterstitial can request again.
        loading = false;

        loadedAd = interstitialAd;

        AdManager.logDebug("Interstitial: onAdLoaded()");

    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {

        loading = false;

        loadedAd = null;

        AdManager.logDebug("Interstitial: onAdFailedToLoad(): " + adError);

    }

}
