/*
 * Base row holder for the menu list; it sends clicks on an optional button view to the holder's
 * page, along with the row's current adapter position.
 */
package app.menu;

import androidx.recyclerview.widget.RecyclerView;
import app.ui.ClickHandler;

import android.view.View;

public class ItemHolder extends RecyclerView.ViewHolder
{
    public static final int DEFAULT_TYPE = 0;
    
    public MenuPage page;
    
    public ItemHolder(View layout, View button) {
        super(layout);
        // A null button leaves the row with no click listener. Because page is read only when a
        // click happens, it must be assigned before the first click.
        if (button != null) {
            button.setOnClickListener(new ClickHandler(() -> page.onItemClick(getBindingAdapterPosition())));
        }
    }
    
    public void reset() {
    }
}
