package app.billing;

import b2.g_2;
import b2.p_2;

import java.util.List;

import session.Session;

public final class PurchaseUpdateListener implements p_2 {
    public final int kind;
    public final BillingManager owner;

    public PurchaseUpdateListener(BillingManager manager, int kind) {
        this.kind = kind;
        this.owner = manager;
    }

    /**
     * Only response code 0 is handled; other results are dropped. Kind 0 records under 1, and
     * every other kind records under 4.
     */
    public final void a(g_2 result, List purchases) {
        switch (kind) {
        case 0:
            if (result.b == 0) {
                Session.getInstance().recordPurchases(1, purchases);
                owner.processPurchases(purchases);
            }
            break;
        default:
            if (result.b == 0) {
                Session.getInstance().recordPurchases(4, purchases);
                owner.processPurchases(purchases);
            }
        }
    }
}
