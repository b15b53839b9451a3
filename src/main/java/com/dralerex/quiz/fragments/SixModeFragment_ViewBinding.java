/*
 * Connects SixModeFragment to its inflated layout: it finds the question text, the temporary view
 * and the six answer containers, sends clicks from each container to onButtonClicked, and reads
 * three dimensions as pixel sizes. The constructor fills the fragment's fields, and unbind undoes
 * this by nulling those fields and removing the click listeners. Unbind can run only once.
 */
package com.dralerex.quiz.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralerex.quiz.R;
import com.dralerex.quiz.views.ScalableTextView;

public class SixModeFragment_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind; a null value marks the bindings as cleared.
   */
  public SixModeFragment target;

  /**
   * Each button view is kept so unbind can remove its click listener.
   */
  public View answerButton1;

  public View answerButton2;

  public View answerButton3;

  public View answerButton4;

  public View answerButton5;

  public View answerButton6;

  public SixModeFragment_ViewBinding(final SixModeFragment target, View source) {
    this.target = target;

    // findRequiredView throws when the id is missing from the layout and names the field in the
    // error message.
    target.mQuestionText = Utils.findRequiredViewAsType(source, R.id.question_view, "field 'mQuestionText'", ScalableTextView.class);
    target.mTmpView = Utils.findRequiredView(source, R.id.tmp_view, "field 'mTmpView'");
    View view;
    view = Utils.findRequiredView(source, R.id.answer_button1, "method 'onButtonClicked'");
    answerButton1 = view;
    // ButterKnife's debouncing listener drops another click that arrives before its reset has been
    // posted to the main thread, so a quick second tap is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // v is the clicked container, whose id processAnswer turns into a position.
        target.onButtonClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.answer_button2, "method 'onButtonClicked'");
    answerButton2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.answer_button3, "method 'onButtonClicked'");
    answerButton3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.answer_button4, "method 'onButtonClicked'");
    answerButton4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.answer_button5, "method 'onButtonClicked'");
    answerButton5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.answer_button6, "method 'onButtonClicked'");
    answerButton6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClicked(v);
      }
    });
    // Array order button1 to button6 matches answerButtonIds, so an index in mButtons equals the
    // button's position; every view is required, so no null is filtered out.
    target.mButtons = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.answer_button1, "field 'mButtons'", ViewGroup.class), Utils.findRequiredViewAsType(source, R.id.answer_button2, "field 'mButtons'", ViewGroup.class), Utils.findRequiredViewAsType(source, R.id.answer_button3, "field 'mButtons'", ViewGroup.class), Utils.findRequiredViewAsType(source, R.id.answer_button4, "field 'mButtons'", ViewGroup.class), Utils.findRequiredViewAsType(source, R.id.answer_button5, "field 'mButtons'", ViewGroup.class), Utils.findRequiredViewAsType(source, R.id.answer_button6, "field 'mButtons'", ViewGroup.class));
    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize rounds to whole pixels and keeps a non-zero size at least one pixel.
    target.mAnswerFontSize = res.getDimensionPixelSize(R.dimen.answer_font_size);
    target.mSmallestFontSize = res.getDimensionPixelSize(R.dimen.smallest_font_size);
    target.mAnswerPadding = res.getDimensionPixelSize(R.dimen.answer_padding);
  }

  @Override
  public void unbind() {
    SixModeFragment target = this.target;
    // A second unbind throws; the fragment nulls its unbinder after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuestionText = null;
    target.mTmpView = null;
    target.mButtons = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // classes.
    answerButton1.setOnClickListener(null);
    answerButton1 = null;
    answerButton2.setOnClickListener(null);
    answerButton2 = null;
    answerButton3.setOnClickListener(null);
    answerButton3 = null;
    answerButton4.setOnClickListener(null);
    answerButton4 = null;
    answerButton5.setOnClickListener(null);
    answerButton5 = null;
    answerButton6.setOnClickListener(null);
    answerButton6 = null;
  }
}
