package modes;

import org.json.JSONException;
import org.json.JSONObject;

import game.GameState;

/** The saved view of a table: sort column and order (2 ascending, 3 descending), scroll row. */
public final class TableState extends GameState {
    public int sortColumnId;
    public int sortOrder;
    public int scrollPosition;

    public TableState(TableMode mode) {
        super(mode);
        reset();
    }

    /** The column at index i of the mode, or null. */
    public TableColumn getColumn(int i) {
        TableColumn[] columns = ((TableMode) mode).columns;
        return i >= 0 && i < columns.length ? columns[i] : null;
    }

    @Override
    public void reset() {
        sortColumnId = ((TableMode) mode).defaultSortColumn;
        sortOrder = 2;
        scrollPosition = 0;
    }

    @Override
    public void load(JSONObject json) {
        // A missing key keeps the column already in the field, which reset() set to the mode's
        // default.
        sortColumnId = json.optInt("sort-column", sortColumnId);
        // Any saved order other than 3, including a missing key, becomes 2, so the order is always
        // 2 or 3.
        sortOrder = json.optInt("sort-order", sortOrder) == 3 ? 3 : 2;
        // A missing scroll position restarts at the top instead of keeping the current one.
        scrollPosition = json.optInt("scroll-position", 0);
    }

    @Override
    public void save(JSONObject json) throws JSONException {
        json.put("sort-column", sortColumnId);
        json.put("sort-order", sortOrder);
        json.put("scroll-position", scrollPosition);
    }
}
