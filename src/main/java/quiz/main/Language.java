package quiz.main;

/**
 * A language the app can be shown in; its menu item id also names it in the language submenu.
 */
public final class Language {
    /** Saved in "language": the language code, with "_" and the country code if any. */
    public final String key;
    /** The language's own name. */
    public final String name;
    /** Shown in parentheses after the name, or null. */
    public final String qualifier;
    public final int icon;
    public final int menuItemId;
    public final String languageCode;
    public final String countryCode;

    public Language(String key, String name, String qualifier, int menuItemId, int icon) {
        this.key = key;
        this.name = name;
        this.qualifier = qualifier;
        this.menuItemId = menuItemId;
        this.icon = icon;
        // Only the first "_" splits the key: "pt_br" gives language "pt" and country "BR", and
        // "en" gives a null country.
        int split = key.indexOf('_');
        languageCode = split < 0 ? key : key.substring(0, split);
        // Locale.ROOT keeps the upper-casing independent of the device's locale rules.
        countryCode = split < 0 ? null : key.substring(split + 1).toUpperCase(java.util.Locale.ROOT);
    }
}
