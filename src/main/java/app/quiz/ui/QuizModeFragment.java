package app.quiz.ui;

import android.os.Bundle;
import android.view.Gravity;

import androidx.transition.Slide;
import androidx.transition.Transition;

import app.quiz.QuizGame;
import data.MenuRepository;

/**
 * Fragments associated with a QuizMode should extend this class
 */
public abstract class QuizModeFragment extends ChildFragment {
    public QuizGame quizMode;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Mode is looked up by the name passed in the arguments; it stays null without arguments.
        final var args = getArguments();
        if (args != null) quizMode = MenuRepository.getState(args.getString("quiz-mode-name"));
    }

    /** Slides in from the end edge. */
    @Override
    public final Transition createTarget(final int id){
        final var a = new Slide(Gravity.END);
        a.setDuration(id);
        a.setInterpolator(null);
        // The transition is also set on the fragment's y() object.
        setEnterTransition(a);
        return a;
    }

    @Override
    public final Transition createPairTarget(final int id1, final int id2, final boolean watcher){
        return null;
    }
}
