/*
 * Checks selectDefaultLanguage against device locales: Portuguese keeps its region as pt_pt or
 * pt_br, Hebrew keeps the iw code, and an unsupported locale falls back to en.
 */
package quiz.main;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanguageManagerTest {
    /**
     * Sets the qualifiers first, then uses a new LanguageManager so no earlier choice carries
     * over.
     */
    private String defaultFor(String qualifiers) {
        RuntimeEnvironment.setQualifiers(qualifiers);
        Context context = RuntimeEnvironment.getApplication();
        LanguageManager manager = new LanguageManager();
        manager.selectDefaultLanguage(context);
        return manager.currentLanguage.key;
    }

    @Test
    public void defaultLanguageFollowsDeviceLocale() {
        assertEquals("pt_pt", defaultFor("pt-rPT"));
        assertEquals("pt_br", defaultFor("pt-rBR"));
        assertEquals("iw", defaultFor("iw-rIL"));
        // No such language in the app: English
        assertEquals("en", defaultFor("ga-rIE"));
    }
}
