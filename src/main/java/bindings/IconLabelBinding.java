package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of item_promo. The last constructor argument is unused.
 */
public final class IconLabelBinding {
    public final View root;
    public final ImageView icon;
    public final TextView label;

    /**
     * Stores the given views as they are; no lookup is done here.
     */
    public IconLabelBinding(View root, ImageView icon, TextView label, int unused) {
        this.root = root;
        this.icon = icon;
        this.label = label;
    }
}
