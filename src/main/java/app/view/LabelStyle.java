/*
 * Styling values for a text label. The text is fixed at construction; gravity CENTER, text size
 * 30, stroke width 5 and black text are defaults, while the icons, padding and description stay
 * unset.
 */
package app.view;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

public final class LabelStyle
{
    public String contentDescription;
    public int gravity;
    public Drawable leftIcon;
    public int iconPadding;
    public Drawable rightIcon;
    public float strokeWidth;
    public float textSize;
    public int textColor;
    public final String text;
    
    public LabelStyle(final String text) {
        this.gravity = Gravity.CENTER;
        this.textSize = 30.0f;
        this.strokeWidth = 5.0f;
        this.textColor = Color.BLACK;
        this.text = text;
    }
}
