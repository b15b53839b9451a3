/*
 * Collects a menu group's title, icon, name, child names and grid rows. build() then wraps the
 * name arrays in read-only lists for the MenuGroup.
 */
package menu;

import java.util.Arrays;
import java.util.Collections;

import game.MenuGroup;

/**
 * Settings of one menu group; build() makes the immutable MenuGroup.
 */
public final class MenuGroupBuilder {
    public final int titleRes;
    public final int iconRes;
    public final String name;
    /**
     * Both arrays start empty, so a group built without them lists no subgroups or modes instead
     * of null.
     */
    public String[] groupNames = {};
    public String[] modeNames = {};
    public int[] portraitRows;
    public String parent;

    public MenuGroupBuilder(int titleRes, int iconRes, String name) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.name = name;
    }

    public MenuGroup build() {
        // Arrays.asList is backed by the array and does not copy it, so writing into groupNames
        // after build() would show through.
        return new MenuGroup(name, titleRes, iconRes, Collections.unmodifiableList(Arrays.asList(groupNames)),
                Collections.unmodifiableList(Arrays.asList(modeNames)), portraitRows, parent);
    }
}
