package util;

import java.util.Random;

public final class RandomUtil {
    public static final Random random = new Random();

    /** A random number from lo to hi, both included; lo when hi < lo. */
    public static int nextInt(int lo, int hi) {
        // Adding 1 makes hi reachable: nextInt(3, 5) draws from 3, 4 and 5.
        return hi <= lo ? lo : lo + random.nextInt(hi - lo + 1);
    }
}
