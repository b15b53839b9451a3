package widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.quiz.ui.FlashcardsFragment2;

/** Kind 2: when the Yes/No buttons have slid in, hides Show/Next and lets Yes/No take clicks. */
public final class AnimatorCallback extends AnimatorListenerAdapter {
    public final int kind;
    public final FlashcardsFragment2 fragment;

    public AnimatorCallback(int kind, FlashcardsFragment2 fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (fragment.binding != null) {
            fragment.binding.buttonShow.setVisibility(View.INVISIBLE);
            fragment.binding.buttonNext.setVisibility(View.INVISIBLE);
            fragment.setEnabledUnlessFinished(true);
        }
    }
}
