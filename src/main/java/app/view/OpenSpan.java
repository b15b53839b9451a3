package app.view;

import android.text.style.CharacterStyle;

public final class OpenSpan
{
    public final CharacterStyle span;
    public int start;
    public final int end;
    public final boolean enabled;
    
    public OpenSpan(final StyleRun styleRun) {
        CharacterStyle characterStyle;
        // Only the first span of the run is kept; a run with null spans gives a null span.
        if (styleRun.spans != null) {
            characterStyle = styleRun.spans[0];
        }
        else {
            characterStyle = null;
        }
        this.span = characterStyle;
        this.start = styleRun.start;
        this.end = styleRun.end;
        this.enabled = styleRun.enabled;
    }
}
