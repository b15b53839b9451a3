/*
 * Adapts an ImageView to Glide's target callbacks. Placeholder, error and cleared drawables are
 * set directly. Loaded results go through setResourceInternal, where the SwitchableImageViewTarget
 * type picks a bitmap or drawable setter and any Animatable result is started. Size requests are
 * answered at once when SizeDeterminer reports usable dimensions; otherwise they wait in its
 * callback list behind a pre-draw listener. The current request is stored as a view tag, and
 * onStart and onStop resume and pause the animation.
 */
package app.image.target;

import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.SingleRequest;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.transition.Transition;
import com.dralerex.maps.R;

import java.util.ArrayList;

public abstract class ImageViewTarget
    extends BaseTarget
    implements Transition.ViewAdapter {

    /**
     * Holds the last loaded resource when it is Animatable, so onStart, onStop and onLoadCleared
     * can control it.
     */
    public Animatable animatable;

    public final View view;

    public final SizeDeterminer sizeDeterminer;

    public ImageViewTarget(ImageView view) {
        this.view = view;
        sizeDeterminer = new SizeDeterminer(view);
    }

    @Override
    public void onLoadStarted(Drawable placeholderDrawable) {
        // Passing null sets animatable to null before the placeholder is shown.
        setResourceInternal(null);
        ((ImageView) view).setImageDrawable(placeholderDrawable);
    }

    /**
     * Stops the current animation, if any; onStart() starts it again.
     */
    @Override
    public void onStop() {
        if (animatable != null) {
            animatable.stop();
        }
    }

    @Override
    public void getSize(SizeReadyCallback cb) {
        SizeDeterminer sizeDeterminer = this.sizeDeterminer;
        int currentWidth = sizeDeterminer.getWidth();
        int currentHeight = sizeDeterminer.getHeight();
        // a dimension is usable when it is positive or Integer.MIN_VALUE
        if ((currentWidth > 0 || currentWidth == Integer.MIN_VALUE)
                && (currentHeight > 0 || currentHeight == Integer.MIN_VALUE)) {
            ((SingleRequest) cb).onSizeReady(currentWidth, currentHeight);
        } else {
            ArrayList callbacks = sizeDeterminer.callbacks;
            // The contains check keeps a callback from being notified twice when getSize is called
            // again before layout.
            if (!callbacks.contains(cb)) {
                callbacks.add(cb);
            }
            // At most one pre-draw listener is registered per determiner; the field returns to
            // null once sizes are delivered or the load is cleared.
            if (sizeDeterminer.preDrawListener == null) {
                sizeDeterminer.view.getViewTreeObserver().addOnPreDrawListener(
                        sizeDeterminer.preDrawListener = new WeakPreDrawListener(sizeDeterminer));
            }
        }
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        setResourceInternal(null);
        ((ImageView) view).setImageDrawable(errorDrawable);
    }

    @Override
    public void removeCallback(SizeReadyCallback cb) {
        sizeDeterminer.callbacks.remove(cb);
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        // When no transition handles the resource, it is set directly; otherwise the transition
        // has displayed it, and only its animation is tracked and started here.
        if (transition == null || !transition.transition(resource, this)) {
            setResourceInternal(resource);
        } else if (resource instanceof Animatable) {
            animatable = (Animatable) resource;
            animatable.start();
        } else {
            animatable = null;
        }
    }

    @Override
    public Request getRequest() {
        // The request is kept under a dedicated tag key; any other object stored there raises an
        // exception.
        var tag = view.getTag(R.id.glide_custom_view_target_tag);
        Request request = null;
        if (tag != null) {
            if (tag instanceof Request) {
                request = (Request) tag;
            } else {
                throw new IllegalArgumentException("You must not call setTag() on a view Glide is targeting");
            }
        }
        return request;
    }

    @Override
    public void setRequest(SingleRequest request) {
        view.setTag(R.id.glide_custom_view_target_tag, request);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        SizeDeterminer sizeDeterminer = this.sizeDeterminer;
        ViewTreeObserver observer = sizeDeterminer.view.getViewTreeObserver();
        if (observer.isAlive()) {
            // Removing the listener and clearing callbacks means a cleared request receives no
            // late onSizeReady.
            observer.removeOnPreDrawListener(sizeDeterminer.preDrawListener);
        }
        sizeDeterminer.preDrawListener = null;
        sizeDeterminer.callbacks.clear();

        if (animatable != null) {
            animatable.stop();
        }
        setResourceInternal(null);
        ((ImageView) view).setImageDrawable(placeholder);
    }

    @Override
    public void onStart() {
        if (animatable != null) {
            animatable.start();
        }
    }

    // the subclass's type decides whether the resource is a Bitmap or a Drawable
    public final void setResourceInternal(Object resource) {
        // The cast means only SwitchableImageViewTarget instances may use this; type 0 casts the
        // resource to Bitmap, any other type to Drawable.
        SwitchableImageViewTarget target = (SwitchableImageViewTarget) this;
        View view = target.view;
        switch (target.type) {

        case 0: {
            Bitmap bitmap = (Bitmap) resource;
            ((ImageView) view).setImageBitmap(bitmap);
            break;
        }

        default: {
            Drawable drawable = (Drawable) resource;
            ((ImageView) view).setImageDrawable(drawable);
            break;
        }

        }

        // An Animatable resource starts at once; null or a still image drops the reference.
        if (resource instanceof Animatable) {
            animatable = (Animatable) resource;
            animatable.start();
        } else {
            animatable = null;
        }
    }

    @Override
    public String toString() {
        return describe();
    }

    final public String describe() {
        return "Target for: " + view;
    }

}
