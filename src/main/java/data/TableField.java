package data;

/** One value shown in a table row: the entry key and the row view that shows it. */
public final class TableField {
    public final String key;
    /**
     * Id of the view inside the row layout that shows this value.
     */
    public final int viewId;

    public TableField(String key, int viewId) {
        this.key = key;
        this.viewId = viewId;
    }
}
