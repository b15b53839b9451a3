/*
 * Binds the flashcards fragment's RecyclerView from the root view and clears it on unbind;
 * unbinding twice throws because target is nulled the first time.
 */
package com.dralerex.quiz.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import app.quiz.core.Ids;

public class FlashcardsFragment_ViewBinding implements Unbinder {
  public FlashcardsFragment target;

  public FlashcardsFragment_ViewBinding(FlashcardsFragment target, View source) {
    this.target = target;

    // The lookup fails if the view is missing or is not a RecyclerView.
    target.mList = Utils.findRequiredViewAsType(source, Ids.list_flashcards, "field 'mList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FlashcardsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
  }
}
