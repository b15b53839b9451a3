/*
 * Builds the store dialog. It inflates the store layout, checks each required child view, then
 * wires a hint counter, a product list backed by ItemAdapter, a cancel button and a reload row. It
 * observes the repository's hints, the session's product list and the billing connection state,
 * passing this fragment as the owner. Creating it also asks BillingManager to refresh purchases
 * and details. updateViews sets the status line from whether all product details are loaded, and
 * callers open the dialog under the "dialog" tag.
 */
package app.debug;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralerex.maps.R;
import com.dralerex.quiz.views.Label;

import session.Session;

import app.billing.BillingManager;
import data.QuizRepository;
import observer.LabelUpdater;
import config.AppConfig;

public class StoreDialog extends DialogFragment {

    // Arguments
    private static final String ARG_CONSENT = "arg-consent";
    public static final int DEFAULT_CODE = 0;

    /**
     * Both are set only inside onCreateDialog and stay null before it runs, which updateViews
     * checks for statusText.
     */
    public ItemAdapter productAdapter;
    public TextView statusText;

    /**
     * Build through this factory so that onCreateDialog always finds ARG_CONSENT in the arguments.
     */
    public static StoreDialog newInstance(boolean consent) {
        StoreDialog fragment = new StoreDialog();
        Bundle args = new Bundle();
        args.putBoolean(ARG_CONSENT, consent);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final Context context = requireContext();

        // getBoolean returns false if the key is absent.
        final boolean consent = getArguments().getBoolean(ARG_CONSENT);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());

        // Inflate the view
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with a null parent and false leaves the layout unattached; the AlertDialog
        // takes it through setView below.
        View contentView = inflater.inflate(R.layout.dialog_store, null, false);
        // id is reassigned before each lookup, so when a view is missing it still holds that
        // view's ID for the exception at the end.
        int id = R.id.list_products;
        RecyclerView productList = (RecyclerView) AppConfig.findChildViewById(contentView, id);
        if (productList != null) {
            id = R.id.store_hints;
            Label storeHints = (Label) AppConfig.findChildViewById(contentView, id);
            if (storeHints != null) {
                id = R.id.store_title;
                TextView title = (TextView) AppConfig.findChildViewById(contentView, id);
                if (title != null) {
                    id = R.id.text_store_status;
                    TextView statusText = (TextView) AppConfig.findChildViewById(contentView, id);
                    if (statusText != null) {
                        id = R.id.view_reload;
                        LinearLayout viewReload = (LinearLayout) AppConfig.findChildViewById(contentView, id);
                        if (viewReload != null) {
                            // The cast requires the layout's root view to be a LinearLayout.
                            LinearLayout rootView = (LinearLayout) contentView;
                            this.statusText = statusText;
                            {
                                var hintsHolder = QuizRepository.instance.hints;
                                var lifecycleOwner = this;
                                var labelUpdater = new LabelUpdater(
                                        2,
                                        storeHints
                                );
                                hintsHolder.observe(lifecycleOwner, labelUpdater);
                            }
                            productAdapter = new ItemAdapter(this, context);
                            final var layoutManager = new LinearLayoutManager(context);
                            final var decoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
                            productList.setLayoutManager(layoutManager);
                            productList.setAdapter(productAdapter);
                            productList.addItemDecoration(decoration);
                            // Only a negative button is added, and its listener receives the
                            // consent flag.
                            builder.setTitle(null)
                                    .setNegativeButton(
                                            R.string.button_cancel,
                                            new ConsentClickListener(this, consent)
                                    )
                                    .setView(rootView);
                            final var billingManager = BillingManager.getInstance();
                            final var session = Session.getInstance();
                            var products = session.products;
                            // Product list changes and billing connection changes each get their
                            // own ListUpdateObserver, told apart by the second argument, with this
                            // fragment as owner.
                            products.observe(
                                    this,
                                    new ListUpdateObserver(this, 0)
                            );
                            var connectionObserver = new ListUpdateObserver(this, 1);
                            billingManager.connectionState.observe(
                                    this,
                                    connectionObserver
                            );
                            // A refresh with true is requested only while some product details are
                            // missing; otherwise false is passed.
                            if (!billingManager.areAllProductDetailsLoaded()) {
                                billingManager.refreshPurchasesAndDetails(true);
                            } else {
                                billingManager.refreshPurchasesAndDetails(false);
                            }
                            // The reload row uses OnClickAction kind 0, which refreshes with true
                            // and plays the button sound.
                            viewReload.setOnClickListener(new OnClickAction(0, billingManager));
                            // The dialog is cancelable only without consent. The flag is kept in
                            // the fragment as well, because its dialog may not exist yet while
                            // onCreateDialog is building it.
                            setCancelable(!consent);
                            return builder.create();
                        }
                    }
                }
            }
        }
        // Reached when any required view is missing; because id holds the last ID looked up, the
        // message names the first view that failed.
        final var name = contentView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /**
     * Does nothing before onCreateDialog has set statusText. Shows Reload only once all product
     * details are loaded.
     */
    public final void updateViews() {
        if (statusText != null) {
            if (BillingManager.getInstance().areAllProductDetailsLoaded()) {
                statusText.setText(R.string.Reload);
            } else {
                statusText.setText(R.string.Store_is_not_available);
            }
        }
    }

    /** Shows the dialog under the "dialog" tag, which callers check to open only one. */
    public final void showDialog(FragmentManager fm) {
        show(fm, "dialog");
    }
}
