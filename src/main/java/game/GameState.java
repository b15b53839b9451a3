package game;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Mutable, saved state of one mode; the repository keeps one per mode name.
 */
public abstract class GameState {
    public final GameMode mode;
    /** Extra settings of the mode by key (e.g. "letters": an alphabet string); none here. */
    public final Args args = new Args();

    public GameState(GameMode mode) {
        this.mode = mode;
    }

    /**
     * The mode name is the preference key this state is saved under.
     */
    public final String getName() {
        return mode.name;
    }

    public abstract void reset();

    public abstract void load(JSONObject json);

    /**
     * On a JSONException the caller logs it, and the earlier saved value stays.
     */
    public abstract void save(JSONObject json) throws JSONException;

    public static final class Args {
        public final HashMap<String, Object> values = new HashMap<>();
    }
}
