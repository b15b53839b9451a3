package app.holders;

import android.view.View;

/**
 * A card root and three child views (item_main_menu_mode). The last constructor argument is unused.
 */
public final class CardViews {
    public final View root;
    public final View firstView;
    public final View secondView;
    public final View thirdView;

    /**
     * The views are stored as given, with no null check.
     */
    public CardViews(View root, View firstView, View secondView, View thirdView, int unused) {
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    /**
     * Returns the same view as root.
     */
    public View getRoot() {
        return root;
    }
}
