/*
 * Shows the end-of-mode screen with the score and three buttons: continue (relabelled as retry on
 * a failed result), return to the main menu, and open a promo dialog. ButterKnife binds the views
 * in onCreateView and releases them in onDestroyView. The unbinder field is non-null only while
 * views are bound, and setButtonsEnabled depends on that. Continue works on the quiz fragment: on
 * a failed result it resets that fragment's hint controller, then resumes the quiz and clears the
 * mode-complete flag on Game.instance.
 */
package com.dralerex.quiz.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dralerex.quiz.QuizActivity;

import shared.quiz.core.R;
import shared.quiz.core.Sounds;
import shared.quiz.core.dialogs.PromoDialog;
import shared.quiz.core.fragments.BaseFragment;
import shared.quiz.core.game.Game;
import shared.quiz.core.model.QuizResult;

public class ModeCompleteFragment extends BaseFragment {

    @BindView(R.id.text_result) public TextView mResultText;
    @BindView(R.id.text_continue) public TextView mContinueText;
    @BindViews({
            R.id.button_continue, R.id.button_main_menu, R.id.button_promo,
    }) public View[] mButtons;

    /**
     * Set in onCreateView and nulled in onDestroyView, so a non-null value means mButtons and the
     * text views are live.
     */
    public Unbinder unbinder;

    public ModeCompleteFragment() {
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // unbind sets mButtons to null, so the unbinder is nulled afterwards to make
        // setButtonsEnabled return early instead of looping over a null array.
        unbinder.unbind();
        unbinder = null;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_mode_complete, container, false);
        unbinder = ButterKnife.bind(this, root);

        final QuizResult result = quizResult;
        if (result != null) {
            // Result__d is formatted with the integer score, for example 7 fills its placeholder
            // with 7.
            mResultText.setText(getResources().getString(R.string.Result__d, result.score));
            // A failed result only changes the label here; onContinue handles the same case by
            // resetting the hint controller.
            if (result.isFailed()) {
                mContinueText.setText(getResources().getString(R.string.Try_Again));
            }
        }

        return root;
    }

    @Override public void onCreate(Bundle state) {
        super.onCreate(state);
    }

    @Override public void setButtonsEnabled(boolean enabled) {
        if (unbinder == null) {
            return;
        }
        // All three buttons are toggled alike, with no per-button state.
        for (View button : mButtons) {
            button.setClickable(enabled);
        }
    }

    @OnClick(R.id.button_continue) void onContinue(View button) {
        final QuizFragment quiz = getQuizFragment();
        final QuizResult result = quizResult;
        if (quiz != null && result != null) {
            // For a retry, hint progress is cleared, the controller is reset, and it is then
            // updated with quiz.startCount, before continueQuiz runs.
            if (result.isFailed() && quiz.hintController != null) {
                quiz.hintController.progress.clear();
                quiz.hintController.reset();
                quiz.hintController.update(quiz.startCount);
            }
            quiz.continueQuiz();
            // Cleared only after continueQuiz, and only when both the quiz fragment and the result
            // exist.
            Game.instance.setModeComplete(false);
        }
        // The sound plays even when nothing else happened because the quiz or the result was null.
        Sounds.play(R.raw.fly);
    }

    @OnClick(R.id.button_main_menu) void onMainMenu(View button) {
        // Navigation happens only when hosted by QuizActivity. Under any other host the click just
        // plays the sound.
        if (getActivity() instanceof QuizActivity) {
            ((QuizActivity)getActivity()).popBackStackTo("main-menu-transaction");
        }
        Sounds.play(R.raw.button);
    }

    @OnClick(R.id.button_promo) void onPromo(View button) {
        // A new PromoDialog is built on every click, even when the tag check below ends up not
        // showing it.
        DialogFragment dialog = new PromoDialog();
        FragmentManager manager = getFragmentManager();
        // Show the dialog only once
        if (manager != null && manager.findFragmentByTag("dialog") == null) {
            dialog.show(manager, "dialog");
        }
        Sounds.play(R.raw.button);
    }
}
