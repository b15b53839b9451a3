package app.debug;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.v_2;

import com.dralerex.maps.R;
import com.google.android.gms.internal.play_billing.r2_2;

import app.billing.BillingManager;
import app.billing.ProductEntry;
import quiz.main.SoundPlayer;
import common.AppConfig;
import itembinding.MenuBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A row of the store list. Tapping it launches the billing purchase flow for that row's product.
 */
public final class PurchaseViewHolder extends a1.p1_2 implements View.OnClickListener {

    public final ItemAdapter adapter;
    public final MenuBinding binding;

    public PurchaseViewHolder(
            ItemAdapter adapter,
            MenuBinding binding
    ) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
        View view = binding.getRoot();
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A position outside the item list, negative or too large, ends the click silently with no
        // sound.
        int adapterPosition = d();
        if (adapterPosition < 0 || adapterPosition >= ((List) adapter.items).size()) {
            return;
        }
        final ProductEntry product = (ProductEntry) ((List) adapter.items).get(adapterPosition);
        if (product == null) {
            return;
        }

        final v_2 activity = ((StoreDialog) adapter.owner).z();

        final BillingManager billingManager = BillingManager.getInstance();
        b2.b_2 billingClient = billingManager.billingClient;
        if (billingClient != null && activity != null) {
            final b2.n_2 productDetails;
            // The details are read under the product's own monitor, so writers that lock the
            // product hand over a complete value.
            synchronized (product) {
                productDetails = product.productDetails;
            }
            if (productDetails != null) {
                b2.d_2 args = product.toProductDetailsParams();
                if (args != null) {
                    // validate the products and build the purchase flow parameters
                    List singleList = Collections.singletonList(args);
                    ArrayList productDetailsParamsList = new ArrayList<>(singleList);
                    boolean hasProducts = !productDetailsParamsList.isEmpty();
                    if (!hasProducts) {
                        throw new IllegalArgumentException("Details of the products must be provided.");
                    }
                    b2.d_2 productDetailsParams = (b2.d_2) productDetailsParamsList.get(0);
                    for (int i = 0; i < productDetailsParamsList.size(); i++) {
                        b2.d_2 productDetailsParams2 = (b2.d_2) productDetailsParamsList.get(i);
                        if (productDetailsParams2 == null) {
                            throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                        }
                        if (i != 0) {
                            b2.n_2 details = productDetailsParams2.a;
                            // Entries after the first must share its product type, except
                            // "play_pass_subs".
                            if (!details.d.equals(productDetailsParams.a.d) && !details.d.equals("play_pass_subs")) {
                                throw new IllegalArgumentException("All products should have same ProductType.");
                            }
                        }
                    }
                    String packageNameFromFirstProduct = productDetailsParams.a.b.optString("packageName");
                    for (Object paramsEntry : productDetailsParamsList) {
                        b2.d_2 paramsObject = (b2.d_2) paramsEntry;
                        // The package name must match the first entry's unless either side is
                        // "play_pass_subs".
                        if (!productDetailsParams.a.d.equals("play_pass_subs")
                                && !paramsObject.a.d.equals("play_pass_subs")
                                && !packageNameFromFirstProduct.equals(paramsObject.a.b.optString("packageName"))) {
                            throw new IllegalArgumentException("All products must have the same package name.");
                        }
                    }
                    b2.f_2 result = new b2.f_2(0);
                    // c is true only when the first product has a non-empty packageName.
                    result.c = hasProducts && !((b2.d_2) productDetailsParamsList.get(0)).a.b.optString("packageName").isEmpty();
                    result.a = null;
                    result.b = null;
                    // Both inputs are null, so both flags are false and this check never throws.
                    boolean hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null));
                    boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
                    if (hasOldPurchase && hasExternalTransactionId) {
                        throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                    }
                    androidx.activity.result.h_2 h_2Var = new androidx.activity.result.h_2(null);
                    h_2Var.d = null;
                    h_2Var.b = 0;
                    h_2Var.c = 0;
                    h_2Var.e = null;
                    result.e = h_2Var;
                    result.g = new ArrayList<>();
                    result.d = false;
                    result.f = r2_2.m(productDetailsParamsList);
                    // A launch failure is logged only when the exception carries a message; the
                    // click still plays its sound.
                    try {
                        billingClient.c(activity, result);
                    } catch (Exception e) {
                        String message = e.getMessage();
                        if (message != null) {
                            AppConfig.logError(message);
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        // This plays for every in-range, non-null product, even when the client, activity or
        // details are missing.
        SoundPlayer.play(R.raw.button);
    }

}
