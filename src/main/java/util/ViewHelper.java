package util;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;

import app.quiz.ImageParams;

import java.util.List;

/** View helpers: shared display objects, button collection, map pictures. */
public final class ViewHelper {
    /** Shared objects, overwritten by every user. */
    public static final DisplayMetrics displayMetrics = new DisplayMetrics();
    public static final Point displaySize = new Point();

    /** The display size of the activity's window. */
    public static Point getScreenPoint(Activity activity) {
        Point size = new Point();
        // Fills a new Point on each call rather than the shared displaySize.
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        return size;
    }

    /** Adds the Buttons under the group, depth first, in layout order. */
    public static void collectButtons(List<Button> buttons, ViewGroup group) {
        // Nested groups are searched in place, so the list keeps the order the buttons appear in.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button) buttons.add((Button) child);
            else if (child instanceof ViewGroup) collectButtons(buttons, (ViewGroup) child);
        }
    }

    /**
     * Shows a map picture: the map drawable (params.mapRes) with the highlight drawable
     * (params.markRes) drawn with its left edge at params.markX of the map's width and its bottom
     * edge at params.markY of the map's height from the bottom.
     */
    public static void showMapPicture(ImageParams params, ImageView imageView, int paddingPx) {
        Drawable mark = AppCompatResources.getDrawable(imageView.getContext(), params.markRes);
        imageView.setScaleType(params.scaleType);
        // Padding is set before the branch, so it applies with or without a map.
        imageView.setPaddingRelative(paddingPx, paddingPx, paddingPx, paddingPx);
        if (params.mapRes == 0) {
            // no map around it: the highlight alone
            imageView.setImageDrawable(mark);
            return;
        }
        Drawable map = AppCompatResources.getDrawable(imageView.getContext(), params.mapRes);
        LayerDrawable layers = new LayerDrawable(new Drawable[] {map, mark});
        // At least 1 so a drawable with no intrinsic size (-1) still gives sensible insets.
        int w = Math.max(map.getIntrinsicWidth(), 1), h = Math.max(map.getIntrinsicHeight(), 1);
        // Clamped so the mark stays inside the right edge: w 400, markX 0.9 and a 60-wide mark
        // give min(360, 340) = 340.
        int left = Math.min((int) (params.markX * w), Math.max(w - mark.getIntrinsicWidth(), 0));
        // markY counts up from the bottom: h 300, markY 0.25 and a 40-tall mark give 225 - 40 =
        // 185; clamped at 0.
        int top = Math.max((int) ((1 - params.markY) * h) - mark.getIntrinsicHeight(), 0);
        // Right and bottom insets leave the mark at its intrinsic size; both are clamped at 0 when
        // the mark is larger than the map.
        layers.setLayerInset(1, left, top,
                Math.max(w - left - mark.getIntrinsicWidth(), 0), Math.max(h - top - mark.getIntrinsicHeight(), 0));
        imageView.setImageDrawable(layers);
    }
}
