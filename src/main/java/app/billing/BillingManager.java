/*
 * Wraps one Play Billing client and keeps the shared Session product list in step with it:
 * connects, loads product details and purchases, and rewards, consumes or acknowledges purchases.
 * A successful setup in onBillingSetupFinished queries product details and current purchases, and
 * their callbacks write into each ProductEntry and notify the Session. Consumable purchases grant
 * hints before they are consumed, and other unacknowledged purchases are acknowledged.
 * pendingTokens is shared by both paths, so a token already in it is not requested again.
 * billingClient must be assigned before any method does work, since each one returns early while
 * it is null.
 */
package app.billing;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.dralerex.maps.R;

import data.QuizRepository;

import quiz.main.QuizMainActivity;
import quiz.main.SoundPlayer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import session.Session;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;

public final class BillingManager implements PurchasesUpdatedListener, BillingClientStateListener,
        ProductDetailsResponseListener, ConsumeResponseListener, PurchaseHistoryResponseListener {
    /**
     * Set by the first getInstance call and reused afterwards; the null check takes no lock.
     */
    public static BillingManager instance;
    /**
     * Receives this manager; it is reset after a successful setup, told about every disconnect,
     * and its handler runs deferred consume calls.
     */
    public final RetryScheduler retryScheduler = new RetryScheduler(this);
    /**
     * Each method reads this volatile field once into a local and works on that snapshot, so a
     * concurrent reassignment cannot change the client partway through a call.
     */
    public volatile BillingClient billingClient;
    public Object updateListener;
    /**
     * Purchase tokens with a consume or acknowledge request outstanding; every access locks the
     * set itself.
     */
    public final HashSet pendingTokens = new HashSet();
    /**
     * Holds the latest BillingResponseCode as an Integer, published through postValue by connect
     * and onBillingSetupFinished.
     */
    public final MutableLiveData connectionState = new MutableLiveData();

    public BillingManager() {
        // setValue rather than postValue, so the disconnected state is in place before any
        // observer attaches.
        connectionState.setValue(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED);
    }

    public static BillingManager getInstance() {
        if (instance == null) {
            instance = new BillingManager();
        }
        return instance;
    }

    /**
     * True when some purchased entry has every bit of flags in its capabilityFlags; for example,
     * flags 1 matches an entry with capabilityFlags 3 and a non-pending purchase, and flags 0
     * matches any purchased entry.
     */
    public static boolean hasPurchaseWithFlags(int flags) {
        for (ProductEntry entry : Session.getInstance().products.getValue()) {
            if ((entry.capabilityFlags & flags) == flags && entry.isPurchased()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only when a new connection attempt was started; for an already ready client it
     * publishes OK but does not trigger setup again, so no product query happens on that path.
     */
    public final boolean connect() {
        BillingClient billingClient = this.billingClient;
        if (billingClient == null) {
            return false;
        }
        if (billingClient.isReady()) {
            connectionState.postValue(BillingClient.BillingResponseCode.OK);
            return false;
        }
        connectionState.postValue(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED);
        billingClient.startConnection(this);
        return true;
    }

    public final void consumePurchase(Purchase purchase) {
        AppConfig.log("consumePurchaseAsync: " + purchase);
        String purchaseToken = purchase.getPurchaseToken();
        // The reward runs only the first time a token is seen: the Session records it as
        // processed, so a retried consume skips straight to the consume request and hints are
        // granted once per token.
        if (!Session.getInstance().isPurchaseProcessed(purchaseToken)) {
            boolean processed = false;
            for (String productId : purchase.getProducts()) {
                ProductEntry entry = Session.getInstance().findProduct(productId);
                if (entry != null) {
                    boolean rewarded = false;
                    // Capability bit 2 marks a hint pack; entry.rank hints are added and saved
                    // before the purchase is consumed.
                    if ((entry.capabilityFlags & 2) == 2) {
                        QuizRepository repository = QuizRepository.instance;
                        repository.addHints(entry.rank);
                        repository.save(true);
                        SoundPlayer.play(R.raw.win);
                        rewarded = true;
                    }
                    processed |= rewarded;
                }
            }
            // When no product carried bit 2 the purchase is left unconsumed, so it is neither
            // marked processed nor removed from the store.
            if (!processed) {
                AppConfig.log("ERROR: a consumable purchase is not processed; aborting the consumption process");
                return;
            }
            // Marked before consumeAsync, so a failed consume followed by a retry does not grant
            // the hints again.
            Session.getInstance().markPurchaseProcessed(purchase);
        }
        BillingClient billingClientImpl = this.billingClient;
        if (billingClientImpl == null) {
            return;
        }
        // The token stays in the set until onConsumeResponse removes it, so a second call made
        // before the response arrives is dropped.
        synchronized (this.pendingTokens) {
            if (this.pendingTokens.contains(purchaseToken)) {
                AppConfig.log("Repeated consume request for: " + purchase);
                return;
            }
            this.pendingTokens.add(purchaseToken);
        }
        String consumeToken = purchase.getPurchaseToken();
        if (consumeToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        billingClientImpl.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(consumeToken).build(), this);
    }

    /**
     * Needs a ready client and details on every Session product; with a ready client and an empty
     * product list it returns true.
     */
    public final boolean areAllProductDetailsLoaded() {
        BillingClient billingClientImpl = this.billingClient;
        if (billingClientImpl == null || !billingClientImpl.isReady()) {
            return false;
        }
        Iterator it = Session.getInstance().products.getValue().iterator();
        while (it.hasNext()) {
            if (!((ProductEntry) it.next()).hasProductDetails()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Does not check isReady; only an OK feature response counts as support.
     */
    public final boolean isSubscriptionSupported() {
        BillingClient billingClientImpl = this.billingClient;
        if (billingClientImpl == null) {
            return false;
        }
        BillingResult result = billingClientImpl.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS);
        return result.getResponseCode() == BillingClient.BillingResponseCode.OK;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        AppConfig.log("onBillingSetupFinished(%s): '%s'", AppConfig.responseCodeName(billingResult.getResponseCode()), billingResult.getDebugMessage());
        int responseCode = billingResult.getResponseCode();
        this.connectionState.postValue(Integer.valueOf(responseCode));
        // SERVICE_DISCONNECTED goes to the retry scheduler. OK resets retries and queries details,
        // including subscriptions only when supported, plus current purchases without history. Any
        // other code, such as 3 (BILLING_UNAVAILABLE), only logs after its value has been
        // published.
        if (responseCode != BillingClient.BillingResponseCode.SERVICE_DISCONNECTED) {
            if (responseCode != BillingClient.BillingResponseCode.OK) {
                if (responseCode == 3) {
                    AppConfig.log("Billing is not Available");
                    return;
                }
                return;
            } else {
                this.retryScheduler.reset();
                queryProductDetails(Session.getInstance().buildProductQuery(isSubscriptionSupported()));
                queryPurchases(false);
                return;
            }
        }
        AppConfig.log("Billing Disconnected");
        this.retryScheduler.onDisconnected();
    }

    @Override
    public final void onBillingServiceDisconnected() {
        this.retryScheduler.onDisconnected();
    }

    @Override
    public final void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        AppConfig.log("onConsumeResponse: " + billingResult.getDebugMessage());
        synchronized (this.pendingTokens) {
            this.pendingTokens.remove(purchaseToken);
        }
        int responseCode = billingResult.getResponseCode();
        if (responseCode != BillingClient.BillingResponseCode.OK) {
            AppConfig.log("consumePurchaseAsync: error: %s", AppConfig.responseCodeName(responseCode));
        }
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, List arrayList) {
        AppConfig.log("onProductDetailsResponse(%s): |list| = %d ('%s')", AppConfig.responseCodeName(billingResult.getResponseCode()), Integer.valueOf(arrayList.size()), billingResult.getDebugMessage());
        int responseCode = billingResult.getResponseCode();
        if (responseCode != BillingClient.BillingResponseCode.SERVICE_DISCONNECTED) {
            if (responseCode != BillingClient.BillingResponseCode.OK) {
                return;
            }
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ProductDetails productDetails = (ProductDetails) it.next();
                Session registry = Session.getInstance();
                if (productDetails != null) {
                    ProductEntry entry = registry.findProduct(productDetails.getProductId());
                    if (entry != null) {
                        boolean changed;
                        // Locking the entry shares its monitor with ProductEntry's synchronized
                        // methods, so hasProductDetails and toProductDetailsParams see the
                        // assignment as a whole.
                        synchronized (entry) {
                            if (Objects.equals(entry.productDetails, productDetails)) {
                                changed = false;
                            } else {
                                entry.productDetails = productDetails;
                                changed = true;
                            }
                        }
                        if (changed) {
                            registry.notifyChanged(false);
                        }
                    }
                }
            }
            return;
        }
        this.retryScheduler.onDisconnected();
    }

    @Override
    public final void onPurchaseHistoryResponse(BillingResult billingResult, List list) {
        if (billingResult.getResponseCode() == 0 && list != null && !list.isEmpty()) {
            ArrayList purchases = new ArrayList(list.size());
            AppConfig.log("onPurchaseHistoryResponse");
            Iterator it = list.iterator();
            while (it.hasNext()) {
                PurchaseHistoryRecord purchaseHistoryRecord = (PurchaseHistoryRecord) it.next();
                if (purchaseHistoryRecord != null) {
                    List<String> productIds = purchaseHistoryRecord.getProducts();
                    boolean consumable = false;
                    Iterator it2 = productIds.iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            break;
                        }
                        if (((List) Session.getInstance().consumableProductIds).contains((String) it2.next())) {
                            consumable = true;
                            break;
                        }
                    }
                    if (!consumable) {
                        try {
                            // A record whose JSON fails to parse is skipped; the remaining records
                            // are still processed.
                            purchases.add(new Purchase(purchaseHistoryRecord.getOriginalJson(), purchaseHistoryRecord.getSignature()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            processPurchases(purchases);
        }
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        AppConfig.log("onPurchasesUpdated(%s): |list| = %d ('%s')", AppConfig.responseCodeName(billingResult.getResponseCode()), list != null ? Integer.valueOf(list.size()) : Integer.valueOf(-1), billingResult.getDebugMessage());
        int i = billingResult.getResponseCode();
        if (i != -1) {
            if (i != 0) {
                if (i == 7) {
                    queryPurchases(true);
                    return;
                }
                return;
            } else {
                processPurchases(list);
                return;
            }
        }
        this.retryScheduler.onDisconnected();
    }

    /**
     * For each non-null purchase, it is first stored on the matching entries. It is then consumed
     * if any of its products is consumable, or acknowledged if it is not yet acknowledged, but
     * only when its state is not PENDING.
     */
    public final void processPurchases(List list) {
        String description = "null";
        if (list != null) {
            StringBuilder builder = new StringBuilder();
            for (Purchase purchase : (List<Purchase>) list) {
                builder.append(purchase == null ? "null" : purchase.toString());
                builder.append('\n');
            }
            description = builder.toString();
        }
        AppConfig.log("processPurchases:\n%s", description);
        if (list == null || list.isEmpty()) {
            return;
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Purchase purchase = (Purchase) it.next();
            if (purchase == null) {
                continue;
            }
            Session registry = Session.getInstance();
            boolean changed = false;
            for (String productId : purchase.getProducts()) {
                ProductEntry entry = registry.findProduct(productId);
                // Only entries whose restrictionFlags have bit 2 clear accept purchases; the
                // builder default of 1 passes (1 & 2 == 0), while 2 or 3 is skipped.
                if (entry != null && (entry.restrictionFlags & 2) == 0) {
                    changed |= entry.setPurchase(purchase);
                }
            }
            if (changed) {
                // Runs once per purchase even when several entries changed, and adsDisabled is
                // recomputed from capability bit 1 across all entries.
                registry.notifyChanged(true);
                QuizMainActivity.adsDisabled = hasPurchaseWithFlags(1);
            }
            // purchaseState 4 marks a pending purchase
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PENDING) {
                boolean consumable = false;
                Iterator it2 = purchase.getProducts().iterator();
                while (it2.hasNext()) {
                    if (((List) Session.getInstance().consumableProductIds).contains((String) it2.next())) {
                        consumable = true;
                        break;
                    }
                }
                if (consumable) {
                    RetryScheduler retryScheduler = this.retryScheduler;
                    // Posted to the retry scheduler's handler rather than called directly, so the
                    // reward and consume run later on that handler's thread.
                    retryScheduler.handler.post(() -> consumePurchase(purchase));
                } else if (!purchase.isAcknowledged()) {
                    BillingClient billingClientImpl = this.billingClient;
                    if (billingClientImpl == null) {
                        // Skips only this purchase; it stays unacknowledged until a later
                        // processPurchases pass.
                        continue;
                    }
                    String purchaseToken = purchase.getPurchaseToken();
                    // Uses the same set as consumePurchase, so a token being consumed or
                    // acknowledged is never sent twice while in the set.
                    synchronized (this.pendingTokens) {
                        if (this.pendingTokens.contains(purchaseToken)) {
                            AppConfig.log("Repeated acknowledge request for: " + purchase);
                            continue;
                        }
                        this.pendingTokens.add(purchaseToken);
                    }
                    if (purchaseToken == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    PurchaseTask listener = new PurchaseTask(this, 0, purchaseToken);
                    billingClientImpl.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build(), listener);
                }
            }
        }
    }

    /**
     * Returns quietly when there is no client or the list is empty; results arrive in
     * onProductDetailsResponse because this manager is the listener.
     */
    public final void queryProductDetails(ArrayList list) {
        BillingClient billingClientImpl = this.billingClient;
        if (billingClientImpl == null || list.isEmpty()) {
            return;
        }
        AppConfig.log("queryProductDetailsAsync");
        if (list.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(list).build();
        billingClientImpl.queryProductDetailsAsync(queryProductDetailsParams, this);
    }

    /**
     * History is queried only when includeHistory is true, which happens after ITEM_ALREADY_OWNED,
     * and only for in-app products. Current purchases are queried per type only when the Session
     * lists products of that type, and subscriptions also need feature support; the listeners
     * receive 0 for in-app and 1 for subscriptions.
     */
    public final void queryPurchases(boolean includeHistory) {
        BillingClient billingClientImpl = this.billingClient;
        if (billingClientImpl == null) {
            return;
        }
        AppConfig.log("queryPurchasesAsync: " + includeHistory);
        PurchaseUpdateListener inAppListener = new PurchaseUpdateListener(this, 0);
        PurchaseUpdateListener subscriptionListener = new PurchaseUpdateListener(this, 1);
        if (includeHistory) {
            String productType = "inapp";
            billingClientImpl.queryPurchaseHistoryAsync(QueryPurchaseHistoryParams.newBuilder().setProductType(productType).build(), this);
        }
        if (!((List) Session.getInstance().inAppProducts).isEmpty()) {
            billingClientImpl.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("inapp").build(), inAppListener);
        }
        if (!((List) Session.getInstance().subscriptionProducts).isEmpty() && isSubscriptionSupported()) {
            billingClientImpl.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("subs").build(), subscriptionListener);
        }
    }

    /**
     * Resets retries first. A ready client queries details and, if withPurchases, current
     * purchases. Otherwise it calls connect, and a successful setup then queries both whatever
     * withPurchases was.
     */
    public final void refreshPurchasesAndDetails(boolean withPurchases) {
        BillingClient billingClientImpl = this.billingClient;
        if (billingClientImpl == null) {
            return;
        }
        this.retryScheduler.reset();
        if (billingClientImpl.isReady()) {
            queryProductDetails(Session.getInstance().buildProductQuery(isSubscriptionSupported()));
            if (withPurchases) {
                queryPurchases(false);
                return;
            }
            return;
        }
        connect();
    }
}
