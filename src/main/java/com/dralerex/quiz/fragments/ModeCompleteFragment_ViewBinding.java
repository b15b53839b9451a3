/*
 * Connects ModeCompleteFragment to its inflated layout. It finds the two text views and three
 * buttons, wires each button to its handler through a debouncing click listener, and gathers the
 * buttons into mButtons. The required lookups fail when the layout lacks an id. unbind undoes all
 * of this once: it nulls the fragment's view fields, removes the listeners, and throws if called
 * again.
 */
package com.dralerex.quiz.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shared.quiz.core.R;

public class ModeCompleteFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which makes it the already-unbound marker.
   */
  public ModeCompleteFragment target;

  /**
   * Button references are kept so unbind can detach their listeners after the fragment's fields
   * are cleared.
   */
  public View continueButton;

  public View mainMenuButton;

  public View promoButton;

  public ModeCompleteFragment_ViewBinding(final ModeCompleteFragment target, View source) {
    this.target = target;

    View view;
    target.mContinueText = Utils.findRequiredViewAsType(source, R.id.text_continue, "field 'mContinueText'", TextView.class);
    target.mResultText = Utils.findRequiredViewAsType(source, R.id.text_result, "field 'mResultText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_continue, "method 'onContinue'");
    continueButton = view;
    // The debouncing listener ignores a click that comes before its posted reset runs, so a quick
    // double tap calls onContinue once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onContinue(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_main_menu, "method 'onMainMenu'");
    mainMenuButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMainMenu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_promo, "method 'onPromo'");
    promoButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPromo(p0);
      }
    });
    // The buttons are looked up again by the same ids. Required lookups never return null, so the
    // array holds three views in the order continue, main menu, promo.
    target.mButtons = Utils.arrayFilteringNull(Utils.<View>findRequiredView(source, R.id.button_continue, "field 'mButtons'"), Utils.<View>findRequiredView(source, R.id.button_main_menu, "field 'mButtons'"), Utils.<View>findRequiredView(source, R.id.button_promo, "field 'mButtons'"));
  }

  @Override
  public void unbind() {
    ModeCompleteFragment target = this.target;
    // A second unbind throws instead of repeating the clears.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContinueText = null;
    target.mResultText = null;
    target.mButtons = null;

    // Detaching listeners stops the views from calling back into a fragment whose view fields are
    // already null.
    continueButton.setOnClickListener(null);
    continueButton = null;
    mainMenuButton.setOnClickListener(null);
    mainMenuButton = null;
    promoButton.setOnClickListener(null);
    promoButton = null;
  }
}
