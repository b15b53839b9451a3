package layouts;

import android.view.View;

/**
 * A row root and three child views (store product rows). The last constructor argument is unused.
 */
public final class MenuBinding {
    public final View root;
    public final View first;
    public final View second;
    public final View third;

    public MenuBinding(View root, View first, View second, View third, int unused) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public View getRoot() {
        return root;
    }
}
