package ads;

import android.graphics.Point;

import java.lang.reflect.Array;
import java.util.Arrays;

/**
 * Two slots, each pairing a screen size ({@code s}) with the ad listener loaded for it
 * ({@code t}, an array of the listener type).
 */
public final class ScreenCache {

    public final Point[] s = new Point[2];

    public final Object[] t;

    public ScreenCache(Class<?> listenerType) {

        t = (Object[]) Array.newInstance(listenerType, 2);

    }

    public final void reset() {

        Arrays.fill(s, null);

        Arrays.fill(t, null);

    }

}
