package com.dralerex.quiz.menu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.quiz.core.R;

/**
 * Provides view binding for menu fragment.
 */
public class MenuFragment_ViewBinding implements Unbinder {

    /**
     * The fragment for view binding.
     */
    public MenuFragment target;

    /**
     * Setup constructor.
     *
     * @param target the fragment for view binding
     * @param source the root view of the fragment
     */
    public MenuFragment_ViewBinding(MenuFragment target, View source) {
        this.target = target;
        // Fails if the layout has no view with this id of the RecyclerView type.
        target.mItemList = Utils.findRequiredViewAsType(source, R.id.list_modes, "field 'mItemList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MenuFragment target = this.target;
        // unbind may run only once per binding; a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mItemList = null;
    }
}
