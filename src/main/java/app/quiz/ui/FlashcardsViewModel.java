/*
 * Keeps the flashcard's answerShown stage beside the inherited done flag and writes both into a
 * Bundle under "done-flag" and "answer-shown".
 */
package app.quiz.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.quiz.Question;

public final class FlashcardsViewModel extends QuizViewModel {
    public boolean answerShown = false;


    public FlashcardsViewModel(@Nullable Question question) {
        super(question);
    }

    @Override
    public final void restoreState(Bundle arguments) {
        done = arguments.getBoolean("done-flag");
        // A bundle without either key restores false.
        answerShown = arguments.getBoolean("answer-shown", false);
    }

    @Override
    public final void saveState(Bundle outState) {
        outState.putBoolean("done-flag", done);
        outState.putBoolean("answer-shown", answerShown);
    }
}
