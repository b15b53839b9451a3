/*
 * Holds one tab label in a RecyclerView and acts as its click listener, moving the host's view
 * pager to the tab's adapter position on a click.
 */
package app.view;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.TextView;

import com.dralerex.quiz.views.TabsView;

import app.quiz.ui.SelectionAdapter;

public final class TabViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
{
    public final SelectionAdapter host;
    public final TextView textView;
    
    public TabViewHolder(final SelectionAdapter host, final AppCompatTextView itemView) {
        super(itemView);
        this.host = host;
        this.textView = itemView;
        itemView.setOnClickListener(this);
    }
    
    @Override
    public final void onClick(final View view) {
        // host.host must be a TabsView; when no view pager is set, a click does nothing.
        if (((TabsView)this.host.host).viewPager == null) {
            return;
        }
        // getBindingAdapterPosition gives the position within this holder's own adapter and is
        // NO_POSITION while the item has no current position.
        final int position = this.getBindingAdapterPosition();
        // NO_POSITION is skipped; any other position goes to the pager with smooth scrolling.
        if (position != RecyclerView.NO_POSITION) {
            ((TabsView)this.host.host).viewPager.setCurrentItem(position, true);
        }
    }
}
