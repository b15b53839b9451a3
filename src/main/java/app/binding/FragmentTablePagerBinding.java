package app.binding;

import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.dralerex.quiz.views.TabsView;

/** View binding of fragment_table_pager. Field letters are the names TablePagerFragment uses. */
public final class FragmentTablePagerBinding {
    public final LinearLayout s;
    public final ViewPager2 t;
    public final TabsView u;

    public FragmentTablePagerBinding(LinearLayout root, ViewPager2 pager, TabsView tabLayout) {
        this.s = root;
        this.t = pager;
        this.u = tabLayout;
    }
}
