package game;

/**
 * Immutable definition of one mode: its id, title, picture and subtitle (0 = none).
 */
public class GameMode {
    public final String name;
    public final int titleRes;
    public final int iconRes;
    public final int descriptionRes;

    /**
     * Values are copied, so later changes to the builder do not affect this mode.
     */
    public GameMode(ModeBuilder builder) {
        name = builder.name;
        titleRes = builder.title;
        iconRes = builder.picture;
        descriptionRes = builder.subtitle;
    }
}
