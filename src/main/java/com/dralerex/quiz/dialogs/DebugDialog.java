package com.dralerex.quiz.dialogs;

import a.k.a.c_2;
import a.k.a.f;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.quiz.core.DebugState;
import app.quiz.core.Ids;
import app.quiz.core.Layouts;
import app.quiz.core.Strings;
import app.quiz.core.ads.AdHelper;
import app.quiz.core.ads.AdHost;
import app.quiz.core.ads.ConsentManager;

/**
 * Debug dialog that lists tracked objects and ad-consent state. Its buttons are wired by
 * DebugDialog_ViewBinding.
 */
public class DebugDialog extends c_2 {
  public Unbinder unbinder;

  @BindView(Ids.text_objects) public TextView textObjects;
  @BindView(Ids.text_consent) public TextView textConsent;
  @BindView(Ids.checkbox_menu_animations) public CheckBox checkMenuAnimations;

  @BindView(Ids.image_label) public ImageView imageLabel;
  @BindView(Ids.image_ref_label) public ImageView imageRefLabel;

  public DebugDialog() {
    super();
    // Registers every instance with DebugState so it appears in describeObjects.
    DebugState.track(this);
  }

  @Override
  public void B() {
    // The guard lets B run before f has bound the views, or run twice, without a second unbind,
    // which would throw.
    if (unbinder != null) {
      unbinder.unbind();
      unbinder = null;
    }

    super.B();
  }

  @Override
  public void E() {
    super.F = true;

    // Refreshes the debug text on each call to E, so the values are current.
    updateDebugInfo();
  }


  /**
   * Throws IllegalStateException when the host from h() is not an AdHost or has no AdHelper. The
   * ad buttons then fail at once instead of using null.
   */
  public final AdHelper getAdHelper() {
    f activity = h();
    if (activity instanceof AdHost) {
      AdHelper adHelper = ((AdHost) activity).getAds();
      if (adHelper != null) {
        return adHelper;
      }
    }

    throw new IllegalStateException();
  }


  public final void updateDebugInfo() {
    // Both fields are null-checked because this also runs from click handlers and E, possibly
    // after unbind cleared them.
    if (textObjects != null) {
      textObjects.setText( DebugState.describeObjects() );
    }
    if (textConsent != null) {
      final ConsentManager consent = ConsentManager.getInstance();

      String line1 = String.format("updated = %b, canShowConsentDialog = %b\n",
          consent.updated, consent.canShowConsentDialog());
      String line2 = String.format("status = %s (internal status = %s)\n",
          consent.status, consent.consentInformation == null ? "null" : consent.consentInformation.b());
      String line3 = String.format("eea = %b (internal eea = %b)\n",
          consent.inEea,   consent.consentInformation == null ? "null" : consent.consentInformation.e());

      textConsent.setText( line1 + line2 + line3 );
    }
  }


  @Override
  public Dialog f(Bundle savedInstanceState) {
    final View content = H().getLayoutInflater().inflate(Layouts.dialog_debug, null);
    unbinder = ButterKnife.bind(this, content);

    // The views must be bound above before they are used here.
    checkMenuAnimations.setChecked(DebugState.menuAnimations);

    final String packageName = H().getPackageName();
    final int debugLabel    = s().getIdentifier("debug_label",     "drawable", packageName);
    final int debugRefLabel = s().getIdentifier("debug_ref_label", "drawable", packageName);
    // getIdentifier returns 0 when the package has no drawable with that name. The image is then
    // left unchanged.
    if (debugLabel != 0) {
      imageLabel.setImageResource(debugLabel);
    }
    if (debugRefLabel != 0) {
      imageRefLabel.setImageResource(debugRefLabel);
    }

    AlertDialog.Builder builder = new AlertDialog.Builder(I());
    builder
        .setTitle("Debug")
        .setNegativeButton(Strings.button_cancel, (di, i) -> a(false, false) )
        .setView(content);

    return builder.create();
  }
}
