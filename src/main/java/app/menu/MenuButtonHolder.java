/*
 * Holder for a menu button row in which only the icon view, not the whole row, answers clicks.
 */
package app.menu;

import app.databinding.MenuButtonBinding;

public final class MenuButtonHolder extends ItemHolder
{
    public final MenuButtonBinding binding;
    
    public MenuButtonHolder(final MenuButtonBinding binding) {
        super(binding.root, binding.buttonIcon);
        this.binding = binding;
    }
}
