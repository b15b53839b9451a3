/*
 * A single click listener that dispatches on kind: each case casts target to the type that case
 * expects, then runs that screen's click handling. Most cases end with a button or result sound.
 * Kind 0 refreshes the store and kind 1 scores or closes a match-mode round. Kinds 2 and 4 forward
 * the clicked view to the multiple-choice or six-option fragment, kind 3 opens the store dialog,
 * and any other value opens the table item's link. The cast follows kind, so a mismatched pair
 * throws ClassCastException only when the view is clicked.
 */
package app.debug;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dralerex.maps.R;

import app.quiz.QuizOption;
import app.quiz.ui.MatchModeFragment;
import app.quiz.ui.MultipleChoiceFragment;
import app.quiz.ui.QuizFragment;
import app.quiz.ui.SixModeFragment;
import app.quiz.ui.TableItemFragment;
import app.billing.BillingManager;
import quiz.main.SoundPlayer;
import config.AppConfig;
import support.DeveloperContact;
import data.QuizRepository;

public final class OnClickAction implements View.OnClickListener {

    /**
     * kind selects the switch branch in onClick and fixes the runtime type target must have; both
     * fields are final, so one listener always performs the same action.
     */
    public final int kind;
    public final Object target;

    public OnClickAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {

        case 0: // reload button of the store
            final BillingManager billingManager = (BillingManager) target;
            // true is passed here, while StoreDialog passes true only when some product details
            // are still missing.
            billingManager.refreshPurchasesAndDetails(true);
            SoundPlayer.play(R.raw.button);
            break;

        case 1: // continue button of the match mode
            final MatchModeFragment matchModeFragment = (MatchModeFragment) target;
            // A null binding ends the click before any view model state is read or changed.
            if (matchModeFragment.binding == null) {
                break;
            }
            // No view model, or input already disabled, means the tap is ignored, so repeated
            // taps after finishing do nothing.
            if (matchModeFragment.viewModel == null || matchModeFragment.inputDisabled) {
                break;
            }

            // A second tap after the results are shown only disables input and offers the
            // prompt; it does not score again.
            if (matchModeFragment.viewModel.done) {
                // Setting inputDisabled before interrupting the host means any later tap stops at
                // the check above.
                matchModeFragment.inputDisabled = true;

                final QuizFragment quizFragment = matchModeFragment.getQuizHost();
                if (quizFragment != null) {
                    quizFragment.interrupt(true);
                }
                SoundPlayer.play(R.raw.fly);
                break;
            }

            // If some answers are still missing, the tap falls through to break and changes
            // nothing, so a round cannot be scored early.
            if (matchModeFragment.viewModel.isAllAnswered()) {
                // all answers given
                final int questionN = matchModeFragment.questionFrames.length;
                // done is set before scoring so the next tap takes the branch above instead of
                // scoring again.
                matchModeFragment.viewModel.done = true;

                int countCorrect = 0;
                for (int i = 0; i < matchModeFragment.viewModel.answers.length; ++i) {
                    if (matchModeFragment.viewModel.isAnswerCorrect(i)) {
                        ++countCorrect;
                    }
                }

                // Hints are added only when at least one answer is right and the question carries
                // the bonus flag, e.g. 3 correct answers add 3 hints.
                if (countCorrect > 0 && matchModeFragment.viewModel.question != null && matchModeFragment.viewModel.question.flags.contains(QuizOption.BONUS_HINTS_FOR_CORRECT_ANSWER)) {
                    QuizRepository.instance.addHints(countCorrect);
                }

                final QuizFragment quizFragment = matchModeFragment.getQuizHost();
                if (quizFragment != null) {
                    // The first argument is whether every question was answered correctly.
                    quizFragment.showFloatingText(countCorrect == questionN, false, null);
                }

                matchModeFragment.showAnswers();

                // show the continue button
                if (matchModeFragment.binding != null) {
                    // The check button is relabelled Continue, so the next tap on it reaches the
                    // done branch.
                    matchModeFragment.binding.buttonCheck.setText(R.string.Continue);
                    matchModeFragment.binding.buttonCheck.setVisibility(View.VISIBLE);
                }
                if (countCorrect == questionN) {
                    SoundPlayer.play(R.raw.win);
                } else {
                    SoundPlayer.play(R.raw.wrong);
                }
            }
            break;

        case 2:
            MultipleChoiceFragment multipleChoiceFragment = (MultipleChoiceFragment) target;
            multipleChoiceFragment.showAnswer(v);
            break;

        case 3: // button for displaying the store
            // The target is cast to QuizFragment but held as a Fragment, since only isAdded and
            // the parent fragment manager are used.
            final Fragment quizFragment = (QuizFragment) target;
            FragmentManager fm = null;
            // fm stays null unless isAdded() holds, and then no dialog opens.
            if (quizFragment.isAdded()) {
                fm = quizFragment.getParentFragmentManager();
            }
            // The "dialog" tag check stops a second store dialog from opening while one is shown;
            // newInstance(false) builds it without consent, so it stays cancelable.
            if (fm != null && fm.findFragmentByTag("dialog") == null) {
                StoreDialog.newInstance(false).show(fm, "dialog");
                SoundPlayer.play(R.raw.button);
            }
            break;

        case 4:
            SixModeFragment sixModeFragment = (SixModeFragment) target;
            sixModeFragment.onAnswerClicked(v);
            break;

        default: {
            // Reached for any kind other than 0 to 4.
            TableItemFragment tableItemFragment = (TableItemFragment) target;
            FragmentActivity context = tableItemFragment.getActivity();
            if (context != null) {
                final String url = AppConfig.getInstance().getItemUrl(context, tableItemFragment.item);
                if (url != null) {
                    DeveloperContact.openUrl(context, url);
                }
            }
            // The sound plays even when the activity or URL is null, so every tap here is
            // acknowledged.
            SoundPlayer.play(R.raw.button);
            break;
        }

        }
    }

}
