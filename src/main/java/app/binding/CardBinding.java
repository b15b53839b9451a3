package app.binding;

import android.view.View;

/**
 * A card root and four child views (group and quiz cards). The last constructor argument is unused.
 */
public final class CardBinding {
    /**
     * All fields are final and set once. Nothing is checked, so any of them is null when the
     * caller passes null.
     */
    public final View root;
    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final View fourthView;

    public CardBinding(View root, View firstView, View secondView, View thirdView, View fourthView,
            int unused) {
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
    }

    public View getRoot() {
        return root;
    }
}
