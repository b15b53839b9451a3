/*
 * Bundles the pager screen's root, ViewPager2 and tab strip as final references, each stored
 * exactly as passed to the constructor.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.dralerex.quiz.views.TabsView;

/** View binding of fragment_table_pager. */
public final class FragmentTablePagerBinding {
    public final LinearLayout root;
    public final ViewPager2 pager;
    public final TabsView tabLayout;

    public FragmentTablePagerBinding(LinearLayout root, ViewPager2 pager, TabsView tabLayout) {
        this.root = root;
        this.pager = pager;
        this.tabLayout = tabLayout;
    }
}
