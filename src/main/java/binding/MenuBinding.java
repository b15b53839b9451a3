package binding;

import android.view.View;

/**
 * Views of fragment_menu. The last constructor argument is unused.
 */
public final class MenuBinding {
    public final View root;
    public final View guideline1;
    public final View guideline2;
    public final View list;

    public MenuBinding(View root, View guideline1, View guideline2, View list, int unused) {
        this.root = root;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.list = list;
    }
}
