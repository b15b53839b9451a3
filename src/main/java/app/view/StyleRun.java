/*
 * A text range with its styles, ordered by start position so that runs can be sorted.
 */
package app.view;

import android.text.style.CharacterStyle;

public final class StyleRun implements Comparable
{
    public final int start;
    public final int end;
    public CharacterStyle[] styles;
    public boolean affectsMetrics;
    
    public StyleRun(final int start, final int end) {
        this.start = start;
        this.end = end;
    }
    
    /**
     * Runs with the same start compare as 0 whatever their end, and a null argument ranks this run
     * after it.
     */
    @Override
    public final int compareTo(final Object o) {
        final StyleRun styleRun = (StyleRun)o;
        if (styleRun == null) {
            return 1;
        }
        return this.start - styleRun.start;
    }
}
