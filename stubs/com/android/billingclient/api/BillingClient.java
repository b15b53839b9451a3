// Stand-in for Google Play Billing (not served here): only what the app calls. No Play Store, no
// network: it connects at once, lists every product asked for with a plain price, and a purchase
// flow ends USER_CANCELED with nothing bought, unless a test called purchaseNext first.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingClient {
    /** Test only: in-app purchases made through purchaseNext and not consumed yet. */
    public static final List<Purchase> owned = new ArrayList<>();
    private static String nextPurchase;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** Test only: the next purchase flow for this product ends with a purchase of it. */
    public static void purchaseNext(String productId) {
        nextPurchase = productId;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    private static BillingResult result(int responseCode) {
        return BillingResult.newBuilder().setResponseCode(responseCode).build();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        handler.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(result(BillingResponseCode.OK));
        });
    }

    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * The feature name is ignored here: any feature is OK once connected, where Play Billing can
     * answer FEATURE_NOT_SUPPORTED.
     */
    public BillingResult isFeatureSupported(String feature) {
        return result(ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED);
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener l) {
        List<ProductDetails> list = new ArrayList<>();
        for (QueryProductDetailsParams.Product p : params.productList) {
            list.add(new ProductDetails(p.productId, p.productType, "$" + (list.size() + 1) + ".99"));
        }
        handler.post(() -> l.onProductDetailsResponse(result(BillingResponseCode.OK), list));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener l) {
        List<Purchase> list = new ArrayList<>(ProductType.INAPP.equals(params.productType) ? owned : Collections.<Purchase>emptyList());
        handler.post(() -> l.onQueryPurchasesResponse(result(BillingResponseCode.OK), list));
    }

    /**
     * History is always empty here, whereas Play Billing returns the account's past purchases.
     */
    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener l) {
        handler.post(() -> l.onPurchaseHistoryResponse(result(BillingResponseCode.OK), new ArrayList<>()));
    }

    /**
     * An unknown token still gets OK here; Play Billing reports ITEM_NOT_OWNED.
     */
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener l) {
        for (int i = owned.size() - 1; i >= 0; i--) {
            if (owned.get(i).getPurchaseToken().equals(params.getPurchaseToken())) {
                owned.remove(i);
            }
        }
        handler.post(() -> l.onConsumeResponse(result(BillingResponseCode.OK), params.getPurchaseToken()));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
        for (int i = 0; i < owned.size(); i++) {
            if (owned.get(i).getPurchaseToken().equals(params.getPurchaseToken())) {
                owned.set(i, purchase(owned.get(i).getProducts().get(0), params.getPurchaseToken(), true));
            }
        }
        handler.post(() -> l.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK)));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String productId = params.productDetailsParamsList.get(0).productDetails.getProductId();
        List<Purchase> bought = null;
        if (productId.equals(nextPurchase)) {
            nextPurchase = null;
            Purchase purchase = purchase(productId, "stand-in-token-" + System.nanoTime(), false);
            owned.add(purchase);
            bought = Collections.singletonList(purchase);
        }
        List<Purchase> purchases = bought;
        handler.post(() -> listener.onPurchasesUpdated(
                result(purchases == null ? BillingResponseCode.USER_CANCELED : BillingResponseCode.OK), purchases));
        return result(BillingResponseCode.OK);
    }

    private static Purchase purchase(String productId, String token, boolean acknowledged) {
        try {
            JSONObject json = new JSONObject().put("productId", productId).put("purchaseToken", token)
                    .put("purchaseState", 0).put("acknowledged", acknowledged);
            return new Purchase(json.toString(), "stand-in");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Play Billing's build throws without a listener or without enablePendingPurchases; this
         * one accepts both and ignores the context.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static final class FeatureType {
        public static final String SUBSCRIPTIONS = "subscriptions";
    }
}
