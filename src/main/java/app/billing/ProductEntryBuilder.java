/*
 * Holds the inputs for a ProductEntry. rank, restriction and capabilities are set after
 * construction, and restriction starts at 1, which leaves bit 2 clear so BillingManager stores
 * purchases for the entry.
 */
package app.billing;

public final class ProductEntryBuilder {
    public final int titleRes;
    public final String productId;
    public final int iconRes;
    public int rank;
    public int restriction;
    public int capabilities;

    public ProductEntryBuilder(int titleRes, int iconRes, String productId) {
        this.productId = productId;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.restriction = 1;
    }
}
