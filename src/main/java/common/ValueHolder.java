package common;

/**
 * A value built once and kept (AppConfig.promoApps). The first constructor argument is unused.
 */
public final class ValueHolder {
    /**
     * Assigned only in the constructor, so the holder never points at another value later.
     */
    public final Object value;

    public ValueHolder(int unused, Object value) {
        this.value = value;
    }
}
