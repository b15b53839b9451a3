/*
 * Connects QuizFragment to its layout: it finds the required question container, which fails when
 * the id is missing, and reads five dimension resources as whole pixels. unbind clears only the
 * container field, and a second call throws.
 */
package com.dralerex.quiz.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shared.quiz.core.R;

public class QuizFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which makes it the already-unbound marker.
   */
  public QuizFragment target;

  public QuizFragment_ViewBinding(QuizFragment target, View source) {
    this.target = target;

    target.mQuestionContainer = Utils.findRequiredViewAsType(source, R.id.question_container, "field 'mQuestionContainer'", FrameLayout.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mSmallestFontSize = res.getDimensionPixelSize(R.dimen.smallest_font_size);
    target.mMediumFontSize = res.getDimensionPixelSize(R.dimen.medium_font_size);
    target.mLargeFontSize = res.getDimensionPixelSize(R.dimen.large_font_size);
    target.mToolbarContentPadding = res.getDimensionPixelSize(R.dimen.toolbar_content_padding);
    target.mToolbarHintsPadding = res.getDimensionPixelSize(R.dimen.toolbar_hints_padding);
  }

  @Override
  public void unbind() {
    QuizFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view field is cleared; the integer sizes hold no view reference.
    target.mQuestionContainer = null;
  }
}
