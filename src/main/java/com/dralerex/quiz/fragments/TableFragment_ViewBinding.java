/*
 * Binds TableFragment's RecyclerView field to the table_list view and clears it again on unbind,
 * which throws if it is called a second time.
 */
package com.dralerex.quiz.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralerex.quiz.R;

public class TableFragment_ViewBinding implements Unbinder {
  public TableFragment target;

  public TableFragment_ViewBinding(TableFragment target, View source) {
    this.target = target;

    // Throws when the layout has no table_list view or the view is not a RecyclerView.
    target.mList = Utils.findRequiredViewAsType(source, R.id.table_list, "field 'mList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TableFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
  }
}
