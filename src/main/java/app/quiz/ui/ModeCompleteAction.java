/*
 * Carries out one of the completion screen's buttons, chosen by the int given at construction: 0
 * continues or restarts the mode, 1 returns to the main menu, and any other value shows the promo
 * dialog. ModeCompleteFragment wraps each instance in a ThrottledClickListener, and every branch
 * ends by playing a sound.
 */
package app.quiz.ui;

import app.debug.PromoDialogFragment;
import com.dralerex.maps.R;
import data.QuizRepository;
import quiz.main.QuizMainActivity;
import quiz.main.SoundPlayer;

public final class ModeCompleteAction implements Runnable {
    public final int action;
    public final ModeCompleteFragment fragment;

    public ModeCompleteAction(final ModeCompleteFragment fragment, final int n) {
        this.action = n;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        final var fragment = this.fragment;
        switch (action) {
            case 0:  // Continue
                final var host = fragment.getQuizHost();
                final var mode = fragment.quizMode;
                // Without a host or a mode, nothing is advanced or saved, but the sound still
                // plays.
                if (host != null && mode != null) {
                    if (mode.isRestartable()) {
                        final var vm = host.viewModel;
                        if (vm != null) {
                            final var quiz = vm.quiz;
                            // The game state is reset only when both the mode and its game are
                            // restartable; resetOnStart is cleared before resetState runs.
                            if (quiz.isRestartable()) {
                                quiz.resetOnStart = false;
                                quiz.resetState();
                            }
                            final var question = quiz.question;
                            // An answered current question is stepped past before the view model
                            // is reset and the timer is rebound to the host's timer view.
                            if (question != null && question.answered) quiz.advance();
                            vm.reset();
                            host.viewModel.bindTimer(host.timerView);
                        }
                    }
                    // Runs for any present host and mode, restartable or not, and is followed by a
                    // repository save.
                    host.postAdvance(1);
                    QuizRepository.instance.save(false);
                }
                SoundPlayer.play(R.raw.fly);
                return;
            case 1:  // Main Menu
                final var activity = fragment.getActivity();
                if (activity instanceof QuizMainActivity) ((QuizMainActivity) activity).returnToMainMenu();
                SoundPlayer.play(R.raw.button);
                return;
            default:  // Promo
                final var dialog = new PromoDialogFragment();
                // getParentFragmentManager throws when the fragment is not added, hence the check;
                // the tag lookup keeps a second promo dialog from opening while one is shown.
                final var fm = fragment.isAdded() ? fragment.getParentFragmentManager() : null;
                if (fm != null && fm.findFragmentByTag("dialog") == null) {
                    dialog.show(fm, "dialog");
                }
                SoundPlayer.play(R.raw.button);
        }  // end switch
    }
}
