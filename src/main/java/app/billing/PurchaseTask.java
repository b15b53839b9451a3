/*
 * Acknowledge callback for one purchase: target is cast to BillingManager and argument to the
 * purchase token, the response code's name and debug message are logged, and the token is then
 * removed from the manager's pendingTokens.
 */
package app.billing;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

import config.AppConfig;

public final class PurchaseTask implements AcknowledgePurchaseResponseListener {
    public final Object target;
    public final int kind;
    public final Object argument;

    public PurchaseTask(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        // Вызов после попытки acknowledge покупки
        BillingManager manager = (BillingManager) target;
        String token = (String) argument;
        AppConfig.log("onAcknowledgePurchaseResponse(%s): %s",
            AppConfig.responseCodeName(billingResult.getResponseCode()), billingResult.getDebugMessage());
        // Removal happens for every response code, success or failure, under a lock on
        // pendingTokens itself.
        synchronized (manager.pendingTokens) {
            manager.pendingTokens.remove(token);
        }
    }
}
