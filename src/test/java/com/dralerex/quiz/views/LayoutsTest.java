package com.dralerex.quiz.views;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.view.BoundedLayoutAttributes;
import app.view.BoundedLayoutParams;
import app.view.PlaceLayoutParams;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    private final Context context = RuntimeEnvironment.getApplication();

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

        assertEquals(100, places.getMeasuredHeight());
        assertEquals(25, places.getChildAt(0).getLeft());
        assertEquals(225, places.getChildAt(2).getLeft());
        // the second word starts the second line, centred like the first
        assertEquals(25, places.getChildAt(4).getLeft());
        assertEquals(50, places.getChildAt(4).getTop());
    }

    @Test
    public void boundedRowGivesPercentSlotsThenEqualSharesAndCentresInTheSlot() {
        BoundedLayoutAttributes attributes = new BoundedLayoutAttributes(0);
        attributes.offset = 10;
        BoundedLinearLayout row = new BoundedLinearLayout(context, attributes);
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
        assertEquals(402 + 122, row.getChildAt(1).getLeft());
        assertEquals(706 + 122, row.getChildAt(2).getLeft());
        assertEquals(25, row.getChildAt(2).getTop());
    }
}
