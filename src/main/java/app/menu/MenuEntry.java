/*
 * Contract for one menu list row: its view type, how it fills a holder, and what a click does.
 */
package app.menu;

import android.content.Context;

public abstract class MenuEntry
{
    public abstract int getViewType();
    
    public abstract void bind(ItemHolder holder, Context context);
    
    public abstract boolean handleClick(MenuFragment menu);
}
