package util;

import android.os.SystemClock;
import android.view.View;

/** Passes a click on unless it comes within half a second of the last one it passed. */
public final class ThrottledClickListener implements View.OnClickListener {
    private static final long INTERVAL_MS = 500;
    private final Runnable action;
    private final View.OnClickListener listener;
    /**
     * One interval back, so the first click always passes, even when elapsedRealtime is still
     * under 500.
     */
    private long lastClick = -INTERVAL_MS;

    public ThrottledClickListener(Runnable action) {
        this.action = action;
        this.listener = null;
    }

    public ThrottledClickListener(View.OnClickListener listener) {
        this.action = null;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // elapsedRealtime keeps counting through wall-clock changes.
        long now = SystemClock.elapsedRealtime();
        // A dropped click leaves lastClick alone, so the window counts from the last click passed
        // on.
        if (now - lastClick < INTERVAL_MS) return;
        lastClick = now;
        if (action != null) action.run();
        else listener.onClick(view);
    }
}
