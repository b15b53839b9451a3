/*
 * Binds the game-over layout to a GameOverFragment and implements its four buttons. Continue takes
 * the continue cost from the hint balance and revives the QuizFragment's current round. The video
 * button initialises ads if needed, then shows a loaded rewarded ad or hands over to the
 * fragment's load logic. Main menu pops QuizActivity's back stack, and Try again restarts the
 * round. The handlers change the fragment's and QuizFragment's state directly, and unbind detaches
 * the listeners and clears every bound field, once.
 */
package com.dralerex.quiz.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import quiz.core.app.Ids;
import quiz.core.app.Sounds;
import quiz.core.app.SoundPlayer;
import quiz.core.app.ads.AdHost;
import quiz.core.app.ads.AdManager;
import quiz.core.app.fragments.AdRewardHandler;
import quiz.core.app.fragments.RoundState;
import quiz.core.app.hints.Hints;
import quiz.core.app.model.GameConfig;
import quiz.core.app.model.GameState;
import quiz.core.app.model.Question;

import com.dralerex.quiz.QuizActivity;

public class GameOverFragment_ViewBinding implements Unbinder {
  public GameOverFragment target;

  public View viewButtonContinue;

  public View viewButtonVideoAd;

  public View viewButtonMainMenu;

  public View viewButtonTryAgain;

  public GameOverFragment_ViewBinding(final GameOverFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, Ids.button_continue, "field 'mContinueButton' and method 'onContinue'");
    target.mContinueButton = Utils.castView(view, Ids.button_continue, "field 'mContinueButton'", Button.class);
    viewButtonContinue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The cost is read at click time from the game config; if the balance does not cover it,
        // nothing happens and no sound plays.
        int continueCost = ((GameConfig) target.gameState.config).continueCost;
        if (Hints.instance.hasEnough(continueCost)) {
          // The balance is charged first; the round is revived only when a QuizFragment and its
          // roundState both exist.
          Hints.instance.add(-continueCost);
          QuizFragment quizFragment = target.getQuizFragment();
          if (quizFragment != null) {
            RoundState roundState = quizFragment.roundState;
            if (roundState != null) {
              // resume the round that just ended
              GameState state = roundState.state;
              state.gameOver = false;
              // Lives are reset to the initial count rather than incremented; timed games also
              // drop the current question.
              state.lives = state.getInitialLives();
              if (state.isTimed()) {
                state.setQuestion((Question) null);
              }
              if (roundState.state.isTimed()) {
                GameState timedState = roundState.state;
                if (timedState.isTimed()) {
                  // Timed games resume with 20000 ms, matching the "+20 seconds" caption.
                  timedState.timeLeft = 20000;
                }
              }
              // Publishes the restored lives and progress before the round restarts.
              roundState.livesData.setValue(roundState.state.lives);
              roundState.progressData.setValue(roundState.getProgress());
              // stopped and stopTime are cleared before start so the round runs again from the
              // revived state.
              roundState.stopped = false;
              roundState.stopTime = 0L;
              quizFragment.roundState.start(quizFragment.roundListener);
            }
            // startRound runs even when roundState is null.
            quizFragment.startRound();
            Hints.instance.setPaused(false);
          }
          SoundPlayer.play(Sounds.fly);
        }
      }
    });
    target.mVideoAdProgress = Utils.findRequiredViewAsType(source, Ids.progress_video_ad, "field 'mVideoAdProgress'", ProgressBar.class);
    view = Utils.findRequiredView(source, Ids.button_video_ad, "field 'mVideoAdButton' and method 'onVideoAd'");
    target.mVideoAdButton = Utils.castView(view, Ids.button_video_ad, "field 'mVideoAdButton'", Button.class);
    viewButtonVideoAd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Once a reward has been shown, a tap only hides the button.
        if (target.rewardedShown) {
          target.mVideoAdButton.setVisibility(View.GONE);
          return;
        }
        target.videoAdRequested = true;
        AdManager adManager = target.getAdController();
        // With no AdManager yet, the button shows progress, the activity is asked to initialise
        // ads, and the lookup is retried; if it is still null, the fragment's onAdsInitialized
        // subscriber calls updateVideoAdButton when that event arrives.
        if (adManager == null) {
          target.mVideoAdButton.setEnabled(false);
          target.mVideoAdProgress.setVisibility(View.VISIBLE);
          androidx.fragment.app.FragmentActivity activity = target.getActivity();
          if (activity instanceof AdHost) {
            AdHost adHost = (AdHost) activity;
            adHost.initAds();
          }
          adManager = target.getAdController();
          if (adManager == null) {
            return;
          }
        }
        // Resets the attempts so that a load started here shows the spinner again.
        target.adAttempts = 0;
        if (adManager.isLoaded()) {
          // One AdRewardHandler is created per fragment and set as the reward callback just before
          // show; onDetach clears it.
          if (target.rewardListener == null) {
            target.rewardListener = new AdRewardHandler(target);
          }
          adManager.rewardCallback = target.rewardListener;
          adManager.show();
        } else {
          // When no ad is ready, the fragment starts a load, enables the button once an ad
          // arrives, and retries every ten seconds on failure.
          target.updateVideoAdButton();
        }
      }
    });
    view = Utils.findRequiredView(source, Ids.button_main_menu, "field 'mMainMenuButton' and method 'onMainMenu'");
    target.mMainMenuButton = Utils.castView(view, Ids.button_main_menu, "field 'mMainMenuButton'", Button.class);
    viewButtonMainMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Only a QuizActivity pops back to the "main-menu-transaction" entry; the sound plays
        // either way.
        if (target.getActivity() instanceof QuizActivity) {
          QuizActivity activity = (QuizActivity) target.getActivity();
          activity.popBackStackTo("main-menu-transaction");
        }
        SoundPlayer.play(Sounds.button);
      }
    });
    view = Utils.findRequiredView(source, Ids.button_try_again, "field 'mTryAgainButton' and method 'onTryAgain'");
    target.mTryAgainButton = Utils.castView(view, Ids.button_try_again, "field 'mTryAgainButton'", Button.class);
    viewButtonTryAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        QuizFragment quizFragment = target.getQuizFragment();
        if (quizFragment != null) {
          if (quizFragment.roundState != null) {
            // Unlike Continue, this restarts and resets the state and charges nothing.
            quizFragment.roundState.state.restart();
            quizFragment.roundState.reset();
            quizFragment.roundState.start(quizFragment.roundListener);
          }
          quizFragment.startRound();
        }
        SoundPlayer.play(Sounds.fly);
      }
    });
    target.mStarText = Utils.findRequiredViewAsType(source, Ids.text_give_answers, "field 'mStarText'", TextView.class);
    target.mResultText = Utils.findRequiredViewAsType(source, Ids.text_result, "field 'mResultText'", TextView.class);
    target.mBestText = Utils.findRequiredViewAsType(source, Ids.text_best, "field 'mBestText'", TextView.class);
  }

  @Override
  public void unbind() {
    GameOverFragment target = this.target;
    // target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContinueButton = null;
    target.mVideoAdProgress = null;
    target.mVideoAdButton = null;
    target.mMainMenuButton = null;
    target.mTryAgainButton = null;
    target.mStarText = null;
    target.mResultText = null;
    target.mBestText = null;

    viewButtonContinue.setOnClickListener(null);
    viewButtonContinue = null;
    viewButtonVideoAd.setOnClickListener(null);
    viewButtonVideoAd = null;
    viewButtonMainMenu.setOnClickListener(null);
    viewButtonMainMenu = null;
    viewButtonTryAgain.setOnClickListener(null);
    viewButtonTryAgain = null;
  }
}
