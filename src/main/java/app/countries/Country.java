package app.countries;

import app.quiz.DataEntry;
import app.quiz.ImageParams;

/**
 * A country: its name (string resource) and its map picture.
 */
public final class Country extends DataEntry {
    public static final String[] KEYS = {"name", "picture"};
    public final int nameRes;
    public final ImageParams picture;

    public Country(int id, int nameRes, ImageParams picture) {
        super(id);
        this.nameRes = nameRes;
        this.picture = picture;
    }

    /** The name also keys the wiki article ("wiki"). */
    @Override
    public int getResId(String key) {
        // Any other key gives 0, which callers must treat as meaning no resource.
        return "name".equals(key) || "wiki".equals(key) ? nameRes : 0;
    }

    /** 0 = text resource, 5 = ImageParams value. */
    @Override
    public int getValueType(String key) {
        // Every key other than picture reports type 0, unknown keys included.
        return "picture".equals(key) ? 5 : 0;
    }

    @Override
    public Object getValue(String key) {
        return "picture".equals(key) ? picture : null;
    }
}
