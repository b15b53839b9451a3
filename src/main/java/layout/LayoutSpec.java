package layout;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.List;

/**
 * How a menu is laid out: the column count, the items in adapter order (spacers included) and the
 * span of each position (null when every item takes one column).
 */
public final class LayoutSpec {
    public final int spanCount;
    /**
     * A raw list, because items and spacers of different types share it. Its positions match the
     * span lookup.
     */
    public final List items;
    public final GridLayoutManager.SpanSizeLookup spanLookup;

    public LayoutSpec(int spanCount, List items, GridLayoutManager.SpanSizeLookup spanLookup) {
        this.spanCount = spanCount;
        this.items = items;
        this.spanLookup = spanLookup;
    }
}
