package com.dralerex.quiz.dialogs;

import a.k.a.f;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import b.c.b_2;
import b.c.c_2;

import butterknife.Unbinder;

import c.a.a.a.b0;
import app.quiz.core.DebugState;
import app.quiz.core.Ids;
import app.quiz.core.ads.AdHost;
import app.quiz.core.ads.AdTimer;
import app.quiz.core.ads.ConsentManager;
import app.quiz.core.billing.BillingManager;
import app.quiz.core.billing.Product;
import app.quiz.core.billing.ProductCatalog;
import app.quiz.core.events.ModesClearedEvent;
import app.quiz.core.modes.Modes;

/**
 * Binds DebugDialog's views and one click listener per debug button. Each button is kept in a
 * field so unbind can detach its listener.
 */
public class DebugDialog_ViewBinding implements Unbinder {
  public DebugDialog target;

  public View menuAnimationsCheckbox;
  public View gcButton;
  public View clearButton;
  public View resetSettingsButton;
  public View removeAdsButton;
  public View loadInterstitialButton;
  public View showInterstitialButton;
  public View forceInterstitialButton;
  public View loadRewardedButton;
  public View showRewardedButton;
  public View consumeRemoveAdsButton;
  public View consentResetButton;
  public View consentShowDialogButton;

  public DebugDialog_ViewBinding(final DebugDialog target, View source) {
    this.target = target;

    target.imageLabel = c_2.b(source, Ids.image_label, "field 'imageLabel'", ImageView.class);
    target.imageRefLabel =
        c_2.b(source, Ids.image_ref_label, "field 'imageRefLabel'", ImageView.class);
    target.textObjects =
        c_2.b(source, Ids.text_objects, "field 'textObjects'", TextView.class);
    target.textConsent =
        c_2.b(source, Ids.text_consent, "field 'textConsent'", TextView.class);

    // The same id is looked up twice: once as a plain View for the listener, then typed as
    // CheckBox for the field.
    View checkboxMenuAnimations =
        c_2.a(source, Ids.checkbox_menu_animations,
            "field 'checkMenuAnimations' and method 'menuAnimationsClick'");
    target.checkMenuAnimations = c_2.a(checkboxMenuAnimations, Ids.checkbox_menu_animations,
        "field 'checkMenuAnimations'", CheckBox.class);
    menuAnimationsCheckbox = checkboxMenuAnimations;
    checkboxMenuAnimations.setOnClickListener(new b_2() {
      @Override
      public void a(View view) {
        // Reads isChecked while the click is handled, so the global flag follows the box's new
        // state.
        DebugState.menuAnimations = target.checkMenuAnimations.isChecked();
      }
    });

    View buttonGc = c_2.a(source, Ids.button_gc, "method 'onGc'");
    gcButton = buttonGc;
    buttonGc.setOnClickListener(new b_2() {
      @Override
      public void a(View view) {
        // gc is only a request. The object list is refreshed afterwards either way.
        Runtime.getRuntime().gc();
        target.updateDebugInfo();
      }
    });

    View buttonClear = c_2.a(source, Ids.button_clear, "method 'onClear'");
    clearButton = buttonClear;
    buttonClear.setOnClickListener(new b_2() {
      @Override
      public void a(View view) {
        Modes.clear();
        // ModesClearedEvent is posted after clearing, so its receivers see the emptied Modes.
        d.a.a.c_2.b().a(new ModesClearedEvent(null));
      }
    });

    View buttonResetSettings = c_2.a(source, Ids.button_reset_settings, "method 'onResetSettings'");
    resetSettingsButton = buttonResetSettings;
    buttonResetSettings.setOnClickListener(new b_2() {
      @Override
      public void a(View view) {
        // 0 is MODE_PRIVATE. apply writes to disk asynchronously, but the new values are visible
        // in memory at once.
        SharedPreferences preferences = target.I().getSharedPreferences("app_settings", 0);
        if (preferences != null) {
          // Writing null for "language" removes that key. Sound is turned on at volume 10.
          preferences.edit()
              .putBoolean("sound",           true)
              .putInt   ("sound_volume",     10)
              .putString("language",         null)
              .putBoolean("language-changed", false)
              .apply();
        }
      }
    });

    View buttonRemoveAds = c_2.a(source, Ids.button_remove_ads, "method 'onRemoveAds'");
    removeAdsButton = buttonRemoveAds;
    buttonRemoveAds.setOnClickListener(new b_2() {
      @Override
      public void a(View view) {
        f activity = target.h();
        // Does nothing when the host is not an AdHost. The load and show buttons instead go
        // through getAdHelper, which throws.
        if (activity instanceof AdHost) {
          ((AdHost) activity).removeAds();
        }
      }
    });

    View buttonLoadInterstitial =
        c_2.a(source, Ids.button_load_interstitial, "method 'loadInterstitial'");
    loadInterstitialButton = buttonLoadInterstitial;
    buttonLoadInterstitial.setOnClickListener(new b_2() {
      @Override
      public void a(View view) {
        target.getAdHelper().loadInterstitial();
      }
    });

    View buttonShowInterstitial =
        c_2.a(source, Ids.button_show_interstitial, "method 'showInterstitial'");
    showInterstitialButton = buttonShowInterstitial;
    buttonShowInterstitial.setOnClickListener(new b_2() {
      @Override
      public void a(View view) {
        target.getAdHelper().showInterstitial();
      }
    });

    View buttonForceInterstitial =
        c_2.a(source, Ids.button_force_interstitial, "method 'forceInterstitial'");
    forceInterstitialButton = buttonForceInterstitial;
    buttonForceInterstitial.setOnClickListener(new b_2() {
      @Override
      public void a(View view) {
        AdTimer interstitialRules = AdTimer.getInstance();
        // Only the two timestamps are set to 0 here. Nothing is loaded or shown by this button.
        interstitialRules.lastShowTime = 0L;
        interstitialRules.lastLoadTime = 0L;
      }
    });

    View buttonLoadRewarded = c_2.a(source, Ids.button_load_rewarded, "method 'loadRewarded'");
    loadRewardedButton = buttonLoadRewarded;
    buttonLoadRewarded.setOnClickListener(new b_2() {
      @Override
      public void a(View view) {
        target.getAdHelper().loadRewarded();
      }
    });

    View buttonShowRewarded = c_2.a(source, Ids.button_show_rewarded, "method 'showRewarded'");
    showRewardedButton = buttonShowRewarded;
    buttonShowRewarded.setOnClickListener(new b_2() {
      @Override
      public void a(View view) {
        target.getAdHelper().showRewarded();
      }
    });

    View buttonConsumeRemoveAds =
        c_2.a(source, Ids.button_consume_remove_ads, "method 'consumeRemoveAds'");
    consumeRemoveAdsButton = buttonConsumeRemoveAds;
    buttonConsumeRemoveAds.setOnClickListener(new b_2() {
      @Override
      public void a(View view) {
        BillingManager billing = BillingManager.getInstance();

        // With consumeEnabled false this button does nothing.
        if (DebugState.consumeEnabled) {
          // Consume every purchase of a product flagged with bit 1
          for (Product product : ProductCatalog.getInstance().products) {
            // Example: flags 3 matches and flags 2 does not. Matching products with a null
            // purchase are skipped.
            if ((product.flags & 1) == 1) {
              b0 purchase = product.purchase;
              if (purchase != null) {
                billing.consume(purchase);
              }
            }
          }
        }
      }
    });

    View buttonConsentReset = c_2.a(source, Ids.button_consent_reset, "method 'consentReset'");
    consentResetButton = buttonConsentReset;
    buttonConsentReset.setOnClickListener(new b_2() {
      @Override
      public void a(View view) {
        ConsentManager consent = ConsentManager.getInstance();

        // After i(), status and inEea are copied again from consentInformation and updated is
        // cleared. The text is then redrawn.
        consent.consentInformation.i();
        consent.status = consent.consentInformation.b();
        consent.inEea = consent.consentInformation.e();
        consent.updated = false;

        target.updateDebugInfo();
      }
    });

    View buttonConsentShowDialog =
        c_2.a(source, Ids.button_consent_show_dialog, "method 'consentShowDialog'");
    consentShowDialogButton = buttonConsentShowDialog;
    buttonConsentShowDialog.setOnClickListener(new b_2() {
      @Override
      public void a(View view) {
        ConsentManager.getInstance().showConsentDialog(target.I(), false);
      }
    });
  }

  @Override
  public void unbind() {
    DebugDialog target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageLabel = null;
    target.imageRefLabel = null;
    target.textObjects = null;
    target.textConsent = null;
    target.checkMenuAnimations = null;

    // Listeners capture target, so detaching them stops the button views from keeping the dialog
    // reachable.
    menuAnimationsCheckbox.setOnClickListener(null);
    menuAnimationsCheckbox = null;
    gcButton.setOnClickListener(null);
    gcButton = null;
    clearButton.setOnClickListener(null);
    clearButton = null;
    resetSettingsButton.setOnClickListener(null);
    resetSettingsButton = null;
    removeAdsButton.setOnClickListener(null);
    removeAdsButton = null;
    loadInterstitialButton.setOnClickListener(null);
    loadInterstitialButton = null;
    showInterstitialButton.setOnClickListener(null);
    showInterstitialButton = null;
    forceInterstitialButton.setOnClickListener(null);
    forceInterstitialButton = null;
    loadRewardedButton.setOnClickListener(null);
    loadRewardedButton = null;
    showRewardedButton.setOnClickListener(null);
    showRewardedButton = null;
    consumeRemoveAdsButton.setOnClickListener(null);
    consumeRemoveAdsButton = null;
    consentResetButton.setOnClickListener(null);
    consentResetButton = null;
    consentShowDialogButton.setOnClickListener(null);
    consentShowDialogButton = null;
  }
}
