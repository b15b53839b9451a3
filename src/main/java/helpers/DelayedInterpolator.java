package helpers;

import android.animation.TimeInterpolator;

/**
 * Runs the base interpolator over the last duration of a delay + duration span: the value stays at
 * 0 during the delay. A null base counts as linear.
 */
public final class DelayedInterpolator implements TimeInterpolator {
    public final TimeInterpolator base;
    public final float start;

    public DelayedInterpolator(TimeInterpolator base, int delay, int duration) {
        this.base = base;
        // E.g. delay 300 and duration 700 give start 0.3. A zero total span gives start 0.
        this.start = delay + duration > 0 ? (float) delay / (delay + duration) : 0f;
    }

    @Override
    public float getInterpolation(float input) {
        // With start 0.3, input 0.65 maps to 0.5 and input 1 maps to 1.
        float t = input <= start ? 0f : (input - start) / (1f - start);
        return base != null ? base.getInterpolation(t) : t;
    }
}
