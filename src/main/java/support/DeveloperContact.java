package support;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.util.SparseIntArray;
import android.widget.Toast;

import com.dralerex.maps.R;

import config.AppConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * Logging for developers and the ways to reach outside the app: web pages, the store page and
 * the contact e-mail.
 */
public final class DeveloperContact {
    private static final String TAG = "Quiz";

    private static String format(String format, Object... args) {
        // With no args, the text is used as given, so a "%" in a plain message cannot throw.
        // Locale.US keeps number formatting the same on every device.
        return args.length == 0 ? format : String.format(Locale.US, format, args);
    }

    public static void log(String format, Object... args) {
        Log.d(TAG, format(format, args));
    }

    public static void warn(String format, Object... args) {
        Log.w(TAG, format(format, args));
    }

    public static void logError(String format, Object... args) {
        Log.e(TAG, format(format, args));
    }

    /** An unexpected state: logged as an error with the stack that led to it. */
    public static void report(String format, Object... args) {
        // The exception is never thrown; it exists only to record the current stack in the log.
        Log.e(TAG, format(format, args), new IllegalStateException());
    }

    /** Opens the URL in another app; false when no app can show it. */
    public static boolean openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        return start(context, intent);
    }

    private static boolean start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            // A context that is not an activity has no task to start from, so the activity needs a
            // new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            logError("no activity for %s", intent);
            return false;
        }
    }

    /** The store page of the package: the store app, or its web page when that is missing. */
    public static void openMarket(Context context, String packageName) {
        // Without an app for the market: scheme, the same page opens on the web.
        if (!openUrl(context, "market://details?id=" + packageName)) {
            openUrl(context, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    public static void openWiki(Context context, String name) {
        openUrl(context, AppConfig.wikiUrl(name));
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /** An e-mail to the developers, the subject naming the app and its version. */
    public static void contactDevelopers(Context context) {
        // A bare "mailto:" limits the choice to e-mail apps; the address goes in EXTRA_EMAIL.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] { context.getString(R.string.contact_email) });
        // If reading the version fails, the subject carries an empty version after the app name.
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            logError("no version: %s", e);
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + " " + version);
        // The result is ignored: a missing mail app is only logged.
        start(context, intent);
    }

    /** {"keys": [...], "vals": [...]}, the form RatingQuiz.load reads back. */
    public static JSONObject toJson(SparseIntArray array) throws JSONException {
        JSONArray keys = new JSONArray();
        JSONArray vals = new JSONArray();
        // Keys and values at the same index belong together, and keys come in the ascending order
        // SparseIntArray keeps.
        for (int i = 0; i < array.size(); i++) {
            keys.put(array.keyAt(i));
            vals.put(array.valueAt(i));
        }
        return new JSONObject().put("keys", keys).put("vals", vals);
    }
}
