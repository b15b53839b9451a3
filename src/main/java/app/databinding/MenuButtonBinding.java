/*
 * Keeps a menu button's root view, icon image and name text as final references, each stored
 * exactly as passed to the constructor without checks.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of item_menu_button. The last constructor argument is unused.
 */
public final class MenuButtonBinding {
    public final View root;
    public final ImageView buttonIcon;
    public final TextView buttonName;

    public MenuButtonBinding(View root, ImageView buttonIcon, TextView buttonName, int unused) {
        this.root = root;
        this.buttonIcon = buttonIcon;
        this.buttonName = buttonName;
    }
}
