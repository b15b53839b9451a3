/*
 * Robolectric tests of the settings and about screens, each opened through its toolbar menu action
 * on a fresh activity built in setUp and destroyed in tearDown. Settings are read back from the
 * "app_settings" preferences, and native graphics mode lets icons be drawn into real bitmaps so
 * their pixels can be compared. The tests cover the volume slider and sound icon, the language
 * dialog, resetting all progress, and the about screen's version and contact intent.
 */
package app.quiz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.preference.SeekBarPreference;

import app.debug.LanguageDialogFragment;
import app.quiz.QuizGame;
import com.dralerex.maps.MainActivity;
import com.dralerex.maps.R;
import data.MenuRepository;
import quiz.main.SoundPlayer;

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
public class SettingsFragmentTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private SharedPreferences settings;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        settings = activity.getSharedPreferences("app_settings", 0);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private <T> T open(int menuId) {
        // Runs the menu item's action as if the user chose it; idling then commits the fragment
        // transaction it starts.
        activity.binding.toolbar.getMenu().performIdentifierAction(menuId, 0);
        idle();
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Draws the icon at 48 by 48 and samples the centre pixel, so icons are compared by what they
     * draw rather than by drawable identity.
     */
    private static int centreColour(Drawable icon) {
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, 48, 48);
        icon.draw(new Canvas(bitmap));
        return bitmap.getPixel(24, 24);
    }

    @Test
    public void volumeSliderShowsSavedValueAndMutes() {
        // Saved before the screen opens, so the slider must show 7 on a scale whose maximum is 10.
        settings.edit().putInt("sound_volume", 7).commit();
        SettingsFragment settingsFragment = open(R.id.menu_settings);
        SeekBarPreference slider = settingsFragment.findPreference("sound_volume");
        assertEquals(7, slider.getValue());
        assertEquals(10, slider.getMax());

        // The user drags the slider to 0
        assertTrue(slider.callChangeListener(0));
        slider.setValue(0);
        idle();
        // Volume 0 is saved, applied to the sound player, and swaps the slider's icon for the
        // sound-off one.
        assertEquals(0, settings.getInt("sound_volume", -1));
        assertEquals(0f, SoundPlayer.instance().volume, 0f);
        int off = centreColour(activity.getDrawable(R.drawable.icon_sound_off));
        assertEquals(off, centreColour(slider.getIcon()));
        // Back on the main menu, the toolbar's sound item shows sound off
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertEquals(off, centreColour(activity.binding.toolbar.getMenu().findItem(R.id.menu_sound).getIcon()));
    }

    @Test
    public void languageDialogChoiceChangesTheLanguage() {
        SettingsFragment settingsFragment = open(R.id.menu_settings);
        settingsFragment.findPreference("language").performClick();
        idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(dialog instanceof LanguageDialogFragment);
        AlertDialog alert = (AlertDialog) dialog.requireDialog();
        // Finds the entry whose label starts with "Deutsch"; german stays -1 if there is none, and
        // the click then fails.
        int german = -1;
        for (int i = 0; i < alert.getListView().getCount(); i++) {
            if (alert.getListView().getItemAtPosition(i).toString().startsWith("Deutsch")) german = i;
        }
        shadowOf(alert.getListView()).performItemClick(german);
        idle();
        // The choice is saved as "de", and strings read through the controller's activity come out
        // in German.
        assertEquals("de", settings.getString("language", null));
        assertEquals("Einstellungen", controller.get().getString(R.string.Settings));
    }

    @Test
    public void resetProgressClearsEveryGroup() {
        QuizGame africa = MenuRepository.getState("AfricaMultiple");
        QuizGame level1 = MenuRepository.getState("Maps1_Easy");
        // Progress is set in two different groups, so the reset must clear both.
        africa.progress = 5;
        level1.progress = 3;
        SettingsFragment settingsFragment = open(R.id.menu_settings);
        settingsFragment.findPreference("reset").performClick();
        idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        ((AlertDialog) dialog.requireDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, africa.progress);
        assertEquals(0, level1.progress);
    }

    @Test
    public void aboutShowsNameAndVersionAndContactSendsEmail() {
        AboutFragment about = open(R.id.menu_about);
        // The title is the app name followed by the version in parentheses.
        assertEquals(activity.getString(R.string.app_name) + " (3.2.0)", about.findPreference("app_info").getTitle().toString());
        about.findPreference("contact_developers").performClick();
        // Contact starts a SENDTO intent with a bare mailto: address.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        assertEquals("mailto:", intent.getDataString());
    }
}
