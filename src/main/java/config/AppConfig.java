package config;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import app.quiz.DataEntry;
import app.quiz.QuizGame;
import app.widget.util.DelegatingHandler;

import common.ValueHolder;

import quiz.main.LanguageManager;

import java.util.Locale;

/**
 * App-wide settings and helpers: sound volume, language manager, logging and wiki links.
 */
public final class AppConfig {
    private static final String TAG = "AppConfig";

    private static AppConfig instance;
    private static LanguageManager languageManager;
    private static DelegatingHandler handler;

    /** Cached promo app list (ItemAdapter). */
    public static ValueHolder promoApps;

    /**
     * Created on the first call and then kept for the life of the process.
     */
    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    /** The view-binding lookup: the child view with the given id, or null. */
    public static <T extends View> T findChildViewById(View view, int id) {
        return view.findViewById(id);
    }

    private static SharedPreferences settings(Context context) {
        return context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    /** The saved volume level 0..10 ("sound_volume"); 10 when unset. */
    public static int getVolumeLevel(Context context) {
        // A stored value outside 0..10 is clamped, e.g. 15 reads as 10 and -3 as 0.
        int level = settings(context).getInt("sound_volume", 10);
        return Math.max(0, Math.min(10, level));
    }

    /** The saved volume as 0..1, or def when nothing is saved. */
    public static float getSoundVolume(Context context, float def) {
        // Only the presence of the key decides, so a saved 0 gives 0f rather than def. Level 7
        // gives 0.7.
        return settings(context).contains("sound_volume") ? getVolumeLevel(context) / 10f : def;
    }

    /** Sound on (10) becomes off (0) and back. */
    public static void toggleSound(Context context) {
        // Any level above 0, e.g. 4, becomes 0, and 0 becomes 10, so a partial level is not
        // restored.
        settings(context).edit().putInt("sound_volume", getVolumeLevel(context) > 0 ? 0 : 10).apply();
    }

    public static LanguageManager getLanguageManager() {
        if (languageManager == null) {
            languageManager = new LanguageManager();
        }
        return languageManager;
    }

    /** Localized wiki article names (kind 12), built on first use. */
    public static DelegatingHandler getHandler() {
        if (handler == null) {
            handler = new DelegatingHandler(12);
        }
        return handler;
    }

    /** The wiki page of the item in the current language, or null if it has none. */
    public String getItemUrl(Context context, DataEntry item) {
        String name = getHandler().getLocalizedName(context, item);
        // Null passes straight through, so callers can leave the link out.
        return name == null ? null : wikiUrl(name);
    }

    /** The wiki article of that (localized) name in the current language. */
    public static String wikiUrl(String name) {
        String lang = getLanguageManager().currentLanguage.languageCode;
        // Wikipedia names Hebrew and Norwegian by their newer codes
        lang = "iw".equals(lang) ? "he" : "nb".equals(lang) ? "no" : lang;
        // Spaces become underscores before encoding, e.g. "New York" gives wiki/New_York.
        return "https://" + lang + ".wikipedia.org/wiki/" + Uri.encode(name.replace(' ', '_'));
    }

    /** The Continue bonus after a lost game: the time limit or the lives start again. */
    public void applyScoreBonus(QuizGame quiz) {
        if (quiz.isTimed()) {
            // The clock is set to a fixed 20000, not to the quiz's own time limit.
            quiz.time = 20000;
        } else {
            quiz.lives = quiz.getMaxLives();
        }
    }

    public static void log(String format, Object... args) {
        // Without arguments the text is logged as is, so a literal % is not parsed. Locale.US
        // keeps digits the same in every device language.
        Log.d(TAG, args.length == 0 ? format : String.format(Locale.US, format, args));
    }

    public static void logError(String format, Object... args) {
        Log.e(TAG, args.length == 0 ? format : String.format(Locale.US, format, args));
    }

    /** The name of a Play Billing response code, for logs. */
    public static String responseCodeName(int code) {
        // Codes not listed, such as 9 to 11, print as UNKNOWN(n).
        switch (code) {
            case -3: return "SERVICE_TIMEOUT";
            case -2: return "FEATURE_NOT_SUPPORTED";
            case -1: return "SERVICE_DISCONNECTED";
            case 0: return "OK";
            case 1: return "USER_CANCELED";
            case 2: return "SERVICE_UNAVAILABLE";
            case 3: return "BILLING_UNAVAILABLE";
            case 4: return "ITEM_UNAVAILABLE";
            case 5: return "DEVELOPER_ERROR";
            case 6: return "ERROR";
            case 7: return "ITEM_ALREADY_OWNED";
            case 8: return "ITEM_NOT_OWNED";
            case 12: return "NETWORK_ERROR";
            default: return "UNKNOWN(" + code + ")";
        }
    }
}
