/*
 * Binds the debug dialog's views into DebugDialogFragment's fields and attaches a click handler to
 * the checkbox and to each debug button; the constructor runs once per inflated dialog content,
 * and unbind undoes it. The handlers reach shared app state: the animation flag, menu progress,
 * the app_settings preferences, the interstitial timer, the ad managers, purchases and consent.
 * Each lookup is a required one, so content missing any of these ids throws during construction.
 * unbind may run only once, because a second call finds target null and throws.
 */
package app.debug;

import androidx.fragment.app.FragmentActivity;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.android.billingclient.api.Purchase;
import com.dralerex.maps.R;
import ads.QuizHost;
import ads.AdManager;
import ads.AdTimer;
import consent.ConsentManager;
import app.billing.BillingManager;
import app.billing.ProductEntry;
import session.Session;
import data.MenuRepository;
import quiz.main.AnimationSettings;
import quiz.main.QuizMainActivity;

/**
 * Binds DebugDialogFragment's views and one click listener per debug button. Each button is kept in a
 * field so unbind can detach its listener.
 */
public class DebugDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  public DebugDialogFragment target;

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

  public DebugDialogFragment_ViewBinding(final DebugDialogFragment target, View source) {
    this.target = target;

    // A required lookup throws IllegalStateException naming the field when the id is absent or the
    // view has the wrong type.
    target.imageLabel = Utils.findRequiredViewAsType(source, R.id.image_label, "field 'imageLabel'", ImageView.class);
    target.imageRefLabel =
        Utils.findRequiredViewAsType(source, R.id.image_ref_label, "field 'imageRefLabel'", ImageView.class);
    target.textObjects =
        Utils.findRequiredViewAsType(source, R.id.text_objects, "field 'textObjects'", TextView.class);
    target.textConsent =
        Utils.findRequiredViewAsType(source, R.id.text_consent, "field 'textConsent'", TextView.class);

    // The view is found untyped first because it serves both as the field and as the click target;
    // castView then checks that it is a CheckBox.
    View checkboxMenuAnimations =
        Utils.findRequiredView(source, R.id.checkbox_menu_animations,
            "field 'checkMenuAnimations' and method 'menuAnimationsClick'");
    target.checkMenuAnimations = Utils.castView(checkboxMenuAnimations, R.id.checkbox_menu_animations,
        "field 'checkMenuAnimations'", CheckBox.class);
    menuAnimationsCheckbox = checkboxMenuAnimations;
    // After a click, the debouncing listener ignores clicks on any debounced view until its posted
    // re-enable runs on the main thread, so a fast double tap runs the handler once.
    checkboxMenuAnimations.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The checkbox is read after the click has toggled it, so the global flag matches what the
        // user sees.
        AnimationSettings.enabled = target.checkMenuAnimations.isChecked();
      }
    });

    View buttonGc = Utils.findRequiredView(source, R.id.button_gc, "method 'onGc'");
    gcButton = buttonGc;
    buttonGc.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Collecting first lets objects held only by trackedObjects' weak keys drop out before the
        // list is redrawn. gc is only a request, so the counts may stay the same.
        Runtime.getRuntime().gc();
        target.updateDebugInfo();
      }
    });

    View buttonClear = Utils.findRequiredView(source, R.id.button_clear, "method 'onClear'");
    clearButton = buttonClear;
    buttonClear.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        MenuRepository.reset(MenuRepository.getGroup("MainMenu"));
        // reset saves the cleared progress and posts ResetProgressEvent to its receivers.
      }
    });

    View buttonResetSettings = Utils.findRequiredView(source, R.id.button_reset_settings, "method 'onResetSettings'");
    resetSettingsButton = buttonResetSettings;
    buttonResetSettings.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Mode 0 is MODE_PRIVATE. The edit restores sound on, volume 10 and language-changed off;
        // putString with null removes the language key; apply writes to disk in the background.
        SharedPreferences preferences = target.requireContext().getSharedPreferences("app_settings", 0);
        if (preferences != null) {
          preferences.edit()
              .putBoolean("sound",           true)
              .putInt   ("sound_volume",     10)
              .putString("language",         null)
              .putBoolean("language-changed", false)
              .apply();
        }
      }
    });

    View buttonRemoveAds = Utils.findRequiredView(source, R.id.button_remove_ads, "method 'onRemoveAds'");
    removeAdsButton = buttonRemoveAds;
    buttonRemoveAds.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        FragmentActivity activity = target.getActivity();
        // Does nothing when the host is not a QuizHost, or outside a debuggable build: only a
        // purchase turns ads off in a release. The load and show buttons instead go through
        // getAdManager, which throws.
        if (activity instanceof QuizHost && target.isConsumeEnabled()) {
          // Sets the static adsDisabled flag, then hides the banner with GONE, freeing its layout
          // space, but only if a banner exists. No other ad object is touched here.
          QuizMainActivity.adsDisabled = true;
          AdManager ads = ((QuizMainActivity) activity).adManager;
          if (ads != null && ads.banner != null) ads.banner.setVisibility(View.GONE);
        }
      }
    });

    View buttonLoadInterstitial =
        Utils.findRequiredView(source, R.id.button_load_interstitial, "method 'loadInterstitial'");
    loadInterstitialButton = buttonLoadInterstitial;
    buttonLoadInterstitial.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // This only loads; the show button below is needed to display the interstitial.
        target.getAdManager().interstitialManager.loadInterstitial();
      }
    });

    View buttonShowInterstitial =
        Utils.findRequiredView(source, R.id.button_show_interstitial, "method 'showInterstitial'");
    showInterstitialButton = buttonShowInterstitial;
    buttonShowInterstitial.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.getAdManager().showInterstitial();
      }
    });

    View buttonForceInterstitial =
        Utils.findRequiredView(source, R.id.button_force_interstitial, "method 'forceInterstitial'");
    forceInterstitialButton = buttonForceInterstitial;
    buttonForceInterstitial.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Zeroing both times puts the throttle at the start of the elapsedRealtime scale. For
        // example, with nextShowTime 0 and a clock reading of 5000, 5000 is not before 0, so no
        // show is blocked.
        AdTimer adTimer = AdTimer.getInstance();
        adTimer.lastShownTime = 0L;
        adTimer.nextShowTime = 0L;
      }
    });

    View buttonLoadRewarded = Utils.findRequiredView(source, R.id.button_load_rewarded, "method 'loadRewarded'");
    loadRewardedButton = buttonLoadRewarded;
    buttonLoadRewarded.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // load() first calls refresh(true), so a video already shown is forgotten and a new
        // request can start. If one is still loaded or loading, it only logs.
        target.getAdManager().rewardedManager.load();
      }
    });

    View buttonShowRewarded = Utils.findRequiredView(source, R.id.button_show_rewarded, "method 'showRewarded'");
    showRewardedButton = buttonShowRewarded;
    buttonShowRewarded.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.getAdManager().showRewardedAd();
      }
    });

    View buttonConsumeRemoveAds =
        Utils.findRequiredView(source, R.id.button_consume_remove_ads, "method 'consumeRemoveAds'");
    consumeRemoveAdsButton = buttonConsumeRemoveAds;
    buttonConsumeRemoveAds.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        BillingManager billing = BillingManager.getInstance();

        // Outside a debuggable build this handler consumes nothing.
        if (target.isConsumeEnabled()) {
          // Consume every purchase of a product flagged with bit 1
          for (ProductEntry product : Session.getInstance().products.getValue()) {
            // This is a bit mask test: flags 3 pass (3 & 1 = 1), while flags 2 fail (2 & 1 = 0).
            if ((product.capabilityFlags & 1) == 1) {
              Purchase purchase = product.purchase;
              if (purchase != null) {
                billing.consumePurchase(purchase);
              }
            }
          }
        }
      }
    });

    View buttonConsentReset = Utils.findRequiredView(source, R.id.button_consent_reset, "method 'consentReset'");
    consentResetButton = buttonConsentReset;
    buttonConsentReset.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        ConsentManager consent = ConsentManager.getInstance();

        // After reset(), consentStatus and consentRequired are copied again from consentInformation
        // and infoUpdated is cleared. The text is then redrawn.
        consent.consentInformation.reset();
        // Copying keeps ConsentManager's cached fields in step with consentInformation; without it
        // the debug text would show the values from before the reset.
        consent.consentStatus = consent.consentInformation.getConsentStatus();
        consent.consentRequired = consent.consentInformation.isRequestLocationInEeaOrUnknown();
        consent.infoUpdated = false;

        target.updateDebugInfo();
      }
    });

    View buttonConsentShowDialog =
        Utils.findRequiredView(source, R.id.button_consent_show_dialog, "method 'consentShowDialog'");
    consentShowDialogButton = buttonConsentShowDialog;
    buttonConsentShowDialog.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Opens the form on the dialog's host activity; requireActivity throws
        // IllegalStateException if the fragment is no longer attached.
        ConsentManager.getInstance().showConsentForm(target.requireActivity(), false);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local so the field can be cleared first, which makes a second
    // unbind find null and throw.
    DebugDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields makes the null checks in updateDebugInfo skip them after unbind.
    target.imageLabel = null;
    target.imageRefLabel = null;
    target.textObjects = null;
    target.textConsent = null;
    target.checkMenuAnimations = null;

    // Each listener is detached before its field is cleared, because that field is the only
    // reference to the view held here.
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
    // Thirteen views get listeners in the constructor, and all thirteen are detached here.
    consentShowDialogButton.setOnClickListener(null);
    consentShowDialogButton = null;
  }
}
