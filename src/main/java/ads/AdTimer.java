package ads;

/**
 * App-wide interstitial throttle, in SystemClock.elapsedRealtime() milliseconds: {@code a} is the
 * time the last interstitial was shown, {@code b} the time before which none may be shown.
 */
public final class AdTimer {

    private static final AdTimer instance = new AdTimer();

    public long a, b;

    public static AdTimer a() {

        return instance;

    }

}
