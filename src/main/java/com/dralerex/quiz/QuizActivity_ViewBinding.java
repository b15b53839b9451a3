/*
 * Binds the quiz activity's toolbar, progress bar and line view from the given root view, and
 * reads the ad banner top margin as a pixel size. unbind releases the three views again.
 */
package com.dralerex.quiz;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import app.quiz.core.Dimens;
import app.quiz.core.Ids;

public class QuizActivity_ViewBinding implements Unbinder {
  public QuizActivity target;

  public QuizActivity_ViewBinding(QuizActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, Ids.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, Ids.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mLineView = Utils.findRequiredView(source, Ids.line_view, "field 'mLineView'");
    Context context = source.getContext();
    Resources res = context.getResources();
    // The margin is a plain int read once, so unbind leaves it in place.
    target.mAdBannerTopMargin = res.getDimensionPixelSize(Dimens.ad_banner_top_margin);
  }

  @Override
  public void unbind() {
    QuizActivity target = this.target;
    // A second unbind call throws because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mProgressBar = null;
    target.mLineView = null;
  }
}
