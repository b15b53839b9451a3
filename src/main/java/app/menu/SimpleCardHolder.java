/*
 * Card holder whose first view, not the card root, takes the clicks.
 */
package app.menu;

import app.holders.CardViews;

public final class SimpleCardHolder extends ItemHolder
{
    public SimpleCardHolder(final CardViews views) {
        super(views.getRoot(), views.firstView);
    }
}
