/*
 * Robolectric tests of the country table reached from the main menu: each opening builds a fresh
 * activity, taps the Europe group card and then the card whose payload is a TableState.
 * MenuRepository.states is cleared before every test so table state is rebuilt instead of reused
 * from an earlier test. Rows are read by measuring and laying out the list at a fixed size so
 * their view holders exist. The tests cover reversing the sort, keeping the sort after reopening,
 * opening a row's page in the pager and sliding the tab indicator in right-to-left layout.
 */
package app.quiz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dralerex.maps.MainActivity;
import com.dralerex.maps.R;
import com.dralerex.quiz.views.ScalableTextView;
import com.dralerex.quiz.views.TabsView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.menu.MenuFragment;
import app.menu.ModeItem;
import data.MenuRepository;
import game.MenuGroup;
import modes.TableState;

import java.util.function.Predicate;

@RunWith(RobolectricTestRunner.class)
public class TableFragmentTest {
    private ActivityController<MainActivity> controller;
    private MainActivity host;

    @Before
    public void freshStates() {
        MenuRepository.states.clear();
    }

    @After
    public void close() {
        // Nulled after destroying, so a second call, from openEuropeTable and then @After, does
        // not destroy the same activity twice.
        if (controller != null) controller.pause().stop().destroy();
        controller = null;
    }

    private Fragment shown() {
        shadowOf(Looper.getMainLooper()).idle();
        return host.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Starts the app and taps Europe, then its Table card, as a user would. */
    private TableFragment openEuropeTable() {
        // Destroys any activity from an earlier opening in the same test, as the saved-sort test
        // opens the table twice.
        close();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        host = controller.get();
        tapCard(p -> p instanceof MenuGroup && "Europe".equals(((MenuGroup) p).name));
        tapCard(p -> p instanceof TableState);
        return (TableFragment) shown();
    }

    private void tapCard(Predicate<Object> payload) {
        MenuFragment menu = (MenuFragment) shown();
        // Taps the first ModeItem whose payload passes the test; if there is none, an
        // AssertionError reports it.
        for (int i = 0; i < menu.layoutSpec.items.size(); i++) {
            Object item = menu.layoutSpec.items.get(i);
            if (item instanceof ModeItem && payload.test(((ModeItem) item).payload)) {
                click(menu.requireView().findViewById(R.id.list_modes), i);
                return;
            }
        }
        throw new AssertionError("no such card");
    }

    private View click(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        // Exact 1000 by 4000 specs give the list room to lay out the row, since view holders of
        // rows not laid out are null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        assertTrue(row.performClick());
        // Idling after the click commits whatever screen change the tap started.
        shadowOf(Looper.getMainLooper()).idle();
        return row;
    }

    private static String row(TableFragment table, int position) {
        RecyclerView list = table.tableList;
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.row_name)).getText().toString();
    }

    private static Button sortButton(TableFragment table) {
        return table.requireView().findViewById(R.id.button_sort_name);
    }

    @Test
    public void europeListsFiftyCountriesAndATapOnTheColumnReversesTheOrder() {
        TableFragment table = openEuropeTable();
        // Europe lists 50 countries, with Albania first in the default order.
        assertEquals(50, table.tableList.getAdapter().getItemCount());
        assertEquals("Albania", row(table, 0));

        // One tap on the name column sets sortOrder to 3 and reverses the list; a second tap
        // restores Albania first.
        sortButton(table).performClick();
        assertEquals(3, table.tableState.sortOrder);
        assertEquals("Vatican City", row(table, 0));

        sortButton(table).performClick();
        assertEquals("Albania", row(table, 0));
    }

    @Test
    public void sortIsSavedAndKeptAfterGoingBackAndReopening() {
        TableFragment table = openEuropeTable();
        sortButton(table).performClick();
        host.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        // drop the cached states: the table must come back from what was saved
        MenuRepository.states.clear();
        table = openEuropeTable();
        assertEquals(3, table.tableState.sortOrder);
        assertEquals("Vatican City", row(table, 0));
    }

    @Test
    public void aRowOpensItsPageSwipingMovesTheTabAndWikiSendsAViewIntent() {
        TableFragment table = openEuropeTable();
        // Tapping row 1 opens the pager on page 1 with tab 1 selected.
        click(table.tableList, 1);
        TablePagerFragment pager = (TablePagerFragment) shown();
        ViewPager2 pages = pager.requireView().findViewById(R.id.pager);
        TabsView tabs = pager.requireView().findViewById(R.id.tab_layout);
        assertEquals(1, pages.getCurrentItem());
        assertEquals(1, tabs.selectedPosition);

        // Switching pages without smooth scrolling must still move the selected tab.
        pages.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, tabs.selectedPosition);
        // ViewPager2's fragment adapter tags each page fragment "f" plus its item id, which finds
        // page 2.
        View page = pager.getChildFragmentManager().findFragmentByTag("f" + pages.getAdapter().getItemId(2)).requireView();
        assertEquals("Armenia", ((ScalableTextView) page.findViewById(R.id.item_text)).text.toString());

        assertTrue(page.findViewById(R.id.button_wiki).performClick());
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Page 2 shows Armenia, and its wiki button opens the English Wikipedia article.
        assertEquals("https://en.wikipedia.org/wiki/Armenia", intent.getDataString());
    }

    @Test
    public void rightToLeftTheIndicatorSlidesOntoTheNextTab() {
        TableFragment table = openEuropeTable();
        click(table.tableList, 3);
        TablePagerFragment pager = (TablePagerFragment) shown();
        TabsView tabs = pager.requireView().findViewById(R.id.tab_layout);
        // In right-to-left layout, tab 4 (Azerbaijan) sits to the left of tab 3 (Austria) and is
        // wider.
        tabs.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        shadowOf(Looper.getMainLooper()).idle();
        // Austria, then Azerbaijan to its left: a wider tab
        View tab = tabs.layoutManager.findViewByPosition(3), next = tabs.layoutManager.findViewByPosition(4);
        assertTrue(next.getWidth() > tab.getWidth());
        // At offset 1 of the way from tab 3, the indicator offset must equal the distance from tab
        // 3's left edge to tab 4's.
        tabs.updateScrollPosition(3, 1f);
        assertEquals(next.getLeft(), tab.getLeft() - tabs.indicatorOffset, 0.01f);
    }
}
