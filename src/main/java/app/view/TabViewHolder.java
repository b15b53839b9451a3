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
        super((View)itemView);
        this.host = host;
        this.textView = (TextView)itemView;
        ((View)itemView).setOnClickListener((View.OnClickListener)this);
    }
    
    @Override
    public final void onClick(final View view) {
        final SelectionAdapter host = this.host;
        // Clicks before a view pager is attached are ignored.
        if (((TabsView)host.host).viewPager == null) {
            return;
        }
        final int d = this.getBindingAdapterPosition();
        // A value of -1 from d() is skipped; any other value goes to the pager with true.
        if (d != -1) {
            ((TabsView)host.host).viewPager.setCurrentItem(d, true);
        }
    }
}
