package app.stats;

/** Progress of a menu group: current of total. */
public final class ProgressCount {
    /**
     * Plain counters; nothing here keeps current within 0 to total.
     */
    public int current;
    public int total;
}
