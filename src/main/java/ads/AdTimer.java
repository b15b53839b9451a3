package ads;

/**
 * App-wide interstitial throttle, in SystemClock.elapsedRealtime() milliseconds: {@code lastShownTime}
 * is the time the last interstitial was shown, {@code nextShowTime} the time before which none may be
 * shown.
 */
public final class AdTimer {

    /**
     * Created once when the class loads, so getInstance never returns null.
     */
    private static final AdTimer instance = new AdTimer();

    public long lastShownTime, nextShowTime;

    public static AdTimer getInstance() {

        return instance;

    }

}
