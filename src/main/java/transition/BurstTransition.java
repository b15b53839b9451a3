/*
 * Records each view's alpha when start values are captured. When a view disappears, one animator
 * fades it from that alpha to 0 while scaling it from 1 to 0 on both axes. Appearing views get no
 * animator from this class.
 */
package transition;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.TransitionValues;
import androidx.transition.Visibility;

/** Shrinks disappearing views to nothing while fading them out. */
public final class BurstTransition extends Visibility {
    private static final String ALPHA = "dralerex:burst:alpha";

    @Override
    public void captureStartValues(TransitionValues values) {
        super.captureStartValues(values);
        values.values.put(ALPHA, values.view.getAlpha());
    }

    @Override
    public Animator onDisappear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        // Without captured start values there is nothing to fade from, so the view disappears
        // without animation.
        if (startValues == null) {
            return null;
        }
        // A missing alpha falls back to fully opaque.
        Float alpha = (Float) startValues.values.get(ALPHA);
        return ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.ALPHA, alpha != null ? alpha : 1f, 0f),
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0f));
    }
}
