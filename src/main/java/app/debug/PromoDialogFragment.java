/*
 * Shows the promo apps as a two-column grid in an AlertDialog that has only a cancel button.
 * onCreateDialog inflates dialog_promo, checks that the list view exists, and attaches a grid
 * layout manager and a kind 0 ItemAdapter before building the dialog.
 */
package app.debug;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralerex.maps.R;

import config.AppConfig;

public class PromoDialogFragment
    extends DialogFragment {
  public static final int DEFAULT_ARG = 0;

  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState) {
    View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_promo, null, false);
    RecyclerView list = (RecyclerView) AppConfig.findChildViewById(view, R.id.list_promo);
    if (list == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(view.getResources().getResourceName(R.id.list_promo)));
    }
    // The cast requires the root of dialog_promo to be a LinearLayout; that root becomes the
    // dialog's view.
    LinearLayout layout = (LinearLayout) view;
    list.setLayoutManager(new GridLayoutManager(requireContext(), 2));
    list.setAdapter(new ItemAdapter(this, requireContext()));
    AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
    builder.setTitle(R.string.Promo_o)
        .setNegativeButton(R.string.button_cancel, new DialogButtonListener(2)).setView(layout);
    return builder.create();
  }
}
