/*
 * Purchase query callback that, only when the response code is 0, records the returned list in the
 * Session singleton under a tag chosen by kind and then passes the same list to
 * owner.processPurchases; any other response code is ignored.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

import session.Session;

public final class PurchaseUpdateListener implements PurchasesResponseListener {
    public final int kind;
    public final BillingManager owner;

    public PurchaseUpdateListener(BillingManager manager, int kind) {
        this.kind = kind;
        this.owner = manager;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult result, List purchases) {
        switch (kind) {
        case 0:
            if (result.getResponseCode() == 0) {
                Session.getInstance().recordPurchases(1, purchases);
                owner.processPurchases(purchases);
            }
            break;
        // Every kind other than 0, for example 3, records with tag 4.
        default:
            if (result.getResponseCode() == 0) {
                Session.getInstance().recordPurchases(4, purchases);
                owner.processPurchases(purchases);
            }
        }
    }
}
