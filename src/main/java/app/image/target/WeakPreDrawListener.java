/*
 * A pre-draw listener that delivers the view's size to every queued callback once the view has
 * usable dimensions, then unregisters itself and empties the queue. It holds its SizeDeterminer
 * through a weak reference, so a registered listener does not keep the determiner alive.
 */
package app.image.target;

import android.util.Log;
import android.view.ViewTreeObserver;

import com.bumptech.glide.request.SingleRequest;
import com.bumptech.glide.request.target.SizeReadyCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class WeakPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final WeakReference sizeDeterminer;

    public WeakPreDrawListener(SizeDeterminer determiner) {
        sizeDeterminer = new WeakReference<>(determiner);
    }

    @Override public boolean onPreDraw() {
        if (Log.isLoggable("ViewTarget", Log.VERBOSE)) {
            Log.v("ViewTarget", "OnGlobalLayoutListener called attachStateListener=" + this);
        }
        SizeDeterminer sizeDeterminer = (SizeDeterminer) this.sizeDeterminer.get();
        // If the determiner has been collected, nothing is done.
        if (sizeDeterminer != null) {
            ArrayList callbacks = sizeDeterminer.callbacks;
            if (!callbacks.isEmpty()) {
                int currentWidth = sizeDeterminer.getWidth();
                int currentHeight = sizeDeterminer.getHeight();
                // a dimension is usable when it is positive or Integer.MIN_VALUE
                if ((currentWidth > 0 || currentWidth == Integer.MIN_VALUE)
                        && (currentHeight > 0 || currentHeight == Integer.MIN_VALUE)) {
                    // Iterating over a copy lets onSizeReady callbacks change the original list
                    // without breaking the loop.
                    for (Iterator iterator = new ArrayList<>(callbacks).iterator(); iterator.hasNext();) {
                        SizeReadyCallback cb = (SizeReadyCallback) iterator.next();
                        ((SingleRequest) cb).onSizeReady(currentWidth, currentHeight);
                    }
                    ViewTreeObserver observer = sizeDeterminer.view.getViewTreeObserver();
                    if (observer.isAlive()) {
                        observer.removeOnPreDrawListener(sizeDeterminer.preDrawListener);
                    }
                    sizeDeterminer.preDrawListener = null;
                    callbacks.clear();
                }
            }
        }
        // Returning true lets the current draw go ahead in every case.
        return true;
    }

}
