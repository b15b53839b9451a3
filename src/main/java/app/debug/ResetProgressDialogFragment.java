package app.debug;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.dralerex.maps.R;

import game.MenuGroup;
import data.MenuRepository;

public class ResetProgressDialogFragment
    extends DialogFragment {
  public static final int DEFAULT_ARG = 0;

  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState) {
    final String scope = getArguments().getString("group-name");
    // With no "group-name" argument, or an unknown group, group is null and the title names no
    // group; group is passed on to the OK listener as it is.
    final MenuGroup group = null != scope ? MenuRepository.getGroup(scope) : null;
    AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
    Resources resources = getResources();
    if (null != group) {
      CharSequence resetTitle = resources.getString(R.string.Reset_Progress);
      CharSequence groupTitle = resources.getString(group.titleRes);
      // Gives "<reset title> (<group name>)".
      final CharSequence title = String.format("%s (%s)", resetTitle, groupTitle);
      builder.setTitle(title);
    } else {
      builder.setTitle(R.string.Reset_Progress);
    }
    builder.setMessage(R.string.Reset_all_progress);
    builder.setPositiveButton(R.string.button_ok,
                new DialogClickListener(2, group))
            .setNegativeButton(R.string.button_cancel,
                new DialogButtonListener(3));
    return builder.create();
  }
}
