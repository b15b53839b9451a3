package ads;

import android.app.Activity;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.lang.ref.WeakReference;

/**
 * Loads rewarded videos into the shared static state; each manager only registers itself to
 * receive that state's load results.
 */
public final class RewardedManager {

    /**
     * Static, so a video loaded on one screen can still be shown on the next.
     */
    public static final RewardedState state = new RewardedState();

    public final AdManager adManager;

    /** Told about load results (the game-over screen). */
    public RewardedAdLoadCallback loadCallback;

    /** Told when the user earns the reward. */
    public OnUserEarnedRewardListener callback;

    /** Whether a new video is loaded as soon as a shown one is dismissed. */
    public boolean autoLoad = true;

    public RewardedManager(AdManager adManager) {

        this.adManager = adManager;

    }

    public final void setAutoLoad(boolean autoLoad) {

        this.autoLoad = autoLoad;

    }

    /**
     * Sends later load results to this manager; with startNew, a shown video is forgotten so a new
     * one can load.
     */
    public final void refresh(boolean startNew) {

        // Without an activity the manager neither resets the state nor takes over the load
        // results.
        if(adManager.activity == null) return;

        if(startNew && state.shown) state.reset();

        // Only the most recently refreshed manager gets load results. The reference is weak, so a
        // gone screen's manager can be collected and then receives nothing.
        state.managerRef = new WeakReference<>(this);

    }

    public final void load() {

        Activity activity = this.adManager.activity;

        // refresh runs before the activity check, but it returns early by itself when the activity
        // is null.
        refresh(true);

        if(activity == null) return;

        // A request is sent only when nothing is loaded, nothing has been shown and no request is
        // already running.
        if(state.ad == null && !state.shown && !state.loading) {

            state.loading = true;

            // The shared state is the callback, so the result is stored there even when this
            // manager is gone by then.
            RewardedAd.load(activity.getApplicationContext(), "YOUR_REWARDED_AD_UNIT_ID", AdManager.createAdRequest(), state);

            return;

        }

        AdManager.logDebug("Rewarded Ad is loading or loaded");

    }

}
