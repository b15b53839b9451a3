/*
 * Tracks one span opened from a StyleRun, keeping only its first style with its bounds and its
 * metrics flag; begin stays writable while end is fixed.
 */
package app.view;

import android.text.style.CharacterStyle;

public final class OpenSpan
{
    public final CharacterStyle style;
    public int begin;
    public final int end;
    public final boolean affectsMetrics;
    
    public OpenSpan(final StyleRun styleRun) {
        CharacterStyle characterStyle;
        // A non-null styles array must hold at least one entry, or styles[0] throws; a null array
        // gives a null style.
        if (styleRun.styles != null) {
            characterStyle = styleRun.styles[0];
        }
        else {
            characterStyle = null;
        }
        this.style = characterStyle;
        this.begin = styleRun.start;
        this.end = styleRun.end;
        this.affectsMetrics = styleRun.affectsMetrics;
    }
}
