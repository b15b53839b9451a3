package com.dralerex.quiz.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import app.view.PlaceLayoutParams;

/**
 * Lays children out in centred lines that wrap like words. A line may break after a child in
 * state 2 (a space) or 3 (a zero-size break); a space that ends a line takes no room there. State
 * 5 is a space that never breaks. A word longer than a whole line wraps between any children.
 */
public class LetterPlacesLayout extends ViewGroup {

    public LetterPlacesLayout(Context context) {
        super(context);
    }

    public LetterPlacesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The cast holds because checkLayoutParams and generateLayoutParams give every child
     * PlaceLayoutParams.
     */
    public static boolean breaksAfter(View child) {
        final int state = ((PlaceLayoutParams) child.getLayoutParams()).state;
        return state == 2 || state == 3;
    }

    /**
     * Runs the line filling. With place false it returns the content height for maxWidth; with
     * place true it lays the children out, centred in the padded area, and returns 0.
     */
    public final int flow(int maxWidth, boolean place) {
        final int count = getChildCount();
        int height = 0;
        int start = 0;
        while (start < count) {
            // find the children of this line: [start, end)
            int x = 0, lineWidth = 0, lineHeight = 0, end = start;
            while (end < count) {
                final View child = getChildAt(end);
                if (child.getVisibility() == GONE) {
                    end++;
                    continue;
                }
                int wordWidth = child.getMeasuredWidth();
                // Only at a break does the look-ahead add the rest of the word, up to the next
                // child after which a line may break.
                if (end > start && end > 0 && breaksAfter(getChildAt(end - 1))) {
                    // a break opportunity: the whole next word has to fit
                    for (int i = end + 1; i < count && !breaksAfter(getChildAt(i - 1)); i++) {
                        if (getChildAt(i).getVisibility() != GONE) wordWidth += getChildAt(i).getMeasuredWidth();
                    }
                }
                // x > 0 lets the first child always join the line. A child or word wider than
                // maxWidth therefore still advances instead of looping forever.
                if (x > 0 && x + wordWidth > maxWidth) break;
                x += child.getMeasuredWidth();
                // With widths 10, 5 for a space, then 10, lineWidth reads 10, 10, 25. A space
                // counts only once something follows it.
                lineWidth = breaksAfter(child) ? lineWidth : x;
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
                end++;
            }
            if (place) {
                final boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
                int left = getPaddingLeft() + (maxWidth - lineWidth) / 2;
                int right = left + lineWidth;
                // Uses contentHeight from the last measure. A 300 px tall layout with 100 px of
                // lines and no padding starts the first line at 100.
                final int top = height + (getHeight() - getPaddingTop() - getPaddingBottom() - contentHeight) / 2 + getPaddingTop();
                for (int i = start; i < end; i++) {
                    final View child = getChildAt(i);
                    if (child.getVisibility() == GONE) continue;
                    final int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
                    final int y = top + (lineHeight - h) / 2;
                    if (rtl) {
                        // In RTL children are placed from the right edge leftwards, so child order
                        // still reads start to end.
                        child.layout(right - w, y, right, y + h);
                        right -= w;
                    } else {
                        child.layout(left, y, left + w, y + h);
                        left += w;
                    }
                }
            }
            height += lineHeight;
            start = end;
        }
        return height;
    }

    /** The content height of the latest measure pass, used to centre the lines vertically. */
    public int contentHeight;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int hPad = getPaddingLeft() + getPaddingRight();
        final int vPad = getPaddingTop() + getPaddingBottom();
        // An unspecified width becomes half of Integer.MAX_VALUE, leaving room for x + wordWidth
        // without wrapping.
        final int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE / 2 : MeasureSpec.getSize(widthMeasureSpec) - hPad;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                // widest is the width of all children on one line; it is capped at maxWidth below.
                widest += child.getMeasuredWidth();
            }
        }
        // Stored so that onLayout can centre the lines vertically.
        contentHeight = flow(maxWidth, false);
        setMeasuredDimension(resolveSize(Math.min(widest, maxWidth) + hPad, widthMeasureSpec),
                resolveSize(contentHeight + vPad, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Re-flows with the final width, which can differ from the measured maxWidth;
        // contentHeight still comes from measure.
        flow(r - l - getPaddingLeft() - getPaddingRight(), true);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Any other params are converted through generateLayoutParams, which keeps the cast in
        // breaksAfter valid.
        return p instanceof PlaceLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // State 1 is neither a space nor a break, so a default child never ends a line.
        return new PlaceLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new PlaceLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new PlaceLayoutParams(getContext(), attrs);
    }
}
