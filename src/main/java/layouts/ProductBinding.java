package layouts;

import android.view.View;

/**
 * Views of item_product (store product rows). The last constructor argument is unused.
 */
public final class ProductBinding {
    public final View root;
    public final View icon;
    public final View price;
    public final View title;

    public ProductBinding(View root, View icon, View price, View title, int unused) {
        this.root = root;
        this.icon = icon;
        this.price = price;
        this.title = title;
    }

    /**
     * Returns the root view passed in, which is the view attached for the row.
     */
    public View getRoot() {
        return root;
    }
}
