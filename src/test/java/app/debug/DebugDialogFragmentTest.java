/*
 * A Robolectric test that opens the debug dialog from the main activity's more button and uses its
 * buttons in turn: load and show an interstitial, load and show a rewarded video, reset consent
 * and reset settings. setUp replaces the static consent manager and resets the rewarded state,
 * because both outlive a test. click() runs the main looper after each tap so the posted work is
 * done before the asserts.
 */
package app.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import ads.InterstitialAdListener;
import ads.RewardedManager;

import com.dralerex.maps.MainActivity;
import com.dralerex.maps.R;
import com.google.ads.consent.ConsentStatus;

import consent.ConsentManager;

import data.QuizRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DebugDialogFragmentTest {
    private DebugDialogFragment dialog;

    @Before
    public void setUp() {
        ConsentManager.instance = new ConsentManager(RuntimeEnvironment.getApplication());
        RewardedManager.state.reset();
    }

    private void click(int id) {
        dialog.getDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void moreButtonShowsTheDebugDialogAndItsButtonsWork() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.onMoreButtonClicked(null);
        shadowOf(Looper.getMainLooper()).idle();
        dialog = (DebugDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(dialog.getDialog().isShowing());
        // The object-count text must list exactly one live debug dialog, and the consent text must
        // start as UNKNOWN.
        assertTrue(dialog.textObjects.getText().toString().contains("DebugDialogFragment = 1"));
        assertTrue(dialog.textConsent.getText().toString().contains("status = UNKNOWN"));

        click(R.id.button_load_interstitial);
        InterstitialAdListener interstitial = activity.adManager.interstitialManager.interstitialListener;
        assertTrue(interstitial.loadedAd != null);
        click(R.id.button_show_interstitial);
        assertTrue(interstitial.shown);

        // Showing the loaded rewarded video credits 300 hints.
        int hints = QuizRepository.instance.getHints();
        click(R.id.button_load_rewarded);
        click(R.id.button_show_rewarded);
        assertEquals(hints + 300, QuizRepository.instance.getHints());

        ConsentManager consent = ConsentManager.getInstance();
        // Both the consent information and the manager's own status are set to PERSONALIZED, so
        // the reset has something to take back to UNKNOWN in both places and in the dialog's text.
        consent.consentInformation.setConsentStatus(ConsentStatus.PERSONALIZED);
        consent.consentStatus = ConsentStatus.PERSONALIZED;
        click(R.id.button_consent_reset);
        assertSame(ConsentStatus.UNKNOWN, consent.consentStatus);
        assertTrue(dialog.textConsent.getText().toString().contains("status = UNKNOWN"));

        SharedPreferences settings = activity.getSharedPreferences("app_settings", 0);
        // commit() writes at once, so the values are stored before the reset button reads them.
        settings.edit().putInt("sound_volume", 0).putString("language", "de").commit();
        click(R.id.button_reset_settings);
        // The reset must bring the volume back to 10 and remove the language entry.
        assertEquals(10, settings.getInt("sound_volume", -1));
        assertTrue(!settings.contains("language"));
        // Destroys the activity so it gets no events from later tests.
        controller.pause().stop().destroy();
    }
}
