/*
 * Gives a GridLayoutManager the span width of each adapter position by reading it from a fixed
 * table of widths, with a fallback width for positions outside the table.
 */
package app.menu;

import androidx.recyclerview.widget.GridLayoutManager;

public final class ArrayIndexMapper extends GridLayoutManager.SpanSizeLookup
{
    public final int mode;
    
    public final int[] values;
    
    public ArrayIndexMapper(final int[] values, final int mode) {
        super();
        this.mode = mode;
        this.values = values;
    }
    
    @Override
    public final int getSpanSize(final int n) {
        // Mode 0 falls back to 2 for an out-of-range position and any other mode falls back to 6.
        // For example, with values {3,3}, position 5 gets 2 in mode 0 and 6 in mode 1.
        switch (mode) {
            default: {
                if (n < 0 || n >= values.length) {
                    return 6;
                }
                return values[n];
            }
            case 0: {
                if (n < 0 || n >= values.length) {
                    return 2;
                }
                return values[n];
            }
        }
    }
}
