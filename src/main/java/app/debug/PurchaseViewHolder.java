/*
 * Binds one store product row and, on a tap, starts the Play Billing purchase flow for that row's
 * product. The tapped position is looked up in the adapter's basis list, and the product's details
 * are read under a lock on the product. launchBillingFlow is then called with a one-item parameter
 * list built from toProductDetailsParams. If the position, product, billing client, activity,
 * details or parameters are missing, the purchase is skipped. The button sound still plays
 * whenever the row holds a product.
 */
package app.debug;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dralerex.maps.R;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;

import app.billing.BillingManager;
import app.billing.ProductEntry;
import quiz.main.SoundPlayer;
import config.AppConfig;
import layouts.ProductBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PurchaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final ItemAdapter adapter;
    public final ProductBinding binding;

    public PurchaseViewHolder(
            ItemAdapter adapter,
            ProductBinding binding
    ) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
        View view = binding.getRoot();
        // The whole row root is the click target, with this holder as its listener.
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // getBindingAdapterPosition is negative (NO_POSITION) when the holder is not bound; the
        // upper bound also covers a list that shrank after binding.
        int adapterPosition = getBindingAdapterPosition();
        if (adapterPosition < 0 || adapterPosition >= ((List) adapter.basis).size()) {
            return;
        }
        final ProductEntry product = (ProductEntry) ((List) adapter.basis).get(adapterPosition);
        if (product == null) {
            return;
        }

        // adapter.owner must be a StoreDialog; its activity is null once the dialog is detached,
        // which skips the purchase.
        final FragmentActivity activity = ((StoreDialog) adapter.owner).getActivity();

        final BillingManager billingManager = BillingManager.getInstance();
        BillingClient billingClient = billingManager.billingClient;
        if (billingClient != null && activity != null) {
            final ProductDetails productDetails;
            // The field is read once under the product's monitor, and the local copy is used for
            // both the null check and the parameters, so both see the same value.
            synchronized (product) {
                productDetails = product.productDetails;
            }
            if (productDetails != null) {
                BillingFlowParams.ProductDetailsParams args = product.toProductDetailsParams();
                if (args != null) {
                    // validate the products and build the purchase flow parameters
                    List singleList = Collections.singletonList(args);
                    ArrayList productDetailsParamsList = new ArrayList<>(singleList);
                    boolean hasProducts = !productDetailsParamsList.isEmpty();
                    if (!hasProducts) {
                        throw new IllegalArgumentException("Details of the products must be provided.");
                    }
                    BillingFlowParams result = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).build();
                    try {
                        // Exceptions from launching the flow are logged only when they carry a
                        // message; the click still ends with the button sound.
                        billingClient.launchBillingFlow(activity, result);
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
        SoundPlayer.play(R.raw.button);
    }

}
