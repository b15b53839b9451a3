/*
 * Robolectric tests of the store dialog opened from the main activity's toolbar: the product list,
 * prices and hint balance, flows that buy nothing, a hint pack that is consumed and credited, a
 * remove-ads purchase that is acknowledged and saved, reloading, and reconnecting billing after a
 * lost connection. Before each test the session, billing manager and owned purchases are cleared
 * and the application's onCreate runs again, so the singletons are rebuilt with nothing bought.
 * After each test the activity is destroyed and the same state, plus the adsDisabled flag, is
 * cleared again. BillingClient.purchaseNext picks the product the next purchase flow buys; tests
 * that do not call it expect the flow to change nothing.
 */
package app.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.billing.BillingManager;
import app.billing.ProductEntry;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.dralerex.maps.MainActivity;
import com.dralerex.maps.MainApplication;
import com.dralerex.maps.R;
import com.dralerex.quiz.views.Label;

import data.QuizRepository;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import quiz.main.QuizMainActivity;
import session.Session;

@RunWith(RobolectricTestRunner.class)
public class StoreDialogTest {
    /**
     * Product ids of the first row (the $1.99 hint pack) and the fourth row (remove ads).
     */
    private static final String BRONZE = "com.dralerex.maps.hints_bronze";
    private static final String REMOVE_ADS = "com.dralerex.maps.remove_ads";
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private StoreDialog store;

    @Before
    public void openStore() {
        // The singletons outlive a test: start from the app's own set-up with nothing bought
        Session.instance = null;
        BillingManager.instance = null;
        BillingClient.owned.clear();
        ((MainApplication) RuntimeEnvironment.getApplication()).onCreate();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The store menu entry opens the store dialog under the tag "dialog".
        activity.binding.toolbar.getMenu().performIdentifierAction(R.id.menu_store, 0);
        idle();
        store = (StoreDialog) activity.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    @After
    public void close() {
        controller.destroy();
        // Nothing bought here may reach later tests
        BillingClient.owned.clear();
        Session.instance = null;
        BillingManager.instance = null;
        QuizMainActivity.adsDisabled = false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the list's i-th child view, which matches adapter position i only while the list is
     * not scrolled.
     */
    private View row(int i) {
        RecyclerView list = store.getDialog().findViewById(R.id.list_products);
        return list.getChildAt(i);
    }

    private String price(int i) {
        return ((TextView) row(i).findViewById(R.id.product_price)).getText().toString();
    }

    private String balance() {
        return ((Label) store.getDialog().findViewById(R.id.store_hints)).getText().toString();
    }

    private List<ProductEntry> products() {
        return Session.getInstance().products.getValue();
    }

    @Test
    public void listsTheFourProductsWithPricesAndTheBalance() {
        // Four products are listed, from $1.99 in the first row to $4.99 for remove ads in the
        // last; the status line shows the reload text.
        assertEquals(4, store.productAdapter.getItemCount());
        assertEquals("$1.99", price(0));
        assertEquals("$4.99", price(3));
        assertEquals(activity.getString(R.string.remove_ads),
                ((TextView) row(3).findViewById(R.id.product_title)).getText().toString());
        assertEquals("Hints: " + QuizRepository.instance.getHints(), balance());
        assertEquals(activity.getString(R.string.Reload),
                ((TextView) store.getDialog().findViewById(R.id.text_store_status)).getText().toString());
    }

    @Test
    public void unpaidFlowChangesNothing() {
        int hints = QuizRepository.instance.getHints();
        // Without purchaseNext these clicks start flows that buy nothing, so hints, the ad flag
        // and the remove-ads price must stay unchanged.
        row(0).performClick();
        row(3).performClick();
        idle();
        assertEquals(hints, QuizRepository.instance.getHints());
        assertFalse(BillingManager.hasPurchaseWithFlags(1));
        assertFalse(QuizMainActivity.adsDisabled);
        assertEquals("$4.99", price(3));
    }

    @Test
    public void boughtHintPackIsConsumedAndCreditedOnce() {
        int hints = QuizRepository.instance.getHints();
        BillingClient.purchaseNext(BRONZE);
        row(0).performClick();
        // The token is read before idle(), because consuming the purchase empties the owned list.
        String token = BillingClient.owned.get(0).getPurchaseToken();
        idle();
        // The bronze pack credits 1000 hints, both in the repository and in the dialog's balance
        // text.
        assertEquals(hints + 1000, QuizRepository.instance.getHints());
        assertEquals("Hints: " + (hints + 1000), balance());
        assertTrue(BillingClient.owned.isEmpty());
        assertEquals("$1.99", price(0));
        // After a restart the purchase is known as credited, so it is not credited again
        Session restarted = new Session(activity, products().toArray(new ProductEntry[0]));
        assertTrue(restarted.isPurchaseProcessed(token));
    }

    @Test
    public void boughtRemoveAdsIsAcknowledgedSavedAndTurnsAdsOff() {
        BillingClient.purchaseNext(REMOVE_ADS);
        row(3).performClick();
        idle();
        // Remove ads must be acknowledged rather than consumed, turn ads off and show its row as
        // purchased and disabled.
        assertTrue(BillingClient.owned.get(0).isAcknowledged());
        assertTrue(QuizMainActivity.adsDisabled);
        assertEquals(activity.getString(R.string._Purchased_), price(3));
        assertFalse(row(3).isEnabled());
        // Saved: a new registry over fresh entries restores the purchase
        products().get(3).restorePurchase(null);
        new Session(activity, products().toArray(new ProductEntry[0]));
        assertTrue(products().get(3).isPurchased());
    }

    @Test
    public void reloadAsksTheStoreAgain() throws Exception {
        // Bought elsewhere: only a new query of the store finds it
        BillingClient.owned.add(new Purchase("{\"productId\":\"" + REMOVE_ADS
                + "\",\"purchaseToken\":\"t1\",\"acknowledged\":true}", "s"));
        store.getDialog().findViewById(R.id.view_reload).performClick();
        idle();
        assertEquals(activity.getString(R.string._Purchased_), price(3));
    }

    @Test
    public void lostConnectionIsRetriedAfterFiveSeconds() {
        BillingManager manager = BillingManager.getInstance();
        manager.billingClient.endConnection();
        manager.onBillingServiceDisconnected();
        // At 4.9 s the client is still not ready, and at 5.1 s it is, which pins the retry delay
        // to about five seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertFalse(manager.billingClient.isReady());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(manager.billingClient.isReady());
    }
}
