package app.view;

import a1.p1_2;

import android.view.View;
import android.widget.TextView;

import com.dralerex.quiz.views.TabsView;

import widget.AutoSizeTextView;

import app.quiz.ui.SelectionAdapter;

public final class TabViewHolder extends p1_2 implements View.OnClickListener
{
    public final SelectionAdapter host;
    public final TextView textView;
    
    public TabViewHolder(final SelectionAdapter host, final AutoSizeTextView itemView) {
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
        final int d = this.d();
        // A value of -1 from d() is skipped; any other value goes to the pager with true.
        if (d != -1) {
            ((TabsView)host.host).viewPager.b(d, true);
        }
    }
}
