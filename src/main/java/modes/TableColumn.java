package modes;

/**
 * One column of a table mode: its sort button in the table layout, the button label and the
 * int-array of entry ids in this column's order (0 when the column cannot sort).
 */
public final class TableColumn {
    public final int id;
    public final int buttonId;
    public final int labelRes;
    /**
     * A resource id, or 0 for a column that cannot sort, so it must be checked before it is read.
     */
    public final int orderArrayRes;
    /** The order array once read; TableFragment clears it on create. */
    public int[] cachedOrder;

    public TableColumn(int id, int buttonId, int labelRes, int orderArrayRes) {
        this.id = id;
        this.buttonId = buttonId;
        this.labelRes = labelRes;
        this.orderArrayRes = orderArrayRes;
    }
}
