package core;

import game.GameMode;
import game.MenuGroup;

/**
 * Catalogue of menu groups (the first is the main menu) and the modes they name.
 */
public abstract class BaseModeFactory {
    public final MenuGroup[] groups;

    public BaseModeFactory(MenuGroup[] groups) {
        this.groups = groups;
    }

    /**
     * MenuRepository calls this only for names that have no cached state yet.
     */
    public abstract GameMode createMode(String name);
}
