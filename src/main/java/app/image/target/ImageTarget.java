/*
 * Declares the callbacks a Glide request uses to drive an image destination: load start, failure,
 * result and clear, size measurement with callback registration and removal, and storing the
 * request. It also covers Glide's start and stop lifecycle events.
 */
package app.image.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.SingleRequest;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.transition.Transition;

public interface ImageTarget extends LifecycleListener {
    void onLoadStarted(Drawable placeholderDrawable);
    void getSize(SizeReadyCallback cb);
    void onLoadFailed(Drawable errorDrawable);
    void removeCallback(SizeReadyCallback cb);
    void onResourceReady(Object resource, Transition transition);
    Request getRequest();
    void setRequest(SingleRequest request);
    void onLoadCleared(Drawable placeholder);
}
