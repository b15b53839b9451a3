/*
 * One callback type serves every full-screen ad, and kind records which constructor built it: 0
 * interstitial, 1 app open, 2 rewarded, 3 quiz fragment. The first three hold their manager
 * through a WeakReference. They keep AdManager.fullScreenShowing in step with show and dismissal,
 * and after dismissal the interstitial and app-open branches start the next load, as the rewarded
 * branch does when autoLoad is set. The quiz fragment is held directly and resumes its flow once
 * its ad closes or fails. For rewarded ads the same object is also the reward listener.
 */
package ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import java.lang.ref.WeakReference;

import data.QuizRepository;

import app.quiz.ui.QuizFragment;

public final class FullScreenCallback extends FullScreenContentCallback implements OnUserEarnedRewardListener {

    /**
     * Selects the branch in each callback and decides how target must be cast.
     */
    public final int kind;
    public final Object target;

    public FullScreenCallback(InterstitialManager interstitialManager) {

        this.kind = 0;
        this.target = new WeakReference<>(interstitialManager);

    }

    public FullScreenCallback(AppOpenManager appOpenManager) {

        this.kind = 1;
        this.target = new WeakReference<>(appOpenManager);

    }

    public FullScreenCallback(RewardedManager rewardedManager) {

        this.kind = 2;
        this.target = new WeakReference<>(rewardedManager);

    }

    public FullScreenCallback(QuizFragment quizFragment) {

        this.kind = 3;
        this.target = quizFragment;

    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (this.kind) {
            case 0:
                AdManager.fullScreenShowing = false;

                // The event is forwarded to the callback registered on the manager first, and then
                // the next interstitial is preloaded so one is ready for the following show.
                InterstitialManager interstitialManager = ((WeakReference<InterstitialManager>) this.target).get();

                if(interstitialManager != null && interstitialManager.callback != null) {

                    interstitialManager.callback.onAdDismissedFullScreenContent();

                }

                if(interstitialManager != null) {

                    interstitialManager.loadInterstitial();

                }
                return;
            case 1:
                AdManager.fullScreenShowing = false;

                AppOpenManager appOpenManager = ((WeakReference<AppOpenManager>) this.target).get();

                if(appOpenManager != null) {

                    appOpenManager.loadAppOpen();

                }
                return;
            case 2:
                AdManager.fullScreenShowing = false;

                RewardedManager rewardedManager = ((WeakReference<RewardedManager>) this.target).get();

                // Reloads only when the rewarded manager asks for automatic loading.
                if(rewardedManager != null && rewardedManager.autoLoad) {

                    rewardedManager.load();

                }
                return;
            default:
                // Posting advanceRunnable with no delay moves the fragment on once the ad closes;
                // a failed show does the same, so the quiz does not wait for an ad that never
                // appeared.
                QuizFragment quizFragment = (QuizFragment) this.target;
                quizFragment.handler.postDelayed(quizFragment.advanceRunnable, 0L);
                return;
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (this.kind) {
            case 0:
                InterstitialManager interstitialManager = ((WeakReference<InterstitialManager>) this.target).get();
                if(interstitialManager != null && interstitialManager.callback != null) {
                    interstitialManager.callback.onAdFailedToShowFullScreenContent(adError);
                }
                AdManager.logDebug("Interstitial: onAdFailedToShowFullScreenContent");
                return;
            case 1:
                AdManager.logDebug("AppOpen: onAdFailedToShowFullScreenContent: " + adError);
                return;
            case 2:
                AdManager.logDebug("Rewarded: onAdFailedToShowFullScreenContent");
                return;
            default:
                QuizFragment quizFragment = (QuizFragment) this.target;
                quizFragment.handler.postDelayed(quizFragment.advanceRunnable, 0L);
                return;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        switch (this.kind) {
            case 0:
                AdManager.fullScreenShowing = true;
                InterstitialManager interstitialManager = ((WeakReference<InterstitialManager>) this.target).get();
                if(interstitialManager != null && interstitialManager.callback != null) {
                    interstitialManager.callback.onAdShowedFullScreenContent();
                }
                if(interstitialManager != null) interstitialManager.adManager.logScreenEvent("show_int");
                AdManager.logDebug("Interstitial: onAdShowedFullScreenContent");
                return;
            case 1:
                AdManager.fullScreenShowing = true;

                AppOpenManager appOpenManager = ((WeakReference<AppOpenManager>) this.target).get();

                // App-open ads log the same show_int event as interstitials.
                if(appOpenManager != null) appOpenManager.adManager.logScreenEvent("show_int");
                AdManager.logDebug("AppOpen: onAdShowedFullScreenContent");

                return;
            case 2:
                AdManager.fullScreenShowing = true;
                AdManager.logDebug("Rewarded: onAdShowedFullScreenContent");
                return;
            // The quiz fragment needs no action when its ad appears.
            default:

                return;
        }
    }

    /**
     * Each reward adds 300 hints to the shared repository, and then passes the event
     * on to the registered reward callback.
     */
    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {

        // Hints are added before the manager is looked up, so they are granted even if the
        // rewarded manager has been collected. The cast below assumes this callback was built for
        // a rewarded ad, as showRewardedAd does.
        QuizRepository repository = QuizRepository.instance;

        repository.addHints(300);

        RewardedManager rewardedManager = ((WeakReference<RewardedManager>) this.target).get();

        if(rewardedManager != null) {

            rewardedManager.adManager.logScreenEvent("video_rewarded");

        }

        if(rewardedManager != null && rewardedManager.callback != null) {

            rewardedManager.callback.onUserEarnedReward(rewardItem);

        }

        AdManager.logDebug("Rewarded: onUserEarnedReward");

    }

}
