package app.quiz.ui;

import android.os.Bundle;

import androidx.transition.Transition;

import anim.FragmentTransitionListener;

public abstract class ChildFragment extends BaseQuizFragment {
    public boolean childFinished = false;
    // Shared listener attached to every bound transition.
    public FragmentTransitionListener targetListener;
    // While set, input is not re-enabled on resume.
    public boolean resumePending = false;
    public Transition primaryTarget, secondaryTarget;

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
     * On resume, input comes back only when no resume is pending and the child has not finished.
     */
    @Override
    public void onResume() {
        super.onResume();
        setEnabledUnlessFinished(!resumePending);
    }

    /** Enable inputs unless the child fragment is finished */
    public final void setEnabledUnlessFinished(final boolean b) {
        setInputEnabled(b && !childFinished);
    }

    abstract public void setInputEnabled(boolean b);
    /** Returns the parent fragment when it is a {@link QuizFragment}, otherwise null. */
    public final QuizFragment getQuizHost() {
        return (getParentFragment() instanceof QuizFragment) ? (QuizFragment) getParentFragment() : null;
    }

    /**
     * Transitions are released with the view so they do not keep the listener and fragment alive;
     * resumePending is cleared so the next view starts with input allowed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detach the shared listener from the bound transitions.
        if (primaryTarget != null) {
            primaryTarget.removeListener(targetListener);
            primaryTarget = null;
        }
        if (secondaryTarget != null) {
            secondaryTarget.removeListener(targetListener);
            secondaryTarget = null;
        }
        resumePending = false;
    }

    /**
     * Creates a transition with {@link #createTarget(int)} and attaches the shared listener
     * to it and, if given, to the second transition as well.
     */
    public final void bindTarget(final int id, final Transition watcher) {
        final Transition target = createTarget(id);
        if (target != null) {
            primaryTarget = target;
            if (targetListener == null) targetListener = new FragmentTransitionListener(this);
            primaryTarget.addListener(targetListener);
            if (watcher != null) { (secondaryTarget = watcher).addListener(targetListener); }
        }
    }

    /** Creates the transition to bind; none by default. */
    public Transition createTarget(final int id){ return null; }

    /** None by default. */
    public Transition createPairTarget(final int id1, final int id2, final boolean watcher){ return null; }
}
