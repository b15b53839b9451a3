package app.menu;

import bindings.ModuleGroupBinding;

/**
 * View type 7: the card of a group delivered as a separate module. No item of this build has that
 * type (QuizModeHolder, the full card, needs module delivery and stays out of the build).
 */
public final class ModuleGroupHolder extends ItemHolder {
    public final ModuleGroupBinding binding;

    public ModuleGroupHolder(ModuleGroupBinding binding) {
        // The binding root is passed as both views ItemHolder takes.
        super(binding.root, binding.root);
        this.binding = binding;
    }
}
