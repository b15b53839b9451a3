/*
 * Constant state for a drawable built from two child drawables and four float bounds. newDrawable
 * creates a widget.CompositeDrawable over this state, and no changing configurations are reported.
 */
package app.view;

import android.graphics.drawable.Drawable;

public final class DrawableState extends Drawable.ConstantState
{
    public Drawable first;
    public Drawable second;
    public float left;
    public float top;
    public float right;
    public float bottom;
    public final boolean shared;
    
    public DrawableState() {
        this.shared = true;
    }
    
    @Override
    public final int getChangingConfigurations() {
        return 0;
    }
    
    @Override
    public final Drawable newDrawable() {
        return new widget.CompositeDrawable(this, 0);
    }
}
