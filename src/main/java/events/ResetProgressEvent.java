package events;

import game.MenuGroup;

/** Posted after the progress of a group (null = everything) was reset. */
public final class ResetProgressEvent {
    public final MenuGroup group;
    /**
     * Kept next to the group, so subscribers can compare by name.
     */
    public final String groupName;

    public ResetProgressEvent(MenuGroup group) {
        this.group = group;
        this.groupName = group != null ? group.name : null;
    }
}
