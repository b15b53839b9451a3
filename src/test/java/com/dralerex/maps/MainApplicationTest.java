/*
 * Checks that onCreate copies sound, language and language-changed from the old preferences file
 * into app_settings, with sound stored as sound_volume, and that a later onCreate leaves
 * app_settings alone.
 */
package com.dralerex.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {
    @Test
    public void oldSettingsAreImportedOnce() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        SharedPreferences settings = app.getSharedPreferences("app_settings", 0);
        SharedPreferences old = app.getSharedPreferences("Cocos2dxPrefsFile", 0);
        // Clearing app_settings first means the values asserted below can only come from the old
        // file.
        settings.edit().clear().commit();
        old.edit().putInt("sound", 0).putString("language", "fr").putBoolean("language-changed", true).commit();
        app.onCreate();
        assertEquals(0, settings.getInt("sound_volume", -1));
        assertEquals("fr", settings.getString("language", null));
        assertTrue(settings.getBoolean("language-changed", false));

        // Later starts keep the current settings
        old.edit().putInt("sound", 1).commit();
        // The old file now holds 1, but sound_volume must keep the 0 from the first import.
        app.onCreate();
        assertEquals(0, settings.getInt("sound_volume", -1));
    }
}
