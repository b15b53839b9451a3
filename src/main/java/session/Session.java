/*
 * Builds the consumable, in-app and subscription lists from the given entries and restores each
 * entry's saved purchase string. Purchases are written back only through notifyChanged(true),
 * which also republishes the list. Processed tokens are kept in a separate "processed" string set
 * in the same preferences. The constructor does not set the static instance field, so getInstance
 * returns null until some caller assigns it.
 */
package session;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;

import androidx.lifecycle.MutableLiveData;

import app.billing.ProductEntry;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The product registry: the products MainApplication lists, with their purchases saved in the
 * "purchases" preferences (one "originalJson|signature" per product id) and the tokens of the
 * consumable purchases already credited, so a restart neither loses nor credits twice.
 * Restriction bits: 1 in-app, 2 consumable, 4 subscription, 8 hidden.
 */
public final class Session {
    public static Session instance;
    private final ProductEntry[] entries;
    private final SharedPreferences prefs;
    public final MutableLiveData<List<ProductEntry>> products;
    public final List<String> consumableProductIds = new ArrayList<>();
    public final List<ProductEntry> inAppProducts = new ArrayList<>();
    public final List<ProductEntry> subscriptionProducts = new ArrayList<>();
    /** The last purchase list answered for in-app (1) and subscription (4) queries. */
    public final SparseArray<List<Purchase>> recorded = new SparseArray<>();

    public Session(Context context, ProductEntry[] entries) {
        this.entries = entries;
        prefs = context.getSharedPreferences("purchases", Context.MODE_PRIVATE);
        for (ProductEntry entry : entries) {
            // A product that was never saved passes null to restorePurchase.
            entry.restorePurchase(prefs.getString(entry.productIdentifier, null));
            if ((entry.restrictionFlags & 2) != 0) {
                consumableProductIds.add(entry.productIdentifier);
            }
            // Bit 4 puts an entry in subscriptions and every other entry, flags 0 included, in
            // in-app, so each entry lands in exactly one of the two lists. Bit 2 is checked on its
            // own and can hold for either kind.
            if ((entry.restrictionFlags & 4) != 0) {
                subscriptionProducts.add(entry);
            } else {
                inAppProducts.add(entry);
            }
        }
        // The value exists from construction, so observers get the list before any notifyChanged.
        products = new MutableLiveData<>(Arrays.asList(entries));
    }

    public static Session getInstance() {
        return instance;
    }

    /**
     * Linear scan that returns the first entry with an equal identifier, or null.
     */
    public ProductEntry findProduct(String productId) {
        for (ProductEntry entry : entries) {
            if (entry.productIdentifier.equals(productId)) {
                return entry;
            }
        }
        return null;
    }

    public boolean isPurchaseProcessed(String purchaseToken) {
        // When the set was never stored, the default is the empty set, so every token counts as
        // unprocessed.
        return prefs.getStringSet("processed", Collections.emptySet()).contains(purchaseToken);
    }

    public void markPurchaseProcessed(Purchase purchase) {
        // The set returned by getStringSet must not be modified, so the tokens are copied into a
        // new set first. Adding a token that is already there changes nothing.
        Set<String> tokens = new HashSet<>(prefs.getStringSet("processed", Collections.emptySet()));
        tokens.add(purchase.getPurchaseToken());
        prefs.edit().putStringSet("processed", tokens).apply();
    }

    /** Publishes the products again; with save, their purchases are written first. */
    public void notifyChanged(boolean save) {
        if (save) {
            SharedPreferences.Editor editor = prefs.edit();
            for (ProductEntry entry : entries) {
                // Every entry overwrites its previous value, all in one editor that is applied
                // asynchronously.
                editor.putString(entry.productIdentifier, entry.serializePurchase());
            }
            editor.apply();
        }
        // postValue lets this run off the main thread; observers get a new list over the same
        // entries.
        products.postValue(Arrays.asList(entries));
    }

    /** The products to ask details for: the in-app ones, plus subscriptions where supported. */
    public ArrayList<QueryProductDetailsParams.Product> buildProductQuery(boolean subscriptions) {
        ArrayList<QueryProductDetailsParams.Product> query = new ArrayList<>();
        for (ProductEntry entry : entries) {
            // Membership comes from the list built in the constructor. For example, with
            // subscriptions false an entry with bit 4 is skipped and all the others are queried as
            // INAPP.
            boolean subscription = subscriptionProducts.contains(entry);
            if (!subscription || subscriptions) {
                query.add(QueryProductDetailsParams.Product.newBuilder().setProductId(entry.productIdentifier)
                        .setProductType(subscription ? BillingClient.ProductType.SUBS : BillingClient.ProductType.INAPP)
                        .build());
            }
        }
        return query;
    }

    public void recordPurchases(int kind, List<Purchase> purchases) {
        // A later list for the same kind replaces the earlier one.
        recorded.put(kind, purchases);
    }
}
