/*
 * Works out a view's usable width and height, without padding, for Glide size requests, and holds
 * the callbacks and pre-draw listener waiting for those sizes. getWidth and getHeight pass the
 * layout parameter, measured size and padding to getDimension. It prefers the layout parameter,
 * then the measured size, then the screen's larger side for a laid-out WRAP_CONTENT view.
 * Otherwise it returns 0, meaning the size is not known yet.
 */
package app.image.target;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bumptech.glide.util.Preconditions;

import java.util.ArrayList;

public final class SizeDeterminer {

    /**
     * Static, so after the first WRAP_CONTENT lookup every instance reuses the cached screen size.
     */
    public static Integer maxDisplayDimension;
    public WeakPreDrawListener preDrawListener;
    public final ArrayList callbacks = new ArrayList<>();

    public final View view;

    public SizeDeterminer(View view) {
        this.view = view;
    }

    public final int getDimension(int paddedViewSize, int layoutParam, int paddingSize) {
        // Example: layout height 200 with padding 20 gives 180; MATCH_PARENT (-1) or WRAP_CONTENT
        // (-2) minus padding is not positive, so the measured size is tried next, e.g. measured
        // 300 minus 20 gives 280.
        int adjustedParamSize = layoutParam - paddingSize;
        if (adjustedParamSize > 0) {
            return adjustedParamSize;
        }
        int adjustedViewSize = paddedViewSize - paddingSize;
        if (adjustedViewSize > 0) {
            return adjustedViewSize;
        }

        View view = this.view;
        // -2 is LayoutParams.WRAP_CONTENT; once layout has settled it maps to the screen's larger
        // side, e.g. a 1080 by 2400 display gives 2400.
        if (!view.isLayoutRequested() && layoutParam == -2) {
            if (Log.isLoggable("ViewTarget", Log.INFO)) {
                Log.i("ViewTarget", "Glide treats LayoutParams.WRAP_CONTENT as a request for an image the"
                        + " size of this device's screen dimensions. If you want to load the original"
                        + " image and are ok with the corresponding memory cost and OOMs (depending"
                        + " on the input size), use override(Target.SIZE_ORIGINAL). Otherwise, use"
                        + " LayoutParams.MATCH_PARENT, set layout_width and layout_height to fixed"
                        + " dimension, or use .override() with fixed dimensions.");
            }

            Context context = view.getContext();
            if (maxDisplayDimension == null) {
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                Preconditions.checkNotNull(windowManager);
                Display display = windowManager.getDefaultDisplay();
                Point displayDimensions = new Point();
                display.getSize(displayDimensions);
                maxDisplayDimension = Math.max(displayDimensions.x, displayDimensions.y);
            }
            return maxDisplayDimension;
        }

        // 0 marks the size as not ready, so getSize queues the callback and waits for a pre-draw
        // pass.
        return 0;
    }

    public final int getHeight() {

        View view = this.view;
        int verticalPadding = view.getPaddingTop() + view.getPaddingBottom();
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Missing layout params count as 0, leaving the measured size to decide.
        int layoutParamSize = layoutParams != null ? layoutParams.height : 0;
        return getDimension(view.getHeight(), layoutParamSize, verticalPadding);

    }

    public final int getWidth() {

        View view = this.view;
        int horizontalPadding = view.getPaddingLeft() + view.getPaddingRight();
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        int layoutParamSize = layoutParams != null ? layoutParams.width : 0;
        return getDimension(view.getWidth(), layoutParamSize, horizontalPadding);

    }

}
