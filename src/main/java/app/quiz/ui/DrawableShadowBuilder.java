/*
 * Supplies a drag shadow the size of the dragged view, held at its centre. The given drawable is
 * painted into it, inset on every side by padding.
 */
package app.quiz.ui;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.View;

/** Drag shadow drawing a picture in the size of the given view, inset by the padding. */
public final class DrawableShadowBuilder extends View.DragShadowBuilder {
    public final int padding;
    public final Drawable drawable;

    public DrawableShadowBuilder(View view, int padding, Drawable drawable) {
        super(view);
        this.padding = padding;
        this.drawable = drawable;
    }

    @Override
    public void onProvideShadowMetrics(Point size, Point touch) {
        View view = getView();
        // Each side is kept at least 1 px, even for a view with zero width or height.
        size.set(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()));
        touch.set(size.x / 2, size.y / 2);
    }

    @Override
    public void onDrawShadow(Canvas canvas) {
        // For example, a 100x60 canvas with padding 8 draws the picture over x 8..92 and y 8..52.
        drawable.setBounds(padding, padding, canvas.getWidth() - padding, canvas.getHeight() - padding);
        drawable.draw(canvas);
    }
}
