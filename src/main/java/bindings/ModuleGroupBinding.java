package bindings;

import android.view.View;

/**
 * Views of item_module_group. Only the root is used: this build has no module delivery, so the
 * install views stay as laid out.
 */
public final class ModuleGroupBinding {
    public final View root;

    /**
     * The ten views after root are accepted but not kept; only root is readable.
     */
    public ModuleGroupBinding(View root, View progressLabel, View progressLayout, View starProgress,
            View icon, View name, View info, View cancel, View installProgress, View installLayout,
            View spinner) {
        this.root = root;
    }
}
