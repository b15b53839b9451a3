package catalog;

/**
 * Another app of the same developer shown in the promo grid: its name, icon and short id, the last
 * part of its package name.
 */
public final class PromoApp {
    public final int nameRes;
    public final int iconRes;
    public final String id;

    public PromoApp(int nameRes, int iconRes, String id) {
        this.nameRes = nameRes;
        this.iconRes = iconRes;
        this.id = id;
    }

    public String getPackageName() {
        // id must be a bare last segment, since the prefix already ends with a dot.
        return "com.dralerex." + id;
    }
}
