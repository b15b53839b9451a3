package ads;

import android.graphics.Point;

import java.lang.reflect.Array;
import java.util.Arrays;

/**
 * Two slots, each pairing a screen size ({@code screens}) with the ad listener loaded for it
 * ({@code listeners}, an array of the listener type).
 */
public final class ScreenCache {

    public final Point[] screens = new Point[2];

    public final Object[] listeners;

    public ScreenCache(Class<?> listenerType) {

        // Array.newInstance makes a real array of listenerType, so storing an object of another
        // type throws ArrayStoreException.
        listeners = (Object[]) Array.newInstance(listenerType, 2);

    }

    public final void reset() {

        Arrays.fill(screens, null);

        Arrays.fill(listeners, null);

    }

}
