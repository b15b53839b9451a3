/*
 * Checks that openMarket starts a view intent for the package's Play web page when only a browser
 * can handle it. With activity checking on, the browser entry registered below is the only match,
 * so the started intent must carry that https page.
 */
package support;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeveloperContactTest {
    @Test
    public void openMarketFallsBackToWebPageWithoutStoreApp() {
        Application app = RuntimeEnvironment.getApplication();
        // With checkActivities on, starting an intent that no registered activity resolves throws,
        // so only intents matching a ResolveInfo can start.
        shadowOf(app).checkActivities(true);
        String page = "https://play.google.com/store/apps/details?id=com.dralerex.maps";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // The browser entry matches only ACTION_VIEW with this exact page URI.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);

        DeveloperContact.openMarket(app, "com.dralerex.maps");
        assertEquals(page, shadowOf(app).getNextStartedActivity().getDataString());
    }
}
