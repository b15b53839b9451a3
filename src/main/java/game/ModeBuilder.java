package game;

/**
 * Mutable settings shared by every mode builder; the built GameMode copies them.
 */
public class ModeBuilder {
    /**
     * GameMode reads these fields directly. The setters are final, so subclasses cannot change how
     * they are set.
     */
    public String name;
    public int title;
    public int picture;
    /** 0 means no subtitle. */
    public int subtitle;
    /** The mode may be started again after it is won. */
    public boolean reuse;

    public final void setName(String name) {
        this.name = name;
    }

    public final void setTitle(int title) {
        this.title = title;
    }

    public final void setPicture(int picture) {
        this.picture = picture;
    }

    public final void setSubtitle(int subtitle) {
        this.subtitle = subtitle;
    }

    public final void enableReuse() {
        reuse = true;
    }
}
