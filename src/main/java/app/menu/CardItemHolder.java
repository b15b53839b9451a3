/*
 * Row holder that keeps a card binding, with the whole card root acting as the click target.
 */
package app.menu;

import app.binding.CardBinding;

public final class CardItemHolder extends ItemHolder
{
    public final CardBinding binding;
    
    public CardItemHolder(CardBinding binding) {
        super(binding.getRoot(), binding.getRoot());
        this.binding = binding;
    }
}
