package app.image.target;

import android.graphics.drawable.Drawable;

/**
 * The calls the image loader makes on a target: start, size, failure, ready, request storage and
 * clear.
 */
public interface ImageTarget extends i3.e_2 {
    void onLoadStarted(Drawable placeholderDrawable);
    void getSize(SizeReadyCallback cb);
    void onLoadFailed(Drawable errorDrawable);
    void removeCallback(SizeReadyCallback cb);
    void onResourceReady(Object resource, m3.d_2 transition);
    k3.b_2 getRequest();
    void setRequest(k3.e_2 request);
    void onLoadCleared(Drawable placeholder);
}
