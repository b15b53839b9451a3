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
    public final Transition createEnterTransition(final int duration){
        final var slide = new Slide(Gravity.END);
        slide.setDuration(duration);
        slide.setInterpolator(null);
        // The transition is also set as the fragment's enter transition.
        setEnterTransition(slide);
        return slide;
    }

    @Override
    public final Transition createExitTransition(final int duration, final int startDelay, final boolean toResultScreen){
        return null;
    }
}
