/*
 * Menu entry of view type 6 that binds nothing and whose click does nothing, always returning
 * false.
 */
package app.menu;

import android.content.Context;

public final class EmptyItem extends MenuEntry
{
    /**
     * One shared instance serves every empty slot, since the entry holds no state.
     */
    public static final EmptyItem INSTANCE = new EmptyItem();
    
    @Override
    public final int getViewType() {
        return 6;
    }
    
    @Override
    public final void bind(ItemHolder holder, Context context) {
    }
    
    @Override
    public final boolean handleClick(MenuFragment menu) {
        return false;
    }
}
