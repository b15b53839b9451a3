/*
 * Connects MultipleModeFragment to its inflated layout. It finds the question container and the
 * four answer buttons, routes a tap on any button to onButtonClicked through a debouncing
 * listener, and gathers the buttons into mButtons. It also reads four dimension resources into the
 * fragment's size fields. Required lookups fail when an id is missing or, for the typed ones, when
 * the view is not of the given class. unbind clears the view fields and listeners exactly once,
 * and a second call throws.
 */
package com.dralerex.quiz.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shared.quiz.core.R;

public class MultipleModeFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which makes it the already-unbound marker.
   */
  public MultipleModeFragment target;

  /**
   * Each button is kept so unbind can detach its listener after the fragment's array is cleared.
   */
  public View answerButton1;

  public View answerButton2;

  public View answerButton3;

  public View answerButton4;

  public MultipleModeFragment_ViewBinding(final MultipleModeFragment target, View source) {
    this.target = target;

    View view;
    target.mQuestionView = Utils.findRequiredViewAsType(source, R.id.question_view, "field 'mQuestionView'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.answer_button1, "method 'onButtonClicked'");
    answerButton1 = view;
    // The debouncing listener ignores a click that comes before its posted reset runs, so a double
    // tap records a single answer.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.answer_button2, "method 'onButtonClicked'");
    answerButton2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.answer_button3, "method 'onButtonClicked'");
    answerButton3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.answer_button4, "method 'onButtonClicked'");
    answerButton4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    // The order matches answerButtonIds, so mButtons[i] is the button for answer i. Each must be a
    // ViewGroup because answer views are added into it.
    target.mButtons = Utils.arrayFilteringNull(Utils.<ViewGroup>findRequiredViewAsType(source, R.id.answer_button1, "field 'mButtons'", ViewGroup.class), Utils.<ViewGroup>findRequiredViewAsType(source, R.id.answer_button2, "field 'mButtons'", ViewGroup.class), Utils.<ViewGroup>findRequiredViewAsType(source, R.id.answer_button3, "field 'mButtons'", ViewGroup.class), Utils.<ViewGroup>findRequiredViewAsType(source, R.id.answer_button4, "field 'mButtons'", ViewGroup.class));
    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize converts each dimension to whole pixels for the current display.
    target.mAnswerFontSize = res.getDimensionPixelSize(R.dimen.answer_font_size);
    target.mQuestionFontSize = res.getDimensionPixelSize(R.dimen.question_font_size);
    target.mSmallestFontSize = res.getDimensionPixelSize(R.dimen.smallest_font_size);
    target.mAnswerPadding = res.getDimensionPixelSize(R.dimen.answer_padding);
  }

  @Override
  public void unbind() {
    MultipleModeFragment target = this.target;
    // A second unbind throws instead of repeating the clears.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuestionView = null;
    target.mButtons = null;

    // Listeners are removed so stale views cannot call onButtonClicked after the fragment's views
    // are released.
    answerButton1.setOnClickListener(null);
    answerButton1 = null;
    answerButton2.setOnClickListener(null);
    answerButton2 = null;
    answerButton3.setOnClickListener(null);
    answerButton3 = null;
    answerButton4.setOnClickListener(null);
    answerButton4 = null;
  }
}
