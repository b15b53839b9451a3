package com.dralerex.quiz.views;

import android.graphics.drawable.Drawable;
import android.view.Gravity;

/** Settings for a Label built in code; sizes are in px, 0 keeps the Label's default. */
public final class LabelAttributes {
    public final String text;
    public float minTextSize;
    public float maxTextSize;
    /**
     * Opaque black in ARGB, and centred text, unless the caller changes them.
     */
    public int textColor = 0xFF000000;
    public int gravity = Gravity.CENTER;
    public String sampleText;
    public Drawable startIcon;
    public Drawable endIcon;
    public int iconPadding;

    public LabelAttributes(String text) {
        this.text = text;
    }
}
