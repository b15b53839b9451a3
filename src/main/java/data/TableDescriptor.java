package data;

/** The row layout of a table and the fields its views show. */
public final class TableDescriptor {
    /**
     * Layout inflated for each row. The fields are bound into its views.
     */
    public final int itemLayoutId;
    public final TableField[] fields;

    public TableDescriptor(int itemLayoutId, TableField... fields) {
        this.itemLayoutId = itemLayoutId;
        this.fields = fields;
    }
}
