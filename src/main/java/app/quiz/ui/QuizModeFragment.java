package app.quiz.ui;

import android.os.Bundle;
import android.view.Gravity;

import anim.EdgeSlideTransition;
import anim.ViewTransition;
import app.quiz.QuizGame;
import data.MenuRepository;

/**
 * Fragments associated with a QuizMode should extend this class
 */
public abstract class QuizModeFragment extends BaseQuizFragment2 {
    public QuizGame quizMode;

    @Override
    public void P(Bundle bundle) {
        super.P(bundle);
        // Mode is looked up by the name passed in the arguments; it stays null without arguments.
        final var args = w;
        if (args != null) quizMode = MenuRepository.findMode(args.getString("quiz-mode-name"));
    }

    /** Slides in from the end edge. */
    @Override
    public final ViewTransition createTarget(final int id){
        final var a = new EdgeSlideTransition(Gravity.END);
        a.duration = id;
        a.interpolator = null;
        // The transition is also set on the fragment's y() object.
        y().k = a;
        return a;
    }

    @Override
    public final ViewTransition createPairTarget(final int id1, final int id2, final boolean watcher){
        return null;
    }
}
