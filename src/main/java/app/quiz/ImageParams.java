package app.quiz;

import android.widget.ImageView;

/**
 * Image sizing for an entry; scale type is always FIT_CENTER.
 */
public final class ImageParams {
   public final float padding;
   public final float scale;
   public final int width;
   public final int height;
   public final ImageView.ScaleType scaleType;

   public ImageParams(int width, int height, float scale, float paddingPercent) {
      this.scaleType = ImageView.ScaleType.FIT_CENTER;
      this.width = width;
      this.height = height;
      this.scale = scale;
      // Stored as given, as a percentage.
      this.padding = paddingPercent;
   }
}
