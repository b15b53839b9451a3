package game;

import modes.TableMode;

/** Settings of a table mode: its database and the order array of the name column. */
public final class TableConfigBuilder extends ModeBuilder {
    public String databaseName;
    public int nameArray;
    /** Key of the column sorted on first ("name"). */
    public String sortColumn;

    public void setDatabaseName(String databaseName) {
        this.databaseName = databaseName;
    }

    public void setNameArray(int nameArray) {
        this.nameArray = nameArray;
    }

    public void sortByName() {
        sortColumn = "name";
    }

    /**
     * Each call builds a new TableMode from the builder's current settings.
     */
    public TableMode build() {
        return new TableMode(this);
    }
}
