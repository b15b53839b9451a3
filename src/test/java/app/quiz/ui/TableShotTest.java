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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.menu.MenuFragment;
import app.menu.ModeItem;
import data.MenuRepository;
import game.MenuGroup;
import modes.TableState;

import java.util.function.Predicate;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TableShotTest {
    private MainActivity host;

    @Before
    public void freshStates() {
        MenuRepository.states.clear();
    }

    private Fragment shown() {
        shadowOf(Looper.getMainLooper()).idle();
        return host.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Starts the app and taps Europe, then its Table card, as a user would. */
    private TableFragment openEuropeTable() {
        host = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapCard(p -> p instanceof MenuGroup && "Europe".equals(((MenuGroup) p).name));
        tapCard(p -> p instanceof TableState);
        return (TableFragment) shown();
    }

    private void tapCard(Predicate<Object> payload) {
        MenuFragment menu = (MenuFragment) shown();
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
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        assertTrue(row.performClick());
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

    static void shot(android.app.Activity a, String f) throws Exception {
        View root = a.getWindow().getDecorView();
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(b));
        try (java.io.FileOutputStream o = new java.io.FileOutputStream(f)) { b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, o); }
    }
    @Test
    public void shots() throws Exception {
        TableFragment table = openEuropeTable();
        shadowOf(Looper.getMainLooper()).idle();
        shot(host, "/tmp/table1.png");
        click(table.tableList, 1);
        shadowOf(Looper.getMainLooper()).idle();
        shot(host, "/tmp/table2.png");
    }
}
