package app.billing;

import b2.m_2;
import b2.n_2;

import com.android.billingclient.api.Purchase;

import j7.h_2;
import j7.j_2;

import java.util.List;
import java.util.Objects;

import org.json.JSONException;

public final class ProductEntry {
    public final int capabilityFlags;
    public final int type;
    public final String productIdentifier;
    public final int restrictionFlags;
    public final int limit;
    public final int rank;
    public n_2 productDetails;   // определен, если |productIdentifier| является валидным продуктовым идентфикатором
    public Purchase purchase;

    public ProductEntry(ProductEntryBuilder builder) {
        this.productIdentifier = builder.productId;
        this.restrictionFlags = builder.restriction;
        this.type = builder.type;
        this.limit = builder.limit;
        this.capabilityFlags = builder.capabilities;
        this.rank = builder.rank;
    }

    public final synchronized b2.d_2 toProductDetailsParams() {
        n_2 productdetails = productDetails;
        if (productdetails == null) {
            return null;
        }
        if (productdetails.a() != null) {
            j_2 paramsBuilder = new j_2((h_2) null);
            n_2 details = productDetails;
            paramsBuilder.s = details;
            if (details.a() != null) {
                details.a().getClass();
                paramsBuilder.t = details.a().b;
            }
            if (paramsBuilder.s == null) {
                throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
            }
            if (paramsBuilder.t == null) {
                throw new NullPointerException("offerToken is required for constructing ProductDetailsParams.");
            }
            return new b2.d_2(paramsBuilder);
        }
        final List subscriptionOffers = productDetails.h;
        if ((subscriptionOffers != null && !subscriptionOffers.isEmpty())) {
            final j_2 paramsBuilder = new j_2((h_2) null);
            n_2 details = productDetails;
            paramsBuilder.s = details;
            if (details.a() != null) {
                details.a().getClass();
                paramsBuilder.t = details.a().b;
            }
            final String offerToken = ((m_2) subscriptionOffers.get(0)).a;
            paramsBuilder.t = offerToken;
            if (paramsBuilder.s == null) {
                throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
            }
            if (offerToken == null) {
                throw new NullPointerException("offerToken is required for constructing ProductDetailsParams.");
            }
            return new b2.d_2(paramsBuilder);
        }
        return null;
    }

    public final synchronized boolean hasProductDetails() {
        return productDetails != null;
    }

    // purchaseState 4 marks a pending purchase
    public final synchronized boolean isPurchased() {
        Purchase pp = purchase;
        return ((pp != null) && (pp.c.optInt("purchaseState", 1) != 4));
    }

    // Restores the purchase from the "originalJson|signature" form written by serializePurchase()
    public final synchronized void restorePurchase(String serialized) {
        Purchase restored = null;
        if (serialized != null && !serialized.isEmpty()) {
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
        return ((pp != null) ? (pp.a + "|" + pp.b) : null);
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
        return productIdentifier.equals(entry.productIdentifier)
                && Objects.equals(productDetails, entry.productDetails)
                && Objects.equals(purchase, entry.purchase);
    }

    public final synchronized boolean setPurchase(Purchase pm) {
        if (Objects.equals(purchase, pm)) {
            return false;
        }
        purchase = pm;
        return true;
    }

    @Override
    public final synchronized int hashCode() {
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
