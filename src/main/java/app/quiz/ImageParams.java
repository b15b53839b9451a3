package app.quiz;

import android.widget.ImageView;

/**
 * A map picture of an entry: the map drawable and the highlight drawable placed on it, at markX of
 * the map's width and markY of its height from the bottom; scale type is always FIT_CENTER.
 */
public final class ImageParams {
   public final float markY;
   public final float markX;
   public final int mapRes;
   public final int markRes;
   public final ImageView.ScaleType scaleType;

   public ImageParams(int mapRes, int markRes, float markX, float markY) {
      this.scaleType = ImageView.ScaleType.FIT_CENTER;
      this.mapRes = mapRes;
      this.markRes = markRes;
      this.markX = markX;
      this.markY = markY;
   }
}
