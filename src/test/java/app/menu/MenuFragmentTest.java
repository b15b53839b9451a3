/*
 * Robolectric tests of the menu screens: what the main menu lists, opening a group and going back,
 * mode cards that open the quiz and table screens, resetting progress from the options menu, and
 * the three action items for promoted apps, rating and the store. start() builds the activity and
 * stores it in app and host, which every other helper reads, so each test calls it first and
 * close() destroys it. Rows are found by scanning layoutSpec.items for a type and its nth match.
 * tap() scrolls there, forces a layout and clicks the row. shown() idles the main looper before
 * reading the container's fragment, so transactions committed by a tap are applied first.
 */
package app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralerex.maps.MainActivity;
import com.dralerex.maps.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.debug.PromoDialogFragment;
import app.debug.StoreDialog;
import app.quiz.QuizGame;
import data.MenuRepository;
import game.MenuGroup;

@RunWith(RobolectricTestRunner.class)
public class MenuFragmentTest {
    private ActivityController<MainActivity> app;
    private AppCompatActivity host;

    /** Starts the app and returns the main menu it shows. */
    private MenuFragment start() {
        app = Robolectric.buildActivity(MainActivity.class).setup();
        host = app.get();
        return (MenuFragment) shown();
    }

    @After
    public void close() {
        app.pause().stop().destroy();
    }

    /** Opens the named group from the main menu. */
    private MenuFragment openGroup(MenuFragment menu, String name) {
        // The index in items is used directly as the adapter position passed to tap().
        for (int i = 0; i < menu.layoutSpec.items.size(); i++) {
            Object item = menu.layoutSpec.items.get(i);
            if (item instanceof ModeItem && ((ModeItem) item).payload instanceof MenuGroup
                    && name.equals(((MenuGroup) ((ModeItem) item).payload).name)) {
                tap(list(menu), i);
                return (MenuFragment) shown();
            }
        }
        // A group that is not listed fails the test with its name as the message.
        throw new AssertionError(name);
    }

    private Fragment shown() {
        shadowOf(Looper.getMainLooper()).idle();
        return host.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Taps the row at the position as a user would: scrolls to it and clicks its view. */
    private void tap(RecyclerView list, int position) {
        // The scroll is run with idle(); then a manual measure and a layout to 1000 × 4000 px
        // binds the rows without a real window, because findViewHolderForAdapterPosition only sees
        // laid-out children.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // A mode button row is clicked through its icon button, and any other row through its
        // whole item view.
        View clickable = holder instanceof MenuButtonHolder ? ((MenuButtonHolder) holder).binding.buttonIcon : holder.itemView;
        // performClick returns true only if a click listener ran, so a row with no action fails
        // here.
        assertTrue(clickable.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int position(MenuFragment menu, Class<?> type, int nth) {
        for (int i = 0; i < menu.layoutSpec.items.size(); i++) {
            // nth-- compares first and then counts down: with nth 1 the first match sees 1 and
            // goes on, and the second match sees 0 and is returned.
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
        MenuFragment menu = start();
        int groups = 0;
        for (Object item : menu.layoutSpec.items) {
            // Counts ModeItems of kind 0; the main menu must have nine, alongside three action
            // items.
            if (item instanceof ModeItem && ((ModeItem) item).kind == 0) groups++;
        }
        assertEquals(9, groups);
        assertEquals(3, menu.layoutSpec.items.stream().filter(i -> i instanceof MenuActionItem).count());

        MenuFragment group = openGroup(menu, "Africa");
        assertEquals("Africa", group.group.name);
        // The Africa group shows six items in a single vertical column.
        assertEquals(6, list(group).getAdapter().getItemCount());
        // a group of modes only is one vertical column
        assertEquals(1, group.layoutSpec.spanCount);
        assertEquals(RecyclerView.VERTICAL, ((LinearLayoutManager) list(group).getLayoutManager()).getOrientation());

        // Going back returns to the main menu, whose group is named "MainMenu".
        host.getOnBackPressedDispatcher().onBackPressed();
        assertEquals("MainMenu", ((MenuFragment) shown()).group.name);
    }

    @Test
    public void modeCardsOpenTheirQuizAndTable() {
        MenuFragment group = openGroup(start(), "Africa");
        tap(list(group), position(group, QuizProgressItem.class, 0));
        assertTrue(shown() instanceof app.quiz.ui.QuizFragment);

        host.getOnBackPressedDispatcher().onBackPressed();
        group = (MenuFragment) shown();
        // The sixth ModeItem (nth 5) of the group opens the table screen.
        tap(list(group), position(group, ModeItem.class, 5));
        assertTrue(shown() instanceof app.quiz.ui.TableFragment);
    }

    /**
     * Picks the reset entry of the options menu, then presses the given button on the confirmation
     * dialog it shows.
     */
    private void reset(MenuFragment menu, int button) {
        assertTrue(shadowOf(host).clickMenuItem(R.id.menu_reset_progress));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void resetConfirmedZeroesTheGroupAndRefreshesCancelKeepsIt() {
        MenuFragment menu = openGroup(start(), "Africa");
        int first = position(menu, QuizProgressItem.class, 0);
        QuizGame game = ((QuizProgressItem) menu.layoutSpec.items.get(first)).quiz;
        // Progress is set to 3 and the list is rebound and laid out, so the row's count text
        // reflects it before it is read.
        game.progress = 3;
        game.bestProgress = 3;
        RecyclerView list = list(menu);
        list.getAdapter().notifyDataSetChanged();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        TextView count = list.findViewHolderForAdapterPosition(first).itemView.findViewById(R.id.mode_progress);
        String withProgress = count.getText().toString();
        assertTrue(MenuRepository.getProgress(menu.group).current > 0);

        // Cancelling must leave the progress at 3.
        reset(menu, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(3, game.progress);

        // Confirming zeroes the game and its group; a new layout rebinds the row, whose count text
        // must then differ from before.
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
        MenuFragment menu = start();
        // The first action item opens the promo dialog with six apps, and tapping the first app
        // starts the store page for that app.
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
    public void rateOpensTheAppsStorePageAndPurchasesTheStore() {
        MenuFragment menu = start();
        // The second action item opens this app's store page, and the third opens the store
        // dialog.
        tap(list(menu), position(menu, MenuActionItem.class, 1));
        assertEquals("market://details?id=com.dralerex.maps",
                shadowOf(host.getApplication()).getNextStartedActivity().getDataString());
        tap(list(menu), position(menu, MenuActionItem.class, 2));
        assertTrue(host.getSupportFragmentManager().findFragmentByTag("dialog") instanceof StoreDialog);
    }
}
