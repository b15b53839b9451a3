package transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.quiz.ui.SixModeFragment;

/** Kind 2: hides a six-mode answer button once its shrink animation has ended. */
public final class AnimatorListenerNonNull extends AnimatorListenerAdapter {
    public final SixModeFragment fragment;
    public final int kind;
    public final View view;

    public AnimatorListenerNonNull(SixModeFragment fragment, int kind, View view) {
        this.fragment = fragment;
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.INVISIBLE);
    }
}
