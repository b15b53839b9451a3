package textlayout;

/**
 * A run of text [begin, end) that ScalableTextView measures and places as a unit: a word, or a
 * whole line once words are joined.
 */
public final class LineSegment {
    public final int begin;
    public final int end;
    public final boolean spaceBefore;
    public final boolean lineBreak;
    public float width;

    /**
     * Starts at 0 and is set once the run is measured; the other fields are fixed at construction.
     */
    public LineSegment(int begin, int end, boolean spaceBefore, boolean lineBreak) {
        this.begin = begin;
        this.end = end;
        this.spaceBefore = spaceBefore;
        this.lineBreak = lineBreak;
    }
}
