package app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RobolectricTestRunner;

import com.dralerex.maps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import app.debug.PromoDialogFragment;
import app.quiz.QuizGame;
import data.MenuRepository;
import game.MenuGroup;

@RunWith(RobolectricTestRunner.class)
public class MenuFragmentTest {
    /** A plain host with the container MenuFragment navigates in. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle state) {
            setTheme(R.style.AppTheme);
            super.onCreate(state);
            FrameLayout container = new FrameLayout(this);
            container.setId(R.id.container);
            setContentView(container);
        }
    }

    private Host host;

    private MenuFragment open(String group) {
        host = Robolectric.buildActivity(Host.class).setup().get();
        MenuFragment menu = new MenuFragment();
        Bundle args = new Bundle();
        args.putString("group-name", group);
        menu.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().replace(R.id.container, menu).commitNow();
        return menu;
    }

    private Fragment shown() {
        shadowOf(Looper.getMainLooper()).idle();
        return host.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Taps the row at the position as a user would: scrolls to it and clicks its view. */
    private void tap(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        View clickable = holder instanceof MenuButtonHolder ? ((MenuButtonHolder) holder).binding.buttonIcon : holder.itemView;
        assertTrue(clickable.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int position(MenuFragment menu, Class<?> type, int nth) {
        for (int i = 0; i < menu.layoutSpec.items.size(); i++) {
            if (type.isInstance(menu.layoutSpec.items.get(i)) && nth-- == 0) {
                return i;
            }
        }
        throw new AssertionError("no " + type);
    }

    private static RecyclerView list(Fragment f) {
        return f.requireView().findViewById(R.id.list_modes);
    }

    @Test
    public void mainMenuListsNineGroupsAndAGroupOpensItsModes() {
        MenuFragment menu = open("MainMenu");
        int groups = 0;
        for (Object item : menu.layoutSpec.items) {
            if (item instanceof ModeItem && ((ModeItem) item).kind == 0) groups++;
        }
        assertEquals(9, groups);
        assertEquals(3, menu.layoutSpec.items.stream().filter(i -> i instanceof MenuActionItem).count());

        int africa = -1;
        for (int i = 0; i < menu.layoutSpec.items.size(); i++) {
            Object item = menu.layoutSpec.items.get(i);
            if (item instanceof ModeItem && ((ModeItem) item).payload instanceof MenuGroup
                    && "Africa".equals(((MenuGroup) ((ModeItem) item).payload).name)) africa = i;
        }
        tap(list(menu), africa);
        MenuFragment group = (MenuFragment) shown();
        assertEquals("Africa", group.group.name);
        assertEquals(6, list(group).getAdapter().getItemCount());

        host.getOnBackPressedDispatcher().onBackPressed();
        assertEquals("MainMenu", ((MenuFragment) shown()).group.name);
    }

    private void reset(MenuFragment menu, int button) {
        assertTrue(menu.onOptionsItemSelected(new RoboMenuItem(R.id.menu_reset_progress)));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void resetConfirmedZeroesTheGroupAndRefreshesCancelKeepsIt() {
        MenuFragment menu = open("Africa");
        int first = position(menu, QuizProgressItem.class, 0);
        QuizGame game = ((QuizProgressItem) menu.layoutSpec.items.get(first)).quizProgress;
        game.progress = 3;
        game.bestProgress = 3;
        RecyclerView list = list(menu);
        list.getAdapter().notifyDataSetChanged();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        TextView count = list.findViewHolderForAdapterPosition(first).itemView.findViewById(R.id.mode_progress);
        String withProgress = count.getText().toString();
        assertTrue(MenuRepository.getProgress(menu.group).current > 0);

        reset(menu, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(3, game.progress);

        reset(menu, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, game.progress);
        assertEquals(0, MenuRepository.getProgress(menu.group).current);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        count = list.findViewHolderForAdapterPosition(first).itemView.findViewById(R.id.mode_progress);
        assertTrue(withProgress + " -> " + count.getText(), !withProgress.contentEquals(count.getText()));
    }

    @Test
    public void promoListsSixAppsAndATapOpensTheStorePage() {
        MenuFragment menu = open("MainMenu");
        tap(list(menu), position(menu, MenuActionItem.class, 0));
        DialogFragment promo = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(promo instanceof PromoDialogFragment);
        RecyclerView apps = promo.getDialog().findViewById(R.id.list_promo);
        assertEquals(6, apps.getAdapter().getItemCount());
        apps.measure(0, 0);
        apps.layout(0, 0, 1000, 2000);
        apps.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("market://details?id=com.dralerex.flags",
                shadowOf(host.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void rateOpensTheAppsStorePage() {
        MenuFragment menu = open("MainMenu");
        tap(list(menu), position(menu, MenuActionItem.class, 1));
        assertEquals("market://details?id=com.dralerex.maps",
                shadowOf(host.getApplication()).getNextStartedActivity().getDataString());
    }
}
