/*
 * Builds the custom layouts in code with explicit layout params, runs measure and layout, and
 * asserts child positions and sizes in pixels. Most cases go through layOut, so a layout reports
 * the height it needs within a bound. The two view tests draw with native graphics to check that a
 * typeface or fill colour set after a first measure or draw is picked up.
 */
package com.dralerex.quiz.views;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.view.BoundedLayoutAttributes;
import app.view.BoundedLayoutParams;
import app.view.PlaceLayoutParams;
import layout.UniformAttributes;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The width is EXACTLY and the height AT_MOST, and layout then uses the measured height. The
     * heights asserted after it are what the group asked for, never more than the bound.
     */
    private static void layOut(ViewGroup group, int width, int height) {
        group.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        group.layout(0, 0, width, group.getMeasuredHeight());
    }

    @Test
    public void letterPlacesWrapAtASpaceAndCentreEachLine() {
        LetterPlacesLayout places = new LetterPlacesLayout(context);
        for (int i = 0; i < 7; i++) {
            // three places, a breaking space, three places
            places.addView(new View(context), new PlaceLayoutParams(i == 3 ? 20 : 100, i == 3 ? 0 : 50, i == 3 ? 2 : 0));
        }
        layOut(places, 350, 1000);

        // Two rows of 50 px give 100. Each row holds three 100 px places, 300 px in all, so
        // centring in 350 leaves 25 on the left and puts the third place at 25 + 200 = 225.
        assertEquals(100, places.getMeasuredHeight());
        assertEquals(25, places.getChildAt(0).getLeft());
        assertEquals(225, places.getChildAt(2).getLeft());
        // the second word starts the second line, centred like the first
        assertEquals(25, places.getChildAt(4).getLeft());
        // The second row starts below the first row's 50 px.
        assertEquals(50, places.getChildAt(4).getTop());
    }

    @Test
    public void boundedRowGivesPercentSlotsThenEqualSharesAndCentresInTheSlot() {
        BoundedLayoutAttributes attributes = new BoundedLayoutAttributes(0);
        attributes.offset = 10;
        BoundedLinearLayout row = new BoundedLinearLayout(context, attributes);
        // With -1 sizes and 40 as the last argument, this child gets a percent slot; the 50 x 50
        // children with 0 share what is left equally.
        BoundedLayoutParams first = new BoundedLayoutParams(-1, -1, 40);
        first.exactSize = true;
        row.addView(new View(context), first);
        for (int i = 0; i < 2; i++) {
            BoundedLayoutParams lp = new BoundedLayoutParams(50, 50, 0);
            lp.exactSize = true;
            lp.gravity = Gravity.CENTER;
            row.addView(new View(context), lp);
        }
        layOut(row, 1000, 100);

        // 980 px after the two gaps: 40 % is 392, the other two share 588 (slots at 402 and
        // 706, 294 wide), and each 50 px child is centred in its slot
        assertEquals(392, row.getChildAt(0).getWidth());
        // Centring 50 px in a 294 px slot leaves (294 - 50) / 2 = 122 on each side.
        assertEquals(402 + 122, row.getChildAt(1).getLeft());
        assertEquals(706 + 122, row.getChildAt(2).getLeft());
        // The row fills its 100 px bound, so the 50 px child centred vertically sits at (100 - 50)
        // / 2 = 25.
        assertEquals(25, row.getChildAt(2).getTop());
    }

    /**
     * Gives one exact-size child per entry. A non-negative entry becomes a percent slot with -1
     * sizes, and a negative one becomes a 50 x 50 child with percent 0. Tests pass type 0 for a
     * row and 1 for a column.
     */
    private BoundedLinearLayout bounded(int orientation, int... percents) {
        BoundedLayoutAttributes attributes = new BoundedLayoutAttributes(0);
        attributes.type = orientation;
        BoundedLinearLayout layout = new BoundedLinearLayout(context, attributes);
        for (int percent : percents) {
            BoundedLayoutParams lp = new BoundedLayoutParams(percent < 0 ? 50 : -1, percent < 0 ? 50 : -1, Math.max(0, percent));
            lp.exactSize = true;
            layout.addView(new View(context), lp);
        }
        return layout;
    }

    @Test
    public void boundedPercentsPastAHundredKeepTheCappedSlotsInLayout() {
        // 60 % and 60 % of 1000 px get 600 and the 400 left; the third child starts after both
        BoundedLinearLayout column = bounded(1, 60, 60, 0);
        // Both sides are EXACTLY here, so the column is exactly 1000 px tall, unlike layOut's
        // capped height.
        column.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        column.layout(0, 0, 100, 1000);
        assertEquals(1000, column.getChildAt(2).getTop());

        BoundedLinearLayout row = bounded(0, 60, 60, 0);
        // Mirrored: the first 600 px slot ends at the right edge, so it starts at 1000 - 600 =
        // 400. The second slot gets the remaining 400 and starts at 0.
        row.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        layOut(row, 1000, 100);
        // right to left: the first child at the right edge, the capped second one beside it
        assertEquals(400, row.getChildAt(0).getLeft());
        assertEquals(0, row.getChildAt(1).getLeft());
    }

    @Test
    public void boundedLayoutWithoutABoundStepsByEachChildsOwnSize() {
        // as in a scrolling parent: exact-size children of 50 px follow each other
        BoundedLinearLayout column = bounded(1, -1, -1);
        // With an UNSPECIFIED height there is no length to share out, so the measured height is 50
        // + 50 = 100 and the second child's top is 50.
        column.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.UNSPECIFIED));
        column.layout(0, 0, 100, column.getMeasuredHeight());
        assertEquals(100, column.getMeasuredHeight());
        assertEquals(50, column.getChildAt(1).getTop());

        // The 30 % entry has no bound to take a percent of, so no width is fixed for it; the check
        // is only that the next child starts where the first one's measured width ends.
        BoundedLinearLayout row = bounded(0, 30, -1);
        row.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, row.getMeasuredWidth(), 100);
        assertEquals(row.getChildAt(0).getMeasuredWidth(), row.getChildAt(1).getLeft());
    }

    @Test
    public void uniformLayoutWrapsItsPadding() {
        UniformLayout uniform = new UniformLayout(context, new UniformAttributes(0));
        uniform.setPadding(10, 10, 10, 10);
        View child = new View(context);
        child.setMinimumWidth(100);
        child.setMinimumHeight(50);
        uniform.addView(child);
        uniform.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        // The 100 x 50 child plus 10 px of padding on every side gives 100 + 20 = 120 wide and 50
        // + 20 = 70 high; AT_MOST lets the layout shrink to that instead of taking 1000.
        assertEquals(120, uniform.getMeasuredWidth());
        assertEquals(70, uniform.getMeasuredHeight());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scalableTextMeasuresWithATypefaceSetAfterAMeasure() {
        // before gets the typeface ahead of its first measure, after only between two measures.
        // Both must end with the same height and line count.
        ScalableTextView before = new ScalableTextView(context), after = new ScalableTextView(context);
        before.setTypeface(Typeface.MONOSPACE);
        for (ScalableTextView view : new ScalableTextView[] {before, after}) {
            view.setText("iiii iiii iiii");
            view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        }
        after.setTypeface(Typeface.MONOSPACE);
        after.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        // lineHeight must follow the new font: bottom minus top of measurePaint's metrics, within
        // 0.01.
        android.graphics.Paint.FontMetrics metrics = after.measurePaint.getFontMetrics();
        assertEquals(metrics.bottom - metrics.top, after.lineHeight, 0.01f);
        assertEquals(before.getMeasuredHeight(), after.getMeasuredHeight());
        assertEquals(before.lines.size(), after.lines.size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void starProgressShowsAFillColorSetAfterItDrew() {
        StarProgress star = new StarProgress(context, Robolectric.buildAttributeSet().build());
        star.setProgress(100);
        star.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        star.layout(0, 0, 100, 100);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // The first draw uses the default fill, so the red below must come from a colour set after
        // drawing.
        star.draw(new Canvas(bitmap));
        star.setFillColor(Color.RED);
        star.draw(new Canvas(bitmap));
        // Pixel (50, 55), just below the centre of the 100 x 100 view, is expected inside the
        // fully filled star.
        assertEquals(Color.RED, bitmap.getPixel(50, 55));
    }
}
