package game;

import java.util.List;

/**
 * A menu screen: its subgroups and modes by name, and its grid layout.
 */
public final class MenuGroup {
    public final String name;
    public final int titleRes;
    public final int iconRes;
    public final List<String> subgroups;
    public final List<String> modes;
    /** Items per row in portrait (of a 12-column grid) and in landscape; null = default. */
    public final int[] portraitRows;
    public final int[] landscapeRows;
    /** Pairs of item positions to swap; null = none. */
    public final int[] swaps;
    /** Resource to preload before the group is shown; null = none. */
    public final String resourceName;
    public final String parent;

    public MenuGroup(String name, int titleRes, int iconRes, List<String> subgroups, List<String> modes,
                     int[] portraitRows, String parent) {
        this.name = name;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        // The lists are stored as given, so later changes by the caller show here.
        this.subgroups = subgroups;
        this.modes = modes;
        this.portraitRows = portraitRows;
        // This constructor leaves landscape rows, swaps and the preload resource null, so their
        // defaults apply.
        this.landscapeRows = null;
        this.swaps = null;
        this.resourceName = null;
        this.parent = parent;
    }
}
