package ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.lang.ref.WeakReference;

/**
 * Holds the result of one rewarded video load; the fields loading and shown keep a second request
 * or a repeated show from happening. Load results are passed on to the manager's load callback.
 */
public final class RewardedState extends RewardedAdLoadCallback {

    public RewardedAd ad;

    public boolean loading, shown;

    /**
     * Starts empty, so a result that arrives before any refresh is stored but passed on to no one.
     */
    public WeakReference<RewardedManager> managerRef = new WeakReference<>(null);

    @Override
    public final void onAdLoaded(RewardedAd rewardedAd) {

        // loading is cleared on both outcomes, so a later load() may send a new request.
        loading = false;

        ad = rewardedAd;

        AdManager.logDebug("Rewarded: onAdLoaded()");

        RewardedManager manager = managerRef.get();

        if(manager != null && manager.loadCallback != null) manager.loadCallback.onAdLoaded(rewardedAd);

    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {

        loading = false;

        // A failure also drops any earlier ad, so the next load() requests again.
        ad = null;

        AdManager.logDebug("Rewarded: onAdFailedToLoad(): " + adError);

        RewardedManager manager = managerRef.get();

        if(manager != null && manager.loadCallback != null) manager.loadCallback.onAdFailedToLoad(adError);

    }

    /**
     * Forgets the ad and both flags, so the next request starts afresh.
     */
    public final void reset() {

        ad = null;

        loading = shown = false;

    }

}
