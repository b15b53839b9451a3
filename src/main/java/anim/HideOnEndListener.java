package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Animator end action on a view: kind 1 removes it from its parent (a floating text that has
 * faded out), any other kind hides it (INVISIBLE, keeping its layout slot).
 */
public final class HideOnEndListener extends AnimatorListenerAdapter {
    public final Object owner;
    public final int kind;
    public final View view;

    public HideOnEndListener(Object owner, int kind, View view) {
        this.owner = owner;
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // An Animator also calls onAnimationEnd after a cancel, so a cancelled animation still
        // removes or hides the view.
        if (kind == 1) {
            // The parent check makes this a no-op for a view that is already removed or whose
            // parent is not a ViewGroup.
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }
}
