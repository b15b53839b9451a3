/*
 * Drives MainActivity's toolbar menu and fragments on an activity set up fresh for each test.
 * Results are read from app_settings, the support fragment manager and the pixels of drawn icons.
 * click runs the menu action and then drains the main looper, so posted work such as fragment
 * transactions or recreation has finished before the asserts. tearDown destroys the activity and
 * resets the default night mode to follow-system, because AppCompatDelegate keeps it in static
 * state across tests.
 */
package quiz.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.Space;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.debug.StoreDialog;
import app.menu.MenuFragment;
import app.quiz.ui.AboutFragment;
import app.quiz.ui.SettingsFragment;

import com.dralerex.maps.MainActivity;
import com.dralerex.maps.R;

import config.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuizMainActivityTest {
    private ActivityController<MainActivity> controller;
    private SharedPreferences settings;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The same preferences file the activity writes its choices to, read back by every test.
        settings = controller.get().getSharedPreferences("app_settings", 0);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /** Taps the toolbar menu item (also one in a submenu). */
    private void click(int id) {
        // Goes through the menu's own dispatch, so the activity's item handler runs as it would
        // for a tap.
        controller.get().binding.toolbar.getMenu().performIdentifierAction(id, 0);
        // Handlers may post work; idling runs it before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Draws the sound item's icon into a 48 x 48 bitmap and returns its centre pixel, so muted and
     * unmuted states can be told apart by colour.
     */
    private int soundIconColor() {
        Drawable icon = controller.get().binding.toolbar.getMenu().findItem(R.id.menu_sound).getIcon();
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, 48, 48);
        icon.draw(new Canvas(bitmap));
        return bitmap.getPixel(24, 24);
    }

    @Test
    public void soundItemFlipsVolumeAndIcon() {
        // Volume starts at 10. One tap stores 0 and silences SoundPlayer, and a second stores 10
        // again; each state has its own icon centre colour.
        assertEquals(10, settings.getInt("sound_volume", -1));
        click(R.id.menu_sound);
        assertEquals(0, settings.getInt("sound_volume", -1));
        assertEquals(0f, SoundPlayer.instance().volume, 0f);
        assertEquals(0xFF9E9E9E, soundIconColor());
        click(R.id.menu_sound);
        assertEquals(10, settings.getInt("sound_volume", -1));
        assertEquals(0xFF4CAF50, soundIconColor());
    }

    @Test
    public void themeItemSwitchesDarkAndLight() {
        // Each tap flips both the stored theme and the night mode: first dark with MODE_NIGHT_YES,
        // then light with MODE_NIGHT_NO.
        click(R.id.menu_switch_theme);
        assertEquals("dark", settings.getString("theme", null));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        click(R.id.menu_switch_theme);
        assertEquals("light", settings.getString("theme", null));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void languageChoiceRecreatesAndPersists() {
        // Choosing German stores de and recreates the activity, after which resources resolve to
        // German strings.
        click(R.id.lang_de);
        assertEquals("de", settings.getString("language", null));
        assertEquals("Einstellungen", controller.get().getString(R.string.Settings));
        // A new start keeps the choice
        AppConfig.getLanguageManager().currentLanguage = null;
        ActivityController<MainActivity> restarted = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("Einstellungen", restarted.get().getString(R.string.Settings));
        restarted.pause().stop().destroy();
    }

    @Test
    public void aboutSettingsAndStoreOpenAndBackReturns() {
        MainActivity activity = controller.get();
        FragmentManager fm = activity.getSupportFragmentManager();
        click(R.id.menu_about);
        assertTrue(fm.findFragmentById(R.id.container) instanceof AboutFragment);
        assertEquals(activity.getString(R.string.About), activity.getSupportActionBar().getTitle());
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // The home item must return to MenuFragment and clear the up arrow that AboutFragment
        // showed.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(fm.findFragmentById(R.id.container) instanceof MenuFragment);
        assertEquals(0, activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);

        click(R.id.menu_settings);
        assertTrue(fm.findFragmentById(R.id.container) instanceof SettingsFragment);
        // Back goes through the dispatcher and needs an idle loop before the fragment pop has run.
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fm.findFragmentById(R.id.container) instanceof MenuFragment);

        click(R.id.menu_store);
        // The store opens as a dialog fragment tagged dialog; backing out of the dialog must
        // remove that fragment.
        DialogFragment store = (DialogFragment) fm.findFragmentByTag("dialog");
        assertTrue(store instanceof StoreDialog);
        store.requireDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fm.findFragmentByTag("dialog"));
    }

    @Test
    public void menuListLaysOutANullEntryAsAnEmptyRow() {
        MenuFragment menu = (MenuFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.container);
        RecyclerView list = menu.requireView().findViewById(R.id.list_modes);
        // Putting null in the first slot and notifying only position 0 makes the adapter rebind
        // that row; the view bound for it must be a Space.
        menu.layoutSpec.items.set(0, null);
        list.getAdapter().notifyItemChanged(0);
        // A spec of 0 is UNSPECIFIED with size 0; the 1000 x 4000 layout then makes the list
        // create and bind position 0.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView instanceof Space);
    }
}
