/*
 * Gives a GridLayoutManager span widths based on each position's distance from a threshold, using
 * one of three patterns chosen by mode.
 */
package app.menu;

import androidx.recyclerview.widget.GridLayoutManager;

public final class ThresholdMapper extends GridLayoutManager.SpanSizeLookup
{
    public final int mode;
    
    public final int threshold;
    
    public ThresholdMapper(final int threshold, final int mode) {
        super();
        this.mode = mode;
        this.threshold = threshold;
    }
    
    @Override
    public final int getSpanSize(final int n) {
        int size = 3;
        switch (mode) {
            // Mode 0 gives width 1 at threshold-2 and threshold+1, and 2 everywhere else. For
            // example, with threshold 5, positions 3 and 6 get 1.
            case 0: {
                return n == threshold - 2 || n == threshold + 1 ? 1 : 2;
            }
            // Mode 1 gives width 2 from the threshold onward and 3 before it.
            case 1: {
                return n >= threshold ? 2 : size;
            }
            // Other modes give 4 from threshold+2 onward, 6 below threshold-1 or at the threshold
            // itself, and 3 otherwise. For example, with threshold 5, positions 0 to 3 get 6,
            // position 4 gets 3, position 5 gets 6, position 6 gets 3, and position 7 onward gets
            // 4.
            default: {
                if (n >= threshold + 2) {
                    size = 4;
                }
                else if (n < threshold - 1 || n == threshold) {
                    size = 6;
                }
                return size;
            }
        }
    }
}
