/*
 * Lays out visible children in a single column or row, giving each a slot along the stacking axis
 * that is either a percentage of the space left after padding and gaps, or an equal share of what
 * the percentage children leave over. onMeasure computes these slots and stores percent slots in
 * each child's BoundedLayoutParams. It stores the shared results in the public fields
 * remainingSpace, unweightedShare, contentWidth, contentHeight and unbounded. onLayout reads them
 * back to place children, so it relies on a preceding onMeasure over the same children. Children
 * whose visibility is GONE take neither a slot nor a gap.
 */
package com.dralerex.quiz.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dralerex.maps.R;

import app.view.BoundedLayoutAttributes;
import app.view.BoundedLayoutParams;

/**
 * Children are expected to carry BoundedLayoutParams, since onMeasure and onLayout cast each
 * visible child's params to that type.
 */
public class BoundedLinearLayout extends ViewGroup {

    // 1 stacks the children vertically, anything else horizontally
    public final int orientation;
    /**
     * Pixels between consecutive visible children; n visible children use n - 1 gaps, with none
     * before the first child or after the last.
     */
    public int gap;
    /**
     * The axis-matching bits of this value position the whole content block, and the cross-axis
     * bits are the default for children whose own gravity is negative.
     */
    public int gravity;

    /**
     * Results of the latest onMeasure that onLayout reads: remainingSpace is the axis size less
     * padding and gaps, unweightedShare is the equal slot of each child without a percent, and
     * contentWidth and contentHeight are the children's extent plus gaps, without padding.
     */
    public int remainingSpace, unweightedShare, contentWidth, contentHeight;
    // set when the stacking axis had no bound, so every child took its own size there
    public boolean unbounded;


    /**
     * Builds the layout from code; type becomes the orientation with the same meaning as the
     * field, and offset becomes the gap, used directly as pixels.
     */
    public BoundedLinearLayout(final Context context, final BoundedLayoutAttributes attributes) {
        super(context);
        orientation = attributes.type;
        gap = attributes.offset;
        gravity = attributes.gravity;
    }


    public BoundedLinearLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);

        // Orientation defaults to vertical, the gap to 0 and gravity to TOP.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BoundedLinearLayout);

        orientation = a.getInt(R.styleable.BoundedLinearLayout_android_orientation, LinearLayout.VERTICAL);
        gap = a.getDimensionPixelSize(R.styleable.BoundedLinearLayout_gap, 0);
        gravity = a.getInt(R.styleable.BoundedLinearLayout_android_gravity, Gravity.TOP);

        // The TypedArray must be recycled once read; the values live on in plain fields
        // afterwards.
        a.recycle();
    }


    /**
     * A relayout is requested only on a real change, so setting the same gap again does nothing.
     */
    public void setGap (final int gap) {
        if (this.gap != gap) {
            this.gap = gap;
            requestLayout();
        }
    }


    /**
     * Same change check as setGap; gravity only moves children in onLayout, but a full relayout is
     * still requested.
     */
    public void setGravity (final int gravity) {
        if (this.gravity != gravity) {
            this.gravity = gravity;
            requestLayout();
        }
    }


    /**
     * Returning false for other params types makes the framework convert them through
     * generateLayoutParams when a child is added, which keeps the casts in onMeasure and onLayout
     * valid.
     */
    @Override
    public final boolean checkLayoutParams(final ViewGroup.LayoutParams p) {
        return p instanceof BoundedLayoutParams;
    }


    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(final LayoutParams p) {
        // Bounded params are copied through their own copy constructor; any other type goes
        // through the constructor taking plain LayoutParams.
        if (p instanceof BoundedLayoutParams) {
            return new BoundedLayoutParams((BoundedLayoutParams) p);
        }

        return new BoundedLayoutParams(p);
    }


    @Override
    public final ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Children added without params fill the parent on both axes and carry NO_GRAVITY.
        return new BoundedLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.NO_GRAVITY);
    }


    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(final AttributeSet attrs) {
        return new BoundedLayoutParams(getContext(), attrs);
    }


    /**
     * The two branches mirror each other with the axes swapped, except that the row branch walks
     * children in reverse under right-to-left layout direction.
     */
    @Override
    public final void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        if (orientation == LinearLayout.VERTICAL) {
            final int count = getChildCount();

            final int parentTop = getPaddingTop();
            final int parentLeft = getPaddingLeft();
            // Bounds arrive in the parent's coordinates, so they are turned into a size first and
            // then inset by padding; e.g. top 100, bottom 600 and padding 10 on each side give
            // parentTop 10 and parentBottom 490.
            final int parentBottom = bottom - top - getPaddingBottom();
            final int parentRight = right - left - getPaddingRight();
            int parentHeight = parentBottom - parentTop;
            int parentWidth = parentRight - parentLeft;
            int childTop = parentTop;
            // In a column only the horizontal bits act as the fallback child gravity; the vertical
            // bits position the whole column in the switch below.
            final int defaultGravity = this.gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK;

            // Centering or bottom-aligning uses contentHeight from onMeasure; e.g. parentHeight
            // 480, contentHeight 300 and CENTER_VERTICAL start the first child at (480 - 300) / 2
            // + 10 = 100. Any other vertical value keeps the top padding edge.
            switch (this.gravity & Gravity.VERTICAL_GRAVITY_MASK) {
                case Gravity.CENTER_VERTICAL:
                    childTop = (parentHeight - contentHeight) / 2 + parentTop;
                    break;

                case Gravity.BOTTOM:
                    childTop = parentBottom - contentHeight;
                    break;
            }

            for (int i = 0; i < count; i++) {
                final View child = getChildAt(i);

                if (child.getVisibility() != View.GONE) {
                    final BoundedLayoutParams lp = (BoundedLayoutParams) child.getLayoutParams();
                    final int childWidth = child.getMeasuredWidth();
                    final int childHeight = child.getMeasuredHeight();
                    // This is the slot height onMeasure reserved for the child. It repeats the
                    // slot or share onMeasure stored, so that the positions line up with the measured
                    // content height. The child's own gravity places it inside this slot.
                    final int allowedHeight = lp.exactSize && !unbounded
                            ? (lp.percent > 0
                                ? lp.slot
                                : unweightedShare)
                            : childHeight;

                    int childLeft = parentLeft;
                    int childY = childTop;

                    // A negative child gravity means none was set, so the container's horizontal
                    // part applies; START and END are resolved to LEFT and RIGHT against the
                    // layout direction, which is why the switch tests only absolute values.
                    final int childGravity = Gravity.getAbsoluteGravity(
                            lp.gravity >= 0 ? lp.gravity : defaultGravity, getLayoutDirection());

                    if (childGravity != 0) {
                        // Horizontal placement spans the full padded width, and a child exactly
                        // that wide stays at the left padding edge.
                        if ((childGravity & Gravity.HORIZONTAL_GRAVITY_MASK) != 0 && childWidth != parentWidth) {
                            switch (childGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
                                case Gravity.CENTER_HORIZONTAL:
                                    childLeft = (parentWidth - childWidth) / 2 + parentLeft;
                                    break;

                                case Gravity.RIGHT:
                                    childLeft = parentRight - childWidth;
                                    break;
                            }
                        }

                        // Vertical gravity acts inside the child's slot, not the whole column;
                        // e.g. slot 360, child 100 and BOTTOM put the child at childTop + 260.
                        if ((childGravity & Gravity.VERTICAL_GRAVITY_MASK) != 0 && allowedHeight != childHeight) {
                            switch (childGravity & Gravity.VERTICAL_GRAVITY_MASK) {
                                case Gravity.CENTER_VERTICAL:
                                    childY = (allowedHeight - childHeight) / 2 + childTop;
                                    break;

                                case Gravity.BOTTOM:
                                    childY = childTop + allowedHeight - childHeight;
                                    break;
                            }
                        }
                    }

                    child.layout(childLeft, childY, childLeft + childWidth, childY + childHeight);

                    // Stepping by the slot rather than the measured height leaves empty space
                    // after an exact-size child that measured smaller than its share, such as a
                    // weighted one, so that positions add up to contentHeight.
                    childTop += allowedHeight + gap;
                }
            }
        }
        else {
            final int count = getChildCount();

            final int parentTop = getPaddingTop();
            final int parentLeft = getPaddingLeft();
            final int parentBottom = bottom - top - getPaddingBottom();
            final int parentRight = right - left - getPaddingRight();
            int parentHeight = parentBottom - parentTop;
            int parentWidth = parentRight - parentLeft;
            int childLeft = parentLeft;
            // In a row the roles swap: the vertical bits are the fallback child gravity and the
            // horizontal bits position the whole row.
            final int defaultGravity = this.gravity & Gravity.VERTICAL_GRAVITY_MASK;
            final boolean isRtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;

            // The row gravity is resolved to an absolute value first, so START under right-to-left
            // direction acts as RIGHT and pushes the row against the right padding edge using
            // contentWidth.
            switch (Gravity.getAbsoluteGravity(this.gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK, getLayoutDirection())) {
                case Gravity.CENTER_HORIZONTAL:
                    childLeft = (parentWidth - contentWidth) / 2 + parentLeft;
                    break;

                case Gravity.RIGHT:
                    childLeft = parentRight - contentWidth;
                    break;
            }

            for (int i = 0; i < count; i++) {
                // Under right-to-left direction the last child is visited first, so child 0 ends
                // up at the right end while positions still grow from the left.
                final int childIndex = isRtl ? count - 1 - i : i;
                final View child = getChildAt(childIndex);

                if (child.getVisibility() != View.GONE) {
                    final BoundedLayoutParams lp = (BoundedLayoutParams) child.getLayoutParams();
                    final int childWidth = child.getMeasuredWidth();
                    final int childHeight = child.getMeasuredHeight();
                    final int allowedWidth = lp.exactSize && !unbounded
                            ? (lp.percent > 0
                                ? lp.slot
                                : unweightedShare)
                            : childWidth;

                    int childX = childLeft;
                    int childTop = parentTop;

                    // Unlike the column branch, this value stays relative here and only its
                    // horizontal bits are resolved in the switch below.
                    final int childGravity = lp.gravity >= 0 ? lp.gravity : defaultGravity;

                    if (childGravity != 0) {
                        // Horizontal gravity places the child inside its slot; e.g. slot 200,
                        // child 120 and CENTER_HORIZONTAL give childX = childLeft + 40.
                        if ((childGravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) != 0 && allowedWidth != childWidth) {
                            switch (Gravity.getAbsoluteGravity(childGravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK, getLayoutDirection())) {
                                case Gravity.CENTER_HORIZONTAL:
                                    childX = (allowedWidth - childWidth) / 2 + childLeft;
                                    break;

                                case Gravity.RIGHT:
                                    childX = childLeft + allowedWidth - childWidth;
                                    break;
                            }
                        }

                        // Vertical placement uses the full padded height, and a child exactly that
                        // tall stays at the top padding edge.
                        switch (childGravity & Gravity.VERTICAL_GRAVITY_MASK) {
                            case Gravity.CENTER_VERTICAL:
                                if (childHeight != parentHeight) {
                                    childTop = (parentHeight - childHeight) / 2 + parentTop;
                                }
                                break;

                            case Gravity.BOTTOM:
                                if (childHeight != parentHeight) {
                                    childTop = parentBottom - childHeight;
                                }
                                break;
                        }
                    }

                    child.layout(childX, childTop, childX + childWidth, childTop + childHeight);

                    // Same stepping rule as the column: the slot plus one gap per placed child.
                    childLeft += allowedWidth + gap;
                }
            }
        }
    }


    /**
     * Measures in up to two passes. Percent children first take their slots in child order, then
     * children without a percent split what remains equally. The row branch is the column branch
     * with width and height swapped.
     */
    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        if (getChildCount() <= 0) {
            // With no children the base ViewGroup sizing applies, and the cached content fields
            // keep their earlier values.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        else if (orientation == LinearLayout.VERTICAL) {
            int maxWidth = 0;
            int height = 0;
            int childState = 0;
            int unweighted = 0;

            final int count = getChildCount();
            final int vPad = getPaddingTop() + getPaddingBottom();
            final int hPad = getPaddingLeft() + getPaddingRight();
            final int availableWidth = MeasureSpec.getSize(widthMeasureSpec);
            final int availableHeight = MeasureSpec.getSize(heightMeasureSpec);
            final int widthMeasureMode = MeasureSpec.getMode(widthMeasureSpec);
            final int heightMeasureMode = MeasureSpec.getMode(heightMeasureSpec);

            int totalGap = 0;
            int remainingHeight;

            // Visible children are counted only to size the gaps.
            for (int i = 0; i < count; i++) {
                final View child = getChildAt(i);

                if (child != null && child.getVisibility() != View.GONE) {
                    totalGap++;
                }
            }

            // The check keeps zero visible children from producing a negative total; e.g. 3
            // visible children with gap 10 give totalGap 20.
            if (totalGap > 0) {
                totalGap = (totalGap - 1) * gap;
            }

            // the gaps are part of the content height
            height = totalGap;

            // remainingSpace is the fixed base for every percentage during this pass, while
            // remainingHeight shrinks as slots are taken; both are floored at 0, so a spec smaller
            // than padding plus gaps yields empty slots instead of negative ones.
            remainingSpace = remainingHeight = Math.max(0, availableHeight - vPad - totalGap);
            unweightedShare = 0;

            // With no height bound, percents and shares cannot be computed, so every child is
            // measured at its own size, and onLayout steps by that size too.
            unbounded = heightMeasureMode == MeasureSpec.UNSPECIFIED;
            if (heightMeasureMode == MeasureSpec.UNSPECIFIED) {
                for (int i = 0; i < count; i++) {
                    final View child = getChildAt(i);

                    if (child != null && child.getVisibility() != View.GONE) {
                        // The height spec is passed through unchanged, and each measured height is
                        // added as it is.
                        measureChildWithHorizontalPadding(child, widthMeasureSpec, heightMeasureSpec, hPad);
                        maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
                        height += child.getMeasuredHeight();
                        childState = View.combineMeasuredStates(childState, child.getMeasuredState());
                    }
                }
            }
            else {
                for (int i = 0; i < count; i++) {
                    final View child = getChildAt(i);

                    if (child != null && child.getVisibility() != View.GONE) {
                        final BoundedLayoutParams lp = (BoundedLayoutParams) child.getLayoutParams();

                        if (lp.percent > 0) {
                            // A percent of the fixed base, capped by what is left; e.g. base 960
                            // and two children at 60 percent: the first gets min(960, 576) = 576,
                            // the second min(384, 576) = 384, so percents totalling over 100 are
                            // clipped in child order.
                            int allowedHeight = Math.min(remainingHeight, remainingSpace * lp.percent / 100);
                            // Stored on the child's params so onLayout can step by the same slot.
                            lp.slot = allowedHeight;
                            // exactSize forces the child to the slot; otherwise the slot is only
                            // an upper bound, and the child's measured height is what gets counted
                            // below.
                            int allowedHeightMode = lp.exactSize ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST;

                            final int allowedHeightSpec = MeasureSpec.makeMeasureSpec(allowedHeight, allowedHeightMode);

                            measureChildWithHorizontalPadding(child, widthMeasureSpec, allowedHeightSpec, hPad);
                            maxWidth = Math.max(maxWidth, child.getMeasuredWidth());

                            if (!lp.exactSize) {
                                allowedHeight = child.getMeasuredHeight();
                            }

                            height += allowedHeight;
                            // A smaller AT_MOST child frees the unused part of its slot for later
                            // children.
                            remainingHeight = Math.max(0, remainingHeight - allowedHeight);

                            childState = View.combineMeasuredStates(childState, child.getMeasuredState());
                        }
                        else {
                            unweighted++;
                        }
                    }
                }

                if (unweighted > 0) {
                    // Integer division drops the remainder; e.g. 725 pixels over 2 children gives
                    // 362 each and leaves 1 pixel unused.
                    unweightedShare = remainingHeight / unweighted;

                    final int unweightedSpec = MeasureSpec.makeMeasureSpec(unweightedShare, MeasureSpec.EXACTLY);

                    for (int i = 0; i < count; i++) {
                        final View child = getChildAt(i);

                        if (child != null && child.getVisibility() != View.GONE) {
                            final BoundedLayoutParams lp = (BoundedLayoutParams) child.getLayoutParams();

                            if (lp.percent <= 0) {
                                // a weight sizes the child relative to the available width
                                if (lp.weight > 0 && availableWidth > hPad && widthMeasureMode != MeasureSpec.UNSPECIFIED) {
                                    final int weightedSpec = MeasureSpec.makeMeasureSpec(
                                            Math.min(unweightedShare, (int) ((availableWidth - hPad) * lp.weight)),
                                            MeasureSpec.EXACTLY
                                    );

                                    measureChildWithHorizontalPadding(child, widthMeasureSpec, weightedSpec, hPad);
                                }
                                else {
                                    measureChildWithHorizontalPadding(child, widthMeasureSpec, unweightedSpec, hPad);
                                }

                                maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
                                // An exact-size child counts its full share even if measured
                                // smaller, matching the slot onLayout steps by; others count their
                                // measured height.
                                height += lp.exactSize ? unweightedShare : child.getMeasuredHeight();
                                childState = View.combineMeasuredStates(childState, child.getMeasuredState());
                            }
                        }
                    }
                }
            }

            // Stored without padding so onLayout can center or end-align the content inside the
            // padded area.
            contentHeight = height;
            contentWidth = maxWidth;

            // Padding is added back and the suggested minimum applied before resolveSizeAndState
            // fits the size to the spec. The combined child state is passed for width, and shifted
            // into the height bits for height.
            height = Math.max(height + vPad, getSuggestedMinimumHeight());
            maxWidth += hPad;
            maxWidth = Math.max(maxWidth, getSuggestedMinimumWidth());

            setMeasuredDimension(resolveSizeAndState(maxWidth, widthMeasureSpec, childState),
                    resolveSizeAndState(height, heightMeasureSpec, childState << MEASURED_HEIGHT_STATE_SHIFT));
        }
        else {
            // Row measurement: the same two passes as the column, with widths along the axis and
            // the tallest child as the cross size.
            int maxHeight = 0;
            int width = 0;
            int childState = 0;
            int unweighted = 0;

            final int count = getChildCount();
            final int vPad = getPaddingTop() + getPaddingBottom();
            final int hPad = getPaddingLeft() + getPaddingRight();
            final int availableWidth = MeasureSpec.getSize(widthMeasureSpec);
            final int availableHeight = MeasureSpec.getSize(heightMeasureSpec);
            final int widthMeasureMode = MeasureSpec.getMode(widthMeasureSpec);
            final int heightMeasureMode = MeasureSpec.getMode(heightMeasureSpec);

            int totalGap = 0;
            int remainingWidth;

            for (int i = 0; i < count; i++) {
                final View child = getChildAt(i);

                if (child != null && child.getVisibility() != View.GONE) {
                    totalGap++;
                }
            }

            if (totalGap > 0) {
                totalGap = (totalGap - 1) * gap;
            }

            // the gaps are part of the content width
            width = totalGap;

            // The same fixed percent base and shrinking remainder as the column branch, taken
            // along the width.
            remainingSpace = remainingWidth = Math.max(0, availableWidth - hPad - totalGap);
            unweightedShare = 0;

            // As in the column, an unspecified width means every child is measured at its own
            // width and onLayout steps by it.
            unbounded = widthMeasureMode == MeasureSpec.UNSPECIFIED;
            if (widthMeasureMode == MeasureSpec.UNSPECIFIED) {
                for (int i = 0; i < count; i++) {
                    final View child = getChildAt(i);

                    if (child != null && child.getVisibility() != View.GONE) {
                        measureChildWithVerticalPadding(child, widthMeasureSpec, heightMeasureSpec, vPad);
                        maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
                        width += child.getMeasuredWidth();
                        childState = View.combineMeasuredStates(childState, child.getMeasuredState());
                    }
                }
            }
            else {
                for (int i = 0; i < count; i++) {
                    final View child = getChildAt(i);

                    if (child != null && child.getVisibility() != View.GONE) {
                        final BoundedLayoutParams lp = (BoundedLayoutParams) child.getLayoutParams();

                        if (lp.percent > 0) {
                            // e.g. a base of 400 and a 25 percent child give min(remainingWidth,
                            // 100), so 100 pixels while enough width remains.
                            int allowedWidth = Math.min(remainingWidth, remainingSpace * lp.percent / 100);
                            lp.slot = allowedWidth;
                            int allowedWidthMode = lp.exactSize ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST;

                            final int allowedWidthSpec = MeasureSpec.makeMeasureSpec(allowedWidth, allowedWidthMode);

                            measureChildWithVerticalPadding(child, allowedWidthSpec, heightMeasureSpec, vPad);
                            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());

                            if (!lp.exactSize) {
                                allowedWidth = child.getMeasuredWidth();
                            }

                            width += allowedWidth;
                            remainingWidth = Math.max(0, remainingWidth - allowedWidth);

                            childState = View.combineMeasuredStates(childState, child.getMeasuredState());
                        }
                        else {
                            unweighted++;
                        }
                    }
                }

                if (unweighted > 0) {
                    // An equal split of the leftover width; with no percent children this is
                    // remainingSpace divided by the number of visible children.
                    unweightedShare = remainingWidth / unweighted;

                    final int unweightedSpec = MeasureSpec.makeMeasureSpec(unweightedShare, MeasureSpec.EXACTLY);

                    for (int i = 0; i < count; i++) {
                        final View child = getChildAt(i);

                        if (child != null && child.getVisibility() != View.GONE) {
                            final BoundedLayoutParams lp = (BoundedLayoutParams) child.getLayoutParams();

                            if (lp.percent <= 0) {
                                // a weight sizes the child relative to the available height
                                if (lp.weight > 0 && availableHeight > vPad && heightMeasureMode != MeasureSpec.UNSPECIFIED) {
                                    final int weightedSpec = MeasureSpec.makeMeasureSpec(
                                            Math.min(unweightedShare, (int) ((availableHeight - vPad) * lp.weight)),
                                            MeasureSpec.EXACTLY
                                    );

                                    measureChildWithVerticalPadding(child, weightedSpec, heightMeasureSpec, vPad);
                                }
                                else {
                                    measureChildWithVerticalPadding(child, unweightedSpec, heightMeasureSpec, vPad);
                                }

                                maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
                                // An exact-size child counts its share, others their measured
                                // width, matching how onLayout steps.
                                width += lp.exactSize ? unweightedShare : child.getMeasuredWidth();
                                childState = View.combineMeasuredStates(childState, child.getMeasuredState());
                            }
                        }
                    }
                }
            }

            // The cross size is the tallest child, and the axis size already includes the gaps.
            contentHeight = maxHeight;
            contentWidth = width;

            maxHeight += vPad;
            maxHeight = Math.max(maxHeight, getSuggestedMinimumHeight());
            width += hPad;
            width = Math.max(width, getSuggestedMinimumWidth());

            setMeasuredDimension(resolveSizeAndState(width, widthMeasureSpec, childState),
                    resolveSizeAndState(maxHeight, heightMeasureSpec, childState << MEASURED_HEIGHT_STATE_SHIFT));
        }
    }


    /**
     * Only the width spec is reduced by widthUsed; the height spec is used as given, so a
     * slot-sized height spec is not reduced again by padding.
     */
    public static void measureChildWithHorizontalPadding(final View child,
            final int parentWidthMeasureSpec, final int parentHeightMeasureSpec, final int widthUsed) {
        final ViewGroup.LayoutParams lp = child.getLayoutParams();
        final int childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec, widthUsed, lp.width);
        final int childHeightMeasureSpec = getChildMeasureSpec(parentHeightMeasureSpec, 0, lp.height);

        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }


    /**
     * Mirror of the horizontal helper: only the height spec is reduced by heightUsed, and the
     * width spec, often slot-sized, is used as given.
     */
    public static void measureChildWithVerticalPadding(final View child,
            final int parentWidthMeasureSpec, final int parentHeightMeasureSpec, final int heightUsed) {
        final ViewGroup.LayoutParams lp = child.getLayoutParams();
        final int childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec, 0, lp.width);
        final int childHeightMeasureSpec = getChildMeasureSpec(parentHeightMeasureSpec, heightUsed, lp.height);

        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

}
