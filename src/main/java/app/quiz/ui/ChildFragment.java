package app.quiz.ui;

import android.os.Bundle;

import androidx.transition.Transition;

import anim.FragmentTransitionListener;

/**
 * Base of a quiz child screen. Two flags gate input: childFinished and transitionRunning.
 */
public abstract class ChildFragment extends BaseQuizFragment {
    /**
     * Once true, setEnabledUnlessFinished never enables input. It survives recreation through the
     * saved state.
     */
    public boolean childFinished = false;
    // Shared listener attached to every bound transition.
    public FragmentTransitionListener transitionListener;
    // Set while a bound transition runs; input is not re-enabled on resume then.
    public boolean transitionRunning = false;
    /**
     * Each holds transitionListener while set. onDestroyView detaches the listener and clears the
     * transition.
     */
    public Transition enterTransition, previousExitTransition;

    /**
     * Restores the finished flag so a recreated fragment keeps its inputs disabled.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) childFinished = savedInstanceState.getBoolean("child-finished", false);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        outState.putBoolean("child-finished", childFinished);
    }

    /**
     * On resume, input comes back only when no transition is running and the child has not finished.
     */
    @Override
    public void onResume() {
        super.onResume();
        setEnabledUnlessFinished(!transitionRunning);
    }

    /** Enable inputs unless the child fragment is finished */
    public final void setEnabledUnlessFinished(final boolean b) {
        // false always disables input; true enables it only while the child is not finished.
        setInputEnabled(b && !childFinished);
    }

    /**
     * Can be called with no view present, so implementations must handle a missing view.
     */
    abstract public void setInputEnabled(boolean b);
    /** Returns the parent fragment when it is a {@link QuizFragment}, otherwise null. */
    public final QuizFragment getQuizHost() {
        return (getParentFragment() instanceof QuizFragment) ? (QuizFragment) getParentFragment() : null;
    }

    /**
     * Transitions are released with the view so they do not keep the listener and fragment alive;
     * transitionRunning is cleared so the next view starts with input allowed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detach the shared listener from the bound transitions.
        if (enterTransition != null) {
            enterTransition.removeListener(transitionListener);
            enterTransition = null;
        }
        if (previousExitTransition != null) {
            previousExitTransition.removeListener(transitionListener);
            previousExitTransition = null;
        }
        transitionRunning = false;
    }

    /**
     * Creates a transition with {@link #createEnterTransition(int)} and attaches the shared listener
     * to it and, if given, to the previous child's exit transition as well.
     */
    public final void bindTransitions(final int duration, final Transition previousExit) {
        final Transition enter = createEnterTransition(duration);
        // When no enter transition is created, nothing is bound, and previousExit is left alone
        // too.
        if (enter != null) {
            enterTransition = enter;
            // Created once and reused, so onDestroyView removes the same instance from both
            // transitions.
            if (transitionListener == null) transitionListener = new FragmentTransitionListener(this);
            enterTransition.addListener(transitionListener);
            if (previousExit != null) { (previousExitTransition = previousExit).addListener(transitionListener); }
        }
    }

    /** Creates the transition to bind; none by default. */
    public Transition createEnterTransition(final int duration){ return null; }

    /** None by default. */
    public Transition createExitTransition(final int duration, final int startDelay, final boolean toResultScreen){ return null; }
}
