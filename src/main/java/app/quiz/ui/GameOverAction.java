/*
 * Runs one game-over button action on its GameOverFragment, chosen by the action code: 0 loads a
 * rewarded ad, 1 spends hints to continue, 2 returns to the main menu, 3 restarts the quiz, and
 * any other code handles the rewarded-video button. The continue and restart paths reset the
 * host's screen model, rebind its timer and post an advance, then play a sound.
 */
package app.quiz.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import ads.AdManager;
import ads.QuizHost;
import ads.RewardedManager;
import ads.RewardedState;
import app.quiz.Question;
import app.quiz.QuizGame;
import app.quiz.QuizInfo;
import app.widget.util.DelegatingHandler;
import app.binding.FragmentGameOverBinding;
import com.dralerex.maps.R;
import config.AppConfig;
import data.QuizRepository;
import quiz.main.QuizMainActivity;
import quiz.main.SoundPlayer;

public final class GameOverAction implements Runnable {
    public final GameOverFragment owner;
    public final int action;

    public GameOverAction(GameOverFragment owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void run() {
        final GameOverFragment owner = this.owner;
        switch (action) {
            default:
                final FragmentGameOverBinding binding = owner.binding;
                if (binding != null) {
                    if (owner.rewardedShown) {
                        binding.buttonVideoAd.setVisibility(View.GONE);
                    } else {
                        // adShowing is set before the manager lookup, so it stays set even when no
                        // manager can be made and the method returns early.
                        owner.adShowing = true;
                        AdManager adManager = owner.getHostAdManager();
                        // With no ad manager yet, the button is disabled and the progress is shown
                        // while the activity starts its ads, and then the lookup is tried once
                        // more; if it still fails, the progress stays visible.
                        if (adManager == null) {
                            binding.buttonVideoAd.setEnabled(false);
                            owner.binding.progressVideoAd.setVisibility(View.VISIBLE);
                            final FragmentActivity activity = owner.getActivity();
                            if (activity instanceof QuizHost) {
                                ((QuizMainActivity) activity).initAds();
                            }
                            adManager = owner.getHostAdManager();
                            if (adManager == null) {
                                return;
                            }
                        }
                        owner.adAttempts = 0;
                        final RewardedManager rewardedManager = adManager.rewardedManager;
                        rewardedManager.setAutoLoad(false);
                        final RewardedState adState = rewardedManager.state;
                        // A loaded ad that has not been shown yet plays at once with the callback,
                        // which is created on first use and reused afterwards; otherwise a new
                        // load starts.
                        if (adState != null && adState.ad != null && !adState.shown) {
                            if (owner.rewardCallback == null) {
                                owner.rewardCallback = new DelegatingHandler(13, owner);
                            }
                            rewardedManager.callback = owner.rewardCallback;
                            adManager.showRewardedAd();
                        } else {
                            owner.loadRewardedAd();
                        }
                    }
                }
                break;
            case 0:
                owner.loadRewardedAd();
                break;
            case 1:
                final int timeBonus = ((QuizInfo) owner.quizMode.mode).timeBonus;
                final QuizRepository repository = QuizRepository.instance;
                // Continuing costs the mode's timeBonus in hints: with 5 hints and a timeBonus of
                // 3, 2 remain; with only 2 hints nothing happens, not even the sound.
                if (repository.getHints() >= timeBonus) {
                    repository.addHints(-timeBonus);
                    final QuizFragment fragment = owner.getQuizHost();
                    if (fragment != null) {
                        final QuizScreenViewModel viewModel = fragment.viewModel;
                        if (viewModel != null) {
                            AppConfig.getInstance().applyScoreBonus(viewModel.quiz);
                            viewModel.reset();
                            fragment.viewModel.bindTimer(fragment.timerView);
                        }
                        fragment.postAdvance(1);
                        // save is called only when a host fragment exists, although the hints are
                        // deducted either way.
                        repository.save(false);
                    }
                    SoundPlayer.play(R.raw.fly);
                }
                break;
            case 2:
                if (owner.getActivity() instanceof QuizMainActivity) {
                    ((QuizMainActivity) owner.getActivity()).returnToMainMenu();
                }
                SoundPlayer.play(R.raw.button);
                break;
            case 3:
                final QuizFragment fragment = owner.getQuizHost();
                if (fragment != null) {
                    final QuizScreenViewModel viewModel = fragment.viewModel;
                    if (viewModel != null) {
                        final QuizGame quiz = viewModel.quiz;
                        // A restartable quiz has its state reset first; then the current question,
                        // if it is already answered, is passed with advance before the screen
                        // model is reset.
                        if (quiz.isRestartable()) {
                            quiz.resetOnStart = false;
                            quiz.resetState();
                        }
                        final Question question = quiz.question;
                        if (question != null && question.answered) {
                            quiz.advance();
                        }
                        viewModel.reset();
                        fragment.viewModel.bindTimer(fragment.timerView);
                    }
                    fragment.postAdvance(1);
                }
                SoundPlayer.play(R.raw.fly);
                break;
        }
    }
}
