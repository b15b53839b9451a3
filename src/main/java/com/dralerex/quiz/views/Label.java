package com.dralerex.quiz.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * A one-line ScalableTextView with optional icons before and after the text. The icons sit inside
 * the padding, and sampleText sets the minimum width (at the minimum font size) so that a
 * changing number does not resize the label.
 */
public class Label extends ScalableTextView {
    public Drawable startIcon, endIcon;
    public int iconPadding;
    public String sampleText;

    public Label(Context context) {
        super(context);
        // Both plain constructors force a single line; the attributes constructor goes through the
        // first one.
        singleLine = true;
    }

    public Label(Context context, AttributeSet attrs) {
        super(context, attrs);
        singleLine = true;
    }

    public Label(Context context, LabelAttributes attributes) {
        this(context);
        // Sizes are set before sampleText is measured, because the measurement reads minFontSize.
        setMinFontSize(attributes.minTextSize);
        setMaxFontSize(attributes.maxTextSize);
        setTextColor(attributes.textColor);
        setGravity(attributes.gravity);
        startIcon = attributes.startIcon;
        endIcon = attributes.endIcon;
        iconPadding = attributes.iconPadding;
        sampleText = attributes.sampleText;
        if (sampleText != null) {
            // Measuring at the smallest size gives the narrowest width the text can need. The
            // paint is then put back to maxFontSize.
            measurePaint.setTextSize(minFontSize);
            setMinimumWidth((int) measurePaint.measureText(sampleText));
            measurePaint.setTextSize(maxFontSize);
        }
        setText(attributes.text);
    }

    /** The room an icon takes beside the text, or 0 without one. */
    public final int iconSpace(Drawable icon) {
        // A 24 px icon with iconPadding 8 takes 32 px.
        return icon == null ? 0 : icon.getIntrinsicWidth() + iconPadding;
    }

    public final boolean isRtl() {
        return getLayoutDirection() == LAYOUT_DIRECTION_RTL;
    }

    @Override
    public int getPaddingLeft() {
        // The icon's room is added to the padding so the text lays out beside it. In RTL the start
        // icon moves to the right side.
        return super.getPaddingLeft() + iconSpace(isRtl() ? endIcon : startIcon);
    }

    @Override
    public int getPaddingRight() {
        return super.getPaddingRight() + iconSpace(isRtl() ? startIcon : endIcon);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // super.getPaddingLeft is the raw padding; this class's own getter already includes the
        // icon room.
        drawIcon(canvas, isRtl() ? endIcon : startIcon, super.getPaddingLeft());
        drawIcon(canvas, isRtl() ? startIcon : endIcon,
                getWidth() - super.getPaddingRight() - iconSpace(isRtl() ? startIcon : endIcon) + iconPadding);
    }

    /** Draws an icon at x, vertically centred and scaled down to the padded height. */
    public final void drawIcon(Canvas canvas, Drawable icon, int x) {
        if (icon == null) {
            return;
        }
        final int room = getHeight() - getPaddingTop() - getPaddingBottom();
        // Icons are only ever scaled down. A 48x32 icon in 16 px of room draws at 24x16, keeping
        // its aspect; Math.max guards a zero intrinsic height.
        final int h = Math.min(room, icon.getIntrinsicHeight());
        final int w = h == icon.getIntrinsicHeight() ? icon.getIntrinsicWidth()
                : icon.getIntrinsicWidth() * h / Math.max(1, icon.getIntrinsicHeight());
        final int top = getPaddingTop() + (room - h) / 2;
        icon.setBounds(x, top, x + w, top + h);
        icon.draw(canvas);
    }
}
