package app.billing;

public final class ProductEntryBuilder {
    public final int type;
    public final String productId;
    public final int limit;
    public int rank;
    public int restriction;
    public int capabilities;

    public ProductEntryBuilder(int type, int limit, String productId) {
        this.productId = productId;
        this.type = type;
        this.limit = limit;
        this.restriction = 1;
    }
}
