package app.image.target;

import android.widget.ImageView;

/**
 * setResourceInternal casts every target to this class and uses type to pick Bitmap or Drawable.
 */
public final class SwitchableImageViewTarget extends ImageViewTarget {
    // 0 shows Bitmap resources, any other value Drawable resources
    public final int type;

    public SwitchableImageViewTarget(ImageView view, int type) {
        super(view);
        this.type = type;
    }

}
