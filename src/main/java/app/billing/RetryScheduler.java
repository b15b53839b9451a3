/*
 * Reconnect timer on the main looper: onDisconnected posts this Runnable once, each run calls
 * owner.connect() and reposts with a doubled delay while that returns true, and reset cancels and
 * restores the 5000 ms start; all three share one monitor.
 */
package app.billing;

import android.os.Handler;
import android.os.Looper;

public final class RetryScheduler implements Runnable {
    public final BillingManager owner;
    public final Handler handler;
    public int retryCount;
    public long delayMillis;
    public boolean scheduled;

    public RetryScheduler(BillingManager manager) {
        owner = manager;
        handler = new Handler(Looper.getMainLooper());
        retryCount = 0;
        delayMillis = 5000L;
        scheduled = false;
    }

    public final synchronized void onDisconnected() {
        // The scheduled flag collapses repeated disconnects during a pending retry into a single
        // post.
        if (scheduled) {
            return;
        }
        scheduled = true;
        handler.postDelayed(this, delayMillis);
    }

    public final synchronized void reset() {
        if (scheduled) {
            handler.removeCallbacksAndMessages(null);
            retryCount = 0;
            delayMillis = 5000L;
            scheduled = false;
        }
    }

    @Override
    public final synchronized void run() {
        // Пока connect() возвращает true, повторяем не более 5 раз,
        // каждый раз удваивая задержку.
        if (owner.connect()) {
            // Starting from 5000 ms, the reposts wait 10, 20, 40, 80 and 160 s; on the sixth run
            // retryCount is already 5, so control falls through to reset.
            if (retryCount < 5) {
                ++retryCount;
                delayMillis *= 2L;
                handler.postDelayed(this, delayMillis);
                return;
            }
        }
        reset();
    }
}
