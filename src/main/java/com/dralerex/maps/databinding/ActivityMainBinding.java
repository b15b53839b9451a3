/*
 * Inflates activity_main and looks up its toolbar, progress bar, line view and container once. The
 * activity then reads them as fields.
 */
package com.dralerex.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import com.dralerex.maps.R;

/**
 * View binding of layout/activity_main.
 */
public final class ActivityMainBinding {
    private final LinearLayout root;
    public final Toolbar toolbar;
    public final ProgressBar progressBar;
    public final View lineView;
    public final FrameLayout container;

    private ActivityMainBinding(LinearLayout root) {
        this.root = root;
        // Each lookup yields null if the layout has no view with that id, and nothing here checks
        // for that.
        toolbar = root.findViewById(R.id.toolbar);
        progressBar = root.findViewById(R.id.progress_bar);
        lineView = root.findViewById(R.id.line_view);
        container = root.findViewById(R.id.container);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // With no parent given, the root is returned detached, and the caller attaches it. The
        // cast requires the layout's root to be a LinearLayout.
        return new ActivityMainBinding((LinearLayout) inflater.inflate(R.layout.activity_main, null, false));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
