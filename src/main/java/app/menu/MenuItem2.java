package app.menu;

import android.content.Context;

/**
 * A menu entry: its view type must match the holder it binds to, and bind rejects other holders.
 */
public abstract class MenuItem2
{
    public abstract int getViewType();
    
    public abstract void bind(ItemHolder items, Context context);
    
    public abstract boolean handleClick(MenuFragment menu);
}
