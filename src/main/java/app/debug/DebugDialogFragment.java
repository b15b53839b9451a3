package app.debug;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import ads.AdManager;
import ads.QuizHost;

import com.dralerex.maps.R;
import com.google.ads.consent.ConsentStatus;

import consent.ConsentManager;

import quiz.main.AnimationSettings;
import quiz.main.QuizMainActivity;

import java.util.Map;
import java.util.TreeMap;
import java.util.WeakHashMap;

/**
 * Debug dialog that lists tracked objects and ad-consent state. Its buttons are wired by
 * DebugDialogFragment_ViewBinding.
 */
public class DebugDialogFragment extends DialogFragment {
  public Unbinder unbinder;

  /**
   * These fields are filled by DebugDialogFragment_ViewBinding and set back to null by its unbind.
   */
  @BindView(R.id.text_objects) public TextView textObjects;
  @BindView(R.id.text_consent) public TextView textConsent;
  @BindView(R.id.checkbox_menu_animations) public CheckBox checkMenuAnimations;

  @BindView(R.id.image_label) public ImageView imageLabel;
  @BindView(R.id.image_ref_label) public ImageView imageRefLabel;

  /** The tracked objects still alive (weakly held), listed by describeObjects. */
  public static final Map<Object, Boolean> trackedObjects = new WeakHashMap<>();

  public DebugDialogFragment() {
    super();
    // Registers every instance so it appears in describeObjects.
    trackedObjects.put(this, Boolean.TRUE);
  }

  @Override
  public void onDestroyView() {
    // The guard lets onDestroyView run before onCreateDialog has bound the views, or run twice,
    // without a second unbind, which would throw.
    if (unbinder != null) {
      unbinder.unbind();
      unbinder = null;
    }

    super.onDestroyView();
  }

  @Override
  public void onResume() {
    super.onResume();

    // Refreshes the debug text on each resume, so the values are current.
    updateDebugInfo();
  }


  /**
   * Throws IllegalStateException when the host is not a QuizHost or has no AdManager. The
   * ad buttons then fail at once instead of using null.
   */
  public final AdManager getAdManager() {
    // getActivity is null once the fragment is detached. The instanceof test then fails and the
    // method throws.
    FragmentActivity activity = getActivity();
    if (activity instanceof QuizHost) {
      AdManager adManager = ((QuizMainActivity) activity).adManager;
      if (adManager != null) {
        return adManager;
      }
    }

    throw new IllegalStateException();
  }


  public final void updateDebugInfo() {
    // Both fields are null-checked because this also runs from click handlers and onResume,
    // possibly after unbind cleared them.
    if (textObjects != null) {
      textObjects.setText( describeObjects() );
    }
    if (textConsent != null) {
      final ConsentManager consent = ConsentManager.getInstance();

      // canShowConsentDialog is true only when consent is required and the status is still
      // UNKNOWN.
      String line1 = String.format("updated = %b, canShowConsentDialog = %b\n",
          consent.infoUpdated, consent.consentRequired && consent.consentStatus == ConsentStatus.UNKNOWN);
      // When consentInformation is null, the internal values print as "null" instead of throwing.
      String line2 = String.format("status = %s (internal status = %s)\n",
          consent.consentStatus, consent.consentInformation == null ? "null" : consent.consentInformation.getConsentStatus());
      String line3 = String.format("eea = %b (internal eea = %s)\n",
          consent.consentRequired, consent.consentInformation == null ? "null" : consent.consentInformation.isRequestLocationInEeaOrUnknown());

      textConsent.setText( line1 + line2 + line3 );
    }
  }

  /** One line per class of the tracked objects still alive, with their count. */
  public static String describeObjects() {
    // The TreeMap sorts the lines by simple class name. Example: two live DebugDialogFragment
    // objects give the line "DebugDialogFragment = 2".
    Map<String, Integer> counts = new TreeMap<>();
    // Keys that have been collected drop out of the weak map, so only objects still reachable
    // elsewhere are counted.
    for (Object o : trackedObjects.keySet()) {
      counts.merge(o.getClass().getSimpleName(), 1, Integer::sum);
    }
    StringBuilder text = new StringBuilder();
    for (Map.Entry<String, Integer> e : counts.entrySet()) {
      text.append(e.getKey()).append(" = ").append(e.getValue()).append('\n');
    }
    return text.toString();
  }

  /** Consuming purchases, and turning ads off without one, is allowed only in a debuggable build. */
  public final boolean isConsumeEnabled() {
    // FLAG_DEBUGGABLE is one bit of flags, so it is masked out rather than compared.
    return (requireContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
  }


  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Inflated with a null parent, because the AlertDialog supplies the container through setView.
    final View content = requireActivity().getLayoutInflater().inflate(R.layout.dialog_debug, null);
    // Storing the unbinder here lets onDestroyView release exactly what this call bound.
    unbinder = new DebugDialogFragment_ViewBinding(this, content);

    // The views must be bound above before they are used here.
    checkMenuAnimations.setChecked(AnimationSettings.enabled);

    final String packageName = requireActivity().getPackageName();
    final int debugLabel    = getResources().getIdentifier("debug_label",     "drawable", packageName);
    final int debugRefLabel = getResources().getIdentifier("debug_ref_label", "drawable", packageName);
    // getIdentifier returns 0 when the package has no drawable with that name. The image is then
    // left unchanged.
    if (debugLabel != 0) {
      imageLabel.setImageResource(debugLabel);
    }
    if (debugRefLabel != 0) {
      imageRefLabel.setImageResource(debugRefLabel);
    }

    AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
    // The negative button goes through the fragment's dismiss, so the fragment manager stays in
    // step with the dialog.
    builder
        .setTitle("Debug")
        .setNegativeButton(R.string.button_cancel, (di, i) -> dismiss() )
        .setView(content);

    return builder.create();
  }
}
