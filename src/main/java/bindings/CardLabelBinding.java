package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of item_menu_mode. The last constructor argument is unused.
 */
public final class CardLabelBinding {
    public final View root;
    public final ImageView icon;
    public final TextView name;

    /**
     * Stores the given views as they are; no lookup is done here.
     */
    public CardLabelBinding(View root, ImageView icon, TextView name, int unused) {
        this.root = root;
        this.icon = icon;
        this.name = name;
    }
}
