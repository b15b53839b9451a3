/*
 * Holds the menu fragment's views: the constraint root, two guidelines and the RecyclerView list.
 * All are passed in by the caller, and none is looked up here.
 */
package binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of fragment_menu. The last constructor argument is unused.
 */
public final class MenuBinding {
    public final ConstraintLayout root;
    public final Guideline guideline1;
    public final Guideline guideline2;
    public final RecyclerView list;

    public MenuBinding(ConstraintLayout root, Guideline guideline1, Guideline guideline2, RecyclerView list,
            int unused) {
        this.root = root;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.list = list;
    }
}
