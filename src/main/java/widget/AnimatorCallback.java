/*
 * Listens to an animator of a FlashcardsModeFragment. When the animation ends, it hides the Show
 * and Next buttons and calls setEnabledUnlessFinished(true).
 */
package widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.quiz.ui.FlashcardsModeFragment;

/** Kind 2: when the Yes/No buttons have slid in, hides Show/Next and lets Yes/No take clicks. */
public final class AnimatorCallback extends AnimatorListenerAdapter {
    public final int kind;
    public final FlashcardsModeFragment fragment;

    public AnimatorCallback(int kind, FlashcardsModeFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // With a null binding nothing is touched. onAnimationEnd also runs when the animator is
        // cancelled.
        if (fragment.binding != null) {
            fragment.binding.buttonShow.setVisibility(View.INVISIBLE);
            fragment.binding.buttonNext.setVisibility(View.INVISIBLE);
            fragment.setEnabledUnlessFinished(true);
        }
    }
}
