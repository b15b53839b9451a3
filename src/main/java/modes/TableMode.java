package modes;

import com.dralerex.maps.R;

import app.quiz.DatabaseFactory;
import app.quiz.QuizDatabase;
import data.TableDescriptor;
import data.TableField;
import game.GameMode;
import game.TableConfigBuilder;

/**
 * A reference table of a database: one row per entry, sortable by the name column. The pages it
 * opens show the wiki button (wikiEnabled false keeps the wiki out of the pager menu).
 */
public final class TableMode extends GameMode {
    /**
     * This is a column id, not an array index: the only column sits at index 0.
     */
    public static final int NAME_COLUMN = 1;

    public final QuizDatabase database;
    public final TableColumn[] columns;
    public final int layoutRes = R.layout.fragment_table;
    public final TableDescriptor descriptor =
            new TableDescriptor(R.layout.item_table_row, new TableField("name", R.id.row_name));
    public final boolean keepScroll = true;
    public final boolean wikiEnabled = false;
    /** The key that labels an entry's tab. */
    public final String keyName = "name";
    /** The column sorted on until the user picks one (-1 = none). */
    public final int defaultSortColumn;

    public TableMode(TableConfigBuilder builder) {
        super(builder);
        database = DatabaseFactory.getDatabase(builder.databaseName);
        // The mode has a single column, so index 0 in TableState.getColumn is this column.
        columns = new TableColumn[]{
                new TableColumn(NAME_COLUMN, R.id.button_sort_name, R.string.table_country, builder.nameArray)};
        // Only the exact string "name" selects the name column; null or any other value leaves the
        // table unsorted (-1).
        defaultSortColumn = "name".equals(builder.sortColumn) ? NAME_COLUMN : -1;
    }

    public TableField getField(int index) {
        // An out-of-range index returns null rather than throwing.
        return index >= 0 && index < descriptor.fields.length ? descriptor.fields[index] : null;
    }
}
