package app.billing;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.text.TextUtils;

import androidx.lifecycle.z_2;

import b2.g_2;
import b2.i_2;
import b2.n_2;
import b2.o_2;
import b2.q_2;
import b2.r_2;
import b2.t;
import b2.v_2;
import b2.x_2;
import b2.y_2;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.dralerex.maps.R;
import com.google.android.gms.internal.measurement.m3_2;
import com.google.android.gms.internal.play_billing.h2_2;
import com.google.android.gms.internal.play_billing.p_2;
import com.google.android.gms.internal.play_billing.r2_2;
import com.google.android.gms.internal.play_billing.t1_2;
import com.google.android.gms.internal.play_billing.w1_2;
import com.google.android.gms.internal.play_billing.z1_2;

import data.QuizRepository;

import e.t0_2;

import quiz.main.SoundPlayer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import k.ProductRegistry;

import menu.MenuState;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.AppConfig;

public final class BillingManager implements o_2, i_2 {
    public static BillingManager instance;
    public final PurchaseUpdateHandler eventHandler = new PurchaseUpdateHandler(this);
    public volatile b2.b_2 billingClient;
    public MenuState updateListener;
    public final HashSet pendingTokens = new HashSet();
    public final z_2 connectionState = new z_2();

    public BillingManager() {
        connectionState.h(-1);
    }

    public static BillingManager getInstance() {
        if (instance == null) {
            instance = new BillingManager();
        }
        return instance;
    }

    public static boolean hasPurchaseWithFlags(int flags) {
        for (ProductEntry entry : (List<ProductEntry>) ProductRegistry.getInstance().products) {
            if ((entry.capabilityFlags & flags) == flags && entry.isPurchased()) {
                return true;
            }
        }
        return false;
    }

    public final boolean connect() {
        b2.b_2 billingClient = this.billingClient;
        if (billingClient == null) {
            return false;
        }
        if (billingClient.b()) {
            connectionState.g(0);
            return false;
        }
        connectionState.g(-1);
        int i = 1;
        if (billingClient.b()) {
            p_2.d("BillingClient", "Service connection is valid. No need to re-initialize.");
            billingClient.f.H(AppConfig.successLogEntry(6));
            g(v_2.i);
        } else if (billingClient.a == 1) {
            p_2.e("BillingClient", "Client is already in the process of connecting to billing service.");
            billingClient.f.G(AppConfig.failureLogEntry(37, 6, v_2.d));
            g(v_2.d);
        } else if (billingClient.a == 3) {
            p_2.e("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
            billingClient.f.G(AppConfig.failureLogEntry(38, 6, v_2.j));
            g(v_2.j);
        } else {
            billingClient.a = 1;
            m3_2 receiverHolder = billingClient.d;
            receiverHolder.getClass();
            IntentFilter intentFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
            intentFilter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
            y_2 purchaseReceiver = (y_2) receiverHolder.t;
            Context context = (Context) receiverHolder.s;
            if (!purchaseReceiver.c) {
                int sdkInt = Build.VERSION.SDK_INT;
                m3_2 receiverOwner = purchaseReceiver.d;
                if (sdkInt >= 33) {
                    x_2.r(context, (y_2) receiverOwner.t, intentFilter);
                } else {
                    context.registerReceiver((y_2) receiverOwner.t, intentFilter);
                }
                purchaseReceiver.c = true;
            }
            p_2.d("BillingClient", "Starting in-app billing setup.");
            billingClient.h = new t(billingClient, this);
            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            intent.setPackage("com.android.vending");
            List<ResolveInfo> queryIntentServices = billingClient.e.getPackageManager().queryIntentServices(intent, 0);
            if (queryIntentServices != null && !queryIntentServices.isEmpty()) {
                ServiceInfo serviceInfo = queryIntentServices.get(0).serviceInfo;
                if (serviceInfo != null) {
                    String packageName = serviceInfo.packageName;
                    String serviceName = serviceInfo.name;
                    if (!"com.android.vending".equals(packageName) || serviceName == null) {
                        p_2.e("BillingClient", "The device doesn't have valid Play Store.");
                        i = 40;
                    } else {
                        ComponentName componentName = new ComponentName(packageName, serviceName);
                        Intent intent2 = new Intent(intent);
                        intent2.setComponent(componentName);
                        intent2.putExtra("playBillingLibraryVersion", billingClient.b);
                        if (billingClient.e.bindService(intent2, billingClient.h, 1)) {
                            p_2.d("BillingClient", "Service was bonded successfully.");
                            return true;
                        }
                        p_2.e("BillingClient", "Connection to Billing service is blocked.");
                        i = 39;
                    }
                } else {
                    i = 1;
                }
            } else {
                i = 41;
            }
            billingClient.a = 0;
            p_2.d("BillingClient", "Billing service unavailable on device.");
            m3_2 logger = billingClient.f;
            g_2 unavailable = v_2.c;
            logger.G(AppConfig.failureLogEntry(i, 6, unavailable));
            g(unavailable);
        }
        return true;
    }

    public final void consumePurchase(Purchase purchase) {
        AppConfig.log("consumePurchaseAsync: " + purchase);
        String purchaseToken = purchase.b();
        if (!ProductRegistry.getInstance().isPurchaseProcessed(purchaseToken)) {
            boolean processed = false;
            for (String productId : (ArrayList<String>) purchase.a()) {
                ProductEntry entry = ProductRegistry.getInstance().findProduct(productId);
                if (entry != null && updateListener != null) {
                    boolean rewarded = false;
                    if ((entry.capabilityFlags & 2) == 2) {
                        QuizRepository repository = QuizRepository.instance;
                        repository.addReward(entry.rank);
                        repository.save(true);
                        SoundPlayer.play(R.raw.win);
                        rewarded = true;
                    }
                    processed |= rewarded;
                }
            }
            if (!processed) {
                AppConfig.log("ERROR: a consumable purchase is not processed; aborting the consumption process");
                return;
            }
            ProductRegistry.getInstance().markPurchaseProcessed(purchase);
        }
        b2.b_2 billingClientImpl = this.billingClient;
        if (billingClientImpl == null) {
            return;
        }
        synchronized (this.pendingTokens) {
            if (this.pendingTokens.contains(purchaseToken)) {
                AppConfig.log("Repeated consume request for: " + purchase);
                return;
            }
            this.pendingTokens.add(purchaseToken);
        }
        String consumeToken = purchase.b();
        if (consumeToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        s4.d_2 consumeParams = new s4.d_2(2);
        consumeParams.b = consumeToken;
        if (billingClientImpl.b()) {
            if (billingClientImpl.i(new b2.z_2(billingClientImpl, consumeParams, this, 1), 30000L, new h0.a_2(billingClientImpl, this, consumeParams, 8, 0), billingClientImpl.e()) == null) {
                g_2 failure = billingClientImpl.g();
                billingClientImpl.f.G(AppConfig.failureLogEntry(25, 4, failure));
                h(failure, consumeParams.b);
                return;
            }
            return;
        }
        m3_2 logger = billingClientImpl.f;
        g_2 disconnected = v_2.j;
        logger.G(AppConfig.failureLogEntry(2, 4, disconnected));
        h(disconnected, consumeParams.b);
    }

    public final boolean areAllProductDetailsLoaded() {
        b2.b_2 billingClientImpl = this.billingClient;
        if (billingClientImpl == null || !billingClientImpl.b()) {
            return false;
        }
        Iterator it = ((List) ProductRegistry.getInstance().products).iterator();
        while (it.hasNext()) {
            if (!((ProductEntry) it.next()).hasProductDetails()) {
                return false;
            }
        }
        return true;
    }

    public final boolean isSubscriptionSupported() {
        b2.b_2 billingClientImpl = this.billingClient;
        if (billingClientImpl == null) {
            return false;
        }
        g_2 result;
        if (!billingClientImpl.b()) {
            result = v_2.j;
            if (result.b != 0) {
                billingClientImpl.f.G(AppConfig.failureLogEntry(2, 5, result));
            } else {
                billingClientImpl.f.H(AppConfig.successLogEntry(5));
            }
        } else {
            result = billingClientImpl.i ? v_2.i : v_2.l;
            if (result.b != 0) {
                m3_2 logger = billingClientImpl.f;
                com.google.android.gms.internal.play_billing.y_2 failureBuilder = t1_2.n();
                com.google.android.gms.internal.play_billing.y_2 resultBuilder = z1_2.m();
                int responseCode = result.b;
                resultBuilder.c();
                z1_2.o((z1_2) resultBuilder.s, responseCode);
                String debugMessage = result.c;
                resultBuilder.c();
                z1_2.p((z1_2) resultBuilder.s, debugMessage);
                resultBuilder.c();
                z1_2.q((z1_2) resultBuilder.s, 9);
                failureBuilder.c();
                t1_2.q((t1_2) failureBuilder.s, (z1_2) resultBuilder.a());
                failureBuilder.c();
                t1_2.m((t1_2) failureBuilder.s, 5);
                com.google.android.gms.internal.play_billing.y_2 detailsBuilder = h2_2.m();
                detailsBuilder.c();
                h2_2.o((h2_2) detailsBuilder.s, 2);
                h2_2 details = (h2_2) detailsBuilder.a();
                failureBuilder.c();
                t1_2.r((t1_2) failureBuilder.s, details);
                logger.G((t1_2) failureBuilder.a());
            } else {
                m3_2 logger = billingClientImpl.f;
                com.google.android.gms.internal.play_billing.y_2 successBuilder = w1_2.m();
                successBuilder.c();
                w1_2.p((w1_2) successBuilder.s, 5);
                com.google.android.gms.internal.play_billing.y_2 detailsBuilder = h2_2.m();
                detailsBuilder.c();
                h2_2.o((h2_2) detailsBuilder.s, 2);
                h2_2 details = (h2_2) detailsBuilder.a();
                successBuilder.c();
                w1_2.o((w1_2) successBuilder.s, details);
                logger.H((w1_2) successBuilder.a());
            }
        }
        return result.b == 0;
    }

    public final void g(g_2 billingResult) {
        AppConfig.log("onBillingSetupFinished(%s): '%s'", AppConfig.responseCodeName(billingResult.b), billingResult.c);
        int i = billingResult.b;
        this.connectionState.g(Integer.valueOf(i));
        if (i != -1) {
            if (i != 0) {
                if (i == 3) {
                    AppConfig.log("Billing is not Available");
                    return;
                }
                return;
            } else {
                this.eventHandler.reset();
                queryProductDetails(ProductRegistry.getInstance().buildProductQuery(isSubscriptionSupported()));
                queryPurchases(false);
                return;
            }
        }
        AppConfig.log("Billing Disconnected");
        this.eventHandler.onDisconnected();
    }

    public final void h(g_2 billingResult, String purchaseToken) {
        AppConfig.log("onConsumeResponse: " + billingResult.c);
        synchronized (this.pendingTokens) {
            this.pendingTokens.remove(purchaseToken);
        }
        int i = billingResult.b;
        if (i != 0) {
            AppConfig.log("consumePurchaseAsync: error: %s", AppConfig.responseCodeName(i));
        }
    }

    public final void i(g_2 billingResult, ArrayList arrayList) {
        AppConfig.log("onProductDetailsResponse(%s): |list| = %d ('%s')", AppConfig.responseCodeName(billingResult.b), Integer.valueOf(arrayList.size()), billingResult.c);
        int i = billingResult.b;
        if (i != -1) {
            if (i != 0) {
                return;
            }
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                n_2 productDetails = (n_2) it.next();
                ProductRegistry registry = ProductRegistry.getInstance();
                if (productDetails != null) {
                    ProductEntry entry = registry.findProduct(productDetails.c);
                    if (entry != null) {
                        boolean changed;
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
        this.eventHandler.onDisconnected();
    }

    public final void j(g_2 billingResult, List list) {
        if (billingResult.b == 0 && list != null && !list.isEmpty()) {
            ArrayList purchases = new ArrayList(list.size());
            AppConfig.log("onPurchaseHistoryResponse");
            Iterator it = list.iterator();
            while (it.hasNext()) {
                PurchaseHistoryRecord purchaseHistoryRecord = (PurchaseHistoryRecord) it.next();
                if (purchaseHistoryRecord != null) {
                    ArrayList productIds = new ArrayList();
                    JSONObject json = purchaseHistoryRecord.c;
                    if (json.has("productIds")) {
                        JSONArray productIdArray = json.optJSONArray("productIds");
                        if (productIdArray != null) {
                            for (int i = 0; i < productIdArray.length(); i++) {
                                productIds.add(productIdArray.optString(i));
                            }
                        }
                    } else if (json.has("productId")) {
                        productIds.add(json.optString("productId"));
                    }
                    boolean consumable = false;
                    Iterator it2 = productIds.iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            break;
                        }
                        if (((List) ProductRegistry.getInstance().consumableProductIds).contains((String) it2.next())) {
                            consumable = true;
                            break;
                        }
                    }
                    if (!consumable) {
                        try {
                            purchases.add(new Purchase(purchaseHistoryRecord.a, purchaseHistoryRecord.b));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            processPurchases(purchases);
        }
    }

    public final void k(g_2 billingResult, List list) {
        AppConfig.log("onPurchasesUpdated(%s): |list| = %d ('%s')", AppConfig.responseCodeName(billingResult.b), list != null ? Integer.valueOf(list.size()) : Integer.valueOf(-1), billingResult.c);
        int i = billingResult.b;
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
        this.eventHandler.onDisconnected();
    }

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
            ProductRegistry registry = ProductRegistry.getInstance();
            boolean changed = false;
            for (String productId : (ArrayList<String>) purchase.a()) {
                ProductEntry entry = registry.findProduct(productId);
                if (entry != null && (entry.restrictionFlags & 2) == 0) {
                    changed |= entry.setPurchase(purchase);
                }
            }
            if (changed) {
                registry.notifyChanged(true);
            }
            // purchaseState 4 marks a pending purchase
            if (purchase.c.optInt("purchaseState", 1) != 4) {
                boolean consumable = false;
                Iterator it2 = purchase.a().iterator();
                while (it2.hasNext()) {
                    if (((List) ProductRegistry.getInstance().consumableProductIds).contains((String) it2.next())) {
                        consumable = true;
                        break;
                    }
                }
                if (consumable) {
                    PurchaseUpdateHandler purchaseUpdateHandler = this.eventHandler;
                    purchaseUpdateHandler.handler.post(new t0_2(this, 3, purchase));
                } else if (!purchase.c.optBoolean("acknowledged", true)) {
                    b2.b_2 billingClientImpl = this.billingClient;
                    if (billingClientImpl == null) {
                        continue;
                    }
                    String purchaseToken = purchase.b();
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
                    b2.a_2 acknowledgeParams = new b2.a_2((Object) null);
                    acknowledgeParams.r = purchaseToken;
                    AcknowledgeListener listener = new AcknowledgeListener(this, 0, purchaseToken);
                    if (!billingClientImpl.b()) {
                        m3_2 logger = billingClientImpl.f;
                        g_2 disconnected = v_2.j;
                        logger.G(AppConfig.failureLogEntry(2, 3, disconnected));
                        listener.a(disconnected);
                        continue;
                    }
                    if (TextUtils.isEmpty(acknowledgeParams.r)) {
                        p_2.e("BillingClient", "Please provide a valid purchase token.");
                        m3_2 logger = billingClientImpl.f;
                        g_2 invalidToken = v_2.g;
                        logger.G(AppConfig.failureLogEntry(26, 3, invalidToken));
                        listener.a(invalidToken);
                        continue;
                    }
                    if (!billingClientImpl.l) {
                        m3_2 logger = billingClientImpl.f;
                        g_2 unsupported = v_2.b;
                        logger.G(AppConfig.failureLogEntry(27, 3, unsupported));
                        listener.a(unsupported);
                        continue;
                    }
                    if (billingClientImpl.i(new b2.z_2(billingClientImpl, acknowledgeParams, listener, 2), 30000L, new k.j_2(billingClientImpl, listener, 13), billingClientImpl.e()) == null) {
                        g_2 failure = billingClientImpl.g();
                        billingClientImpl.f.G(AppConfig.failureLogEntry(25, 3, failure));
                        listener.a(failure);
                    }
                }
            }
        }
    }

    public final void queryProductDetails(ArrayList list) {
        b2.b_2 billingClientImpl = this.billingClient;
        if (billingClientImpl == null || list.isEmpty()) {
            return;
        }
        AppConfig.log("queryProductDetailsAsync");
        c.b_2 paramsBuilder = new c.b_2((Object) null);
        if (list.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        HashSet productTypes = new HashSet();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            q_2 product = (q_2) it.next();
            if (!"play_pass_subs".equals(product.b)) {
                productTypes.add(product.b);
            }
        }
        if (productTypes.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        paramsBuilder.s = r2_2.m(list);
        r_2 queryProductDetailsParams = new r_2(paramsBuilder);
        if (!billingClientImpl.b()) {
            m3_2 logger = billingClientImpl.f;
            g_2 disconnected = v_2.j;
            logger.G(AppConfig.failureLogEntry(2, 7, disconnected));
            i(disconnected, new ArrayList());
            return;
        }
        if (!billingClientImpl.p) {
            p_2.e("BillingClient", "Querying product details is not supported.");
            m3_2 logger = billingClientImpl.f;
            g_2 unsupported = v_2.p;
            logger.G(AppConfig.failureLogEntry(20, 7, unsupported));
            i(unsupported, new ArrayList());
            return;
        }
        if (billingClientImpl.i(new b2.z_2(billingClientImpl, queryProductDetailsParams, this, 0), 30000L, new k.j_2(billingClientImpl, this, 11), billingClientImpl.e()) == null) {
            g_2 failure = billingClientImpl.g();
            billingClientImpl.f.G(AppConfig.failureLogEntry(25, 7, failure));
            i(failure, new ArrayList());
        }
    }

    public final void queryPurchases(boolean includeHistory) {
        b2.b_2 billingClientImpl = this.billingClient;
        if (billingClientImpl == null) {
            return;
        }
        AppConfig.log("queryPurchasesAsync: " + includeHistory);
        PurchasesQueryListener inAppListener = new PurchasesQueryListener(this, 0);
        PurchasesQueryListener subscriptionListener = new PurchasesQueryListener(this, 1);
        if (includeHistory) {
            String productType = "inapp";
            if (billingClientImpl.b()) {
                if (billingClientImpl.i(new b2.z_2(billingClientImpl, productType, this, 5), 30000L, new k.j_2(billingClientImpl, this, 12), billingClientImpl.e()) == null) {
                    g_2 failure = billingClientImpl.g();
                    billingClientImpl.f.G(AppConfig.failureLogEntry(25, 11, failure));
                    j(failure, null);
                }
            } else {
                m3_2 logger = billingClientImpl.f;
                g_2 disconnected = v_2.j;
                logger.G(AppConfig.failureLogEntry(2, 11, disconnected));
                j(disconnected, null);
            }
        }
        if (!((List) ProductRegistry.getInstance().inAppProducts).isEmpty()) {
            b2.h_2 inAppParamsBuilder = new b2.h_2();
            inAppParamsBuilder.a = "inapp";
            billingClientImpl.d(new s4.d_2(inAppParamsBuilder), inAppListener);
        }
        if (!((List) ProductRegistry.getInstance().subscriptionProducts).isEmpty() && isSubscriptionSupported()) {
            b2.h_2 subscriptionParamsBuilder = new b2.h_2();
            subscriptionParamsBuilder.a = "subs";
            billingClientImpl.d(new s4.d_2(subscriptionParamsBuilder), subscriptionListener);
        }
    }

    public final void refreshPurchasesAndDetails(boolean withPurchases) {
        b2.b_2 billingClientImpl = this.billingClient;
        if (billingClientImpl == null) {
            return;
        }
        this.eventHandler.reset();
        if (billingClientImpl.b()) {
            queryProductDetails(ProductRegistry.getInstance().buildProductQuery(isSubscriptionSupported()));
            if (withPurchases) {
                queryPurchases(false);
                return;
            }
            return;
        }
        connect();
    }
}
