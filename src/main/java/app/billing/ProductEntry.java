/*
 * One purchasable product in the Session list, combining fixed display and flag data from a
 * ProductEntryBuilder with the ProductDetails and Purchase that BillingManager fills in. Mutable
 * fields are read and written under the entry's own monitor, which BillingManager also holds when
 * storing details. A purchase is saved as originalJson, a bar and the signature by
 * serializePurchase, and read back by restorePurchase. equals and hashCode cover the id, details
 * and purchase, so a change in either mutable field makes the entry compare differently.
 */
package app.billing;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;

import com.android.billingclient.api.Purchase;

import java.util.List;
import java.util.Objects;

import org.json.JSONException;

public final class ProductEntry {
    public final int capabilityFlags;
    public final int titleRes;
    public final String productIdentifier;
    public final int restrictionFlags;
    public final int iconRes;
    public final int rank;
    public ProductDetails productDetails;   // определен, если |productIdentifier| является валидным продуктовым идентфикатором
    /**
     * Null when nothing is owned; set through setPurchase or restorePurchase.
     */
    public Purchase purchase;

    public ProductEntry(ProductEntryBuilder builder) {
        this.productIdentifier = builder.productId;
        this.restrictionFlags = builder.restriction;
        this.titleRes = builder.titleRes;
        this.iconRes = builder.iconRes;
        this.capabilityFlags = builder.capabilities;
        this.rank = builder.rank;
    }

    /**
     * One-time products need only their details; subscriptions use the first offer's token. The
     * result is null when details are missing or neither offer type is present, so callers must
     * check for null before starting a purchase flow.
     */
    public final synchronized BillingFlowParams.ProductDetailsParams toProductDetailsParams() {
        ProductDetails productdetails = productDetails;
        if (productdetails == null) {
            return null;
        }
        if (productdetails.getOneTimePurchaseOfferDetails() != null) {
            return BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productdetails).build();
        }
        final List subscriptionOffers = productDetails.getSubscriptionOfferDetails();
        if ((subscriptionOffers != null && !subscriptionOffers.isEmpty())) {
            final String offerToken = ((ProductDetails.SubscriptionOfferDetails) subscriptionOffers.get(0)).getOfferToken();
            return BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productdetails).setOfferToken(offerToken).build();
        }
        return null;
    }

    public final synchronized boolean hasProductDetails() {
        return productDetails != null;
    }

    // purchaseState 4 marks a pending purchase
    public final synchronized boolean isPurchased() {
        Purchase pp = purchase;
        return ((pp != null) && (pp.getPurchaseState() != Purchase.PurchaseState.PENDING));
    }

    // Restores the purchase from the "originalJson|signature" form written by serializePurchase()
    public final synchronized void restorePurchase(String serialized) {
        Purchase restored = null;
        if (serialized != null && !serialized.isEmpty()) {
            // The limit of 2 splits only at the first bar, so a saved value "{json}|sig" yields
            // the JSON and "sig". Null, empty or bar-free input, or JSON that fails to parse,
            // leaves purchase null.
            String[] parts = serialized.split("\\|", 2);
            if (parts.length == 2) {
                try {
                    restored = new Purchase(parts[0], parts[1]);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        purchase = restored;
    }

    public final synchronized String serializePurchase() {
        Purchase pp = purchase;
        // Returns null when no purchase is held, which restorePurchase turns back into no
        // purchase.
        return ((pp != null) ? (pp.getOriginalJson() + "|" + pp.getSignature()) : null);
    }

    @Override
    public final synchronized boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProductEntry)) {
            return false;
        }
        ProductEntry entry = (ProductEntry) o;
        // Requires a non-null productIdentifier, since equals is called on it directly.
        return productIdentifier.equals(entry.productIdentifier)
                && Objects.equals(productDetails, entry.productDetails)
                && Objects.equals(purchase, entry.purchase);
    }

    /**
     * Returns true only when the stored purchase actually changed, which BillingManager uses to
     * decide whether to notify the Session; null is accepted and clears the purchase.
     */
    public final synchronized boolean setPurchase(Purchase pm) {
        if (Objects.equals(purchase, pm)) {
            return false;
        }
        purchase = pm;
        return true;
    }

    @Override
    public final synchronized int hashCode() {
        // XORs the same three fields that equals compares, so equal entries always hash alike.
        int value = productIdentifier.hashCode();
        if (productDetails != null) {
            value ^= productDetails.hashCode();
        }
        if (purchase != null) {
            value ^= purchase.hashCode();
        }
        return value;
    }
}
