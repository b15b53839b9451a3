/*
 * Counts a fragment's running screen transitions so that overlapping ones keep its input off until
 * the last one ends or is cancelled.
 */
package anim;

import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;

import app.quiz.ui.ChildFragment;

/** Keeps the fragment's input off while one of its screen transitions runs. */
public final class FragmentTransitionListener extends TransitionListenerAdapter {
    public final ChildFragment fragment;
    private int running;

    public FragmentTransitionListener(ChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTransitionStart(Transition transition) {
        running++;
        fragment.transitionRunning = true;
        fragment.setEnabledUnlessFinished(false);
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        // An unmatched end keeps the count at zero. After two starts, the first end leaves 1 and
        // returns, and the second reaches 0 and goes on.
        if (running > 0 && --running > 0) return;
        fragment.transitionRunning = false;
        // Input is not turned back on once the fragment's view is gone.
        if (fragment.getView() != null) fragment.setEnabledUnlessFinished(true);
    }

    @Override
    public void onTransitionCancel(Transition transition) {
        onTransitionEnd(transition);
    }
}
