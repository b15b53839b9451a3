/*
 * Fades in the second layer of a layered picture, over 600 ms from fully transparent to opaque,
 * each time the view is attached to a window while the animating flag is set, so the flag must be
 * set before attaching.
 */
package widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import androidx.appcompat.widget.AppCompatImageView;

/** An ImageView whose map highlight (the top layer of a map picture) fades in when animating. */
public final class QuizImageView extends AppCompatImageView {
    public boolean animating;

    public QuizImageView(Context context) {
        super(context);
    }

    public void setAnimating(boolean animating) {
        this.animating = animating;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Drawable drawable = getDrawable();
        // Requiring more than one layer makes sure index 1 exists; plain drawables and
        // single-layer pictures are shown unanimated.
        if (animating && drawable instanceof LayerDrawable && ((LayerDrawable) drawable).getNumberOfLayers() > 1) {
            ObjectAnimator.ofInt(((LayerDrawable) drawable).getDrawable(1), "alpha", 0, 255)
                    .setDuration(600L).start();
        }
    }
}
