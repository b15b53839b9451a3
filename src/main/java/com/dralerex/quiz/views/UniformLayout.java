/*
 * Lays out its children in one horizontal row separated by spacing and shrinks all of them by one
 * common factor when the row would not fit; it never enlarges them. onMeasure measures children at
 * natural size, computes the scale, measures them again at exact scaled sizes, and stores the
 * content size and scaled spacing. onLayout reads those fields to place the row by gravity, in
 * reverse child order under RTL. Settings come from XML attributes or from a UniformAttributes
 * object, and setGravity lays out again when the value changes.
 */
package com.dralerex.quiz.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.dralerex.maps.R;

import layout.UniformAttributes;

public class UniformLayout extends ViewGroup {
    public int gravity = Gravity.CENTER;
    public int spacing = 0;

    /**
     * Written by onMeasure and read by onLayout, so onLayout relies on a prior measure pass.
     */
    public int measuredContentWidth, measuredContentHeight;
    public int scaledSpacing;

    public UniformLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UniformLayout);
        gravity = a.getInt(R.styleable.UniformLayout_android_gravity, gravity);
        spacing = a.getDimensionPixelSize(R.styleable.UniformLayout_spacing, spacing);
        a.recycle();
    }

    public UniformLayout(final Context context, final UniformAttributes attributes) {
        super(context);

        gravity = attributes.gravity;
        spacing = attributes.spacing;
    }

    @Override
    public final void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        final int childCount = getChildCount();
        if (childCount == 0) {
            return;
        }

        int left;
        int top = getPaddingTop();

        final int jumpDistance = scaledSpacing;
        // Bounds are in this view's own coordinates (r - l, b - t) inside the padding.
        final int parentBottom = b - t - getPaddingBottom();
        final int parentLeft = (left = getPaddingLeft());
        final int parentRight = r - l - getPaddingRight();
        final int parentWidth = parentRight - parentLeft;
        final int parentHeight = parentBottom - top;

        final int layoutDirection = getLayoutDirection(); // LAYOUT_DIRECTION_INHERIT is invalid
        final boolean isRtl = layoutDirection == LAYOUT_DIRECTION_RTL;

        // Absolute gravity turns START and END into LEFT or RIGHT for the current direction. TOP
        // and LEFT need no case, because top and left already sit at the padding edge.
        final int gravity = Gravity.getAbsoluteGravity(this.gravity, layoutDirection);

        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.BOTTOM:
                top = parentBottom - measuredContentHeight;
                break;
            case Gravity.CENTER_VERTICAL:
                top += (parentHeight - measuredContentHeight) / 2;
                break;
        }

        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.RIGHT:
                left = parentRight - measuredContentWidth;
                break;
            case Gravity.CENTER_HORIZONTAL:
                // Example: 400 px inside the padding and a 250 px row give left = padding + 75.
                left += (parentWidth - measuredContentWidth) / 2;
                break;
        }

        for (int i = 0; i < childCount; i++) {
            // Under RTL the last child is placed first, at the left, so the first child ends
            // rightmost. GONE children take neither space nor spacing.
            final View child = getChildAt(isRtl ? childCount - 1 - i : i);
            if (child.getVisibility() != GONE) {
                final int width = child.getMeasuredWidth();
                child.layout(left, top, left + width, top + child.getMeasuredHeight());
                left += width + jumpDistance;
            }
        }
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int childCount = getChildCount();

        final int paddingLeft = getPaddingLeft(), paddingWidth = paddingLeft + getPaddingRight(), paddingHeight = getPaddingTop() + getPaddingBottom();
        final int parentWidthSize = Math.max(0, View.MeasureSpec.getSize(widthMeasureSpec) - paddingWidth);
        final int parentHeightSize = Math.max(0, View.MeasureSpec.getSize(heightMeasureSpec) - paddingHeight);
        final int wSpecMode = View.MeasureSpec.getMode(widthMeasureSpec);
        final int hSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);
        // Zero-size UNSPECIFIED specs give each child's natural size before any scaling.
        final int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        final int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int visibleChildCount = 0;

        int maxChildHeight = 0, baseChildrenWidth = 0;
        int childrenState = 0;
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                ++visibleChildCount;
                measureChild(child, widthSpec, heightSpec);
                baseChildrenWidth += child.getMeasuredWidth();
                maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
                childrenState = combineMeasuredStates(childrenState, child.getMeasuredState());
            }
        }
        final int minSpacing = spacing;
        // Spacing counts only between visible children: three children with spacing 20 add 40.
        if (visibleChildCount > 1) {
            baseChildrenWidth += (visibleChildCount - 1) * minSpacing;
        }

        float scale = 1;
        // Both AT_MOST and EXACTLY limits cap the scale; an UNSPECIFIED dimension leaves it alone,
        // and the scale never exceeds 1.
        if (hSpecMode != View.MeasureSpec.UNSPECIFIED) {
            if (maxChildHeight > 0) {
                scale = Math.min(scale, (float) parentHeightSize / (maxChildHeight));
            }
        }
        if (wSpecMode != View.MeasureSpec.UNSPECIFIED) {
            if (baseChildrenWidth > 0) {
                scale = Math.min(scale, (float) parentWidthSize / baseChildrenWidth);
            }
        }
        // Example: three 100 x 80 children with spacing 20 need 340 x 80. In 170 x 120 the scale
        // is min(1, 1.5, 0.5) = 0.5, so each child is measured again at exactly 50 x 40, spacing
        // becomes 10 and the row is 170 wide.
        if (scale < 1) {
            this.scaledSpacing = (int) (minSpacing * scale);
            maxChildHeight = 0;
            childrenState = 0;
            baseChildrenWidth = 0;
            for (int i = 0; i < childCount; i++) {
                final View child = getChildAt(i);
                if (child.getVisibility() != GONE) {
                    // Truncation can leave the scaled row a few pixels under the available space.
                    final int width = (int) (child.getMeasuredWidth() * scale);
                    final int height = (int) (child.getMeasuredHeight() * scale);
                    final int childWSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
                    final int childHSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);

                    baseChildrenWidth += width;
                    maxChildHeight = Math.max(maxChildHeight, height);
                    child.measure(childWSpec, childHSpec);
                    childrenState = combineMeasuredStates(childrenState, child.getMeasuredState());
                }
            }
            if (visibleChildCount > 1) {
                baseChildrenWidth += (visibleChildCount - 1) * scaledSpacing;
            }
        } else {
            this.scaledSpacing = minSpacing;
        }
        this.measuredContentWidth = baseChildrenWidth;
        this.measuredContentHeight = maxChildHeight;

        final int width = Math.max(baseChildrenWidth + paddingWidth, getSuggestedMinimumWidth());
        final int desiredHeight = Math.max(maxChildHeight + paddingHeight, getSuggestedMinimumHeight());
        // getMeasuredState holds the height part shifted down by MEASURED_HEIGHT_STATE_SHIFT, so
        // it is shifted back before it is used for the height.
        setMeasuredDimension(View.resolveSizeAndState(width, widthMeasureSpec, childrenState), View.resolveSizeAndState(desiredHeight, heightMeasureSpec, childrenState << View.MEASURED_HEIGHT_STATE_SHIFT));
    }

    public void setGravity(final int gravity) {
        // Layout is requested only when the value actually changes.
        if (this.gravity != gravity) {
            this.gravity = gravity;
            requestLayout();
        }
    }
}
