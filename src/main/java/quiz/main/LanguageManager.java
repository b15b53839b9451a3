/*
 * Holds the fixed list of display languages, indexes it by saved key and by menu item id, and
 * picks the one matching the device locale. The constructor fills both indexes from the array, so
 * they and defaultLanguage are ready before selectDefaultLanguage runs. currentLanguage stays null
 * until that call sets it.
 */
package quiz.main;

import android.content.Context;
import android.util.SparseArray;

import com.dralerex.maps.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The languages of the app and the one in use.
 */
public final class LanguageManager {
    /**
     * The array order is the search order of selectDefaultLanguage. Among entries of one language,
     * the first one wins unless a later one matches the device country.
     */
    public final Language[] languages = {
            new Language("ar", "العربية", null, R.id.lang_ar, R.drawable.icon_lang_ar),
            new Language("bg", "Български", null, R.id.lang_bg, R.drawable.icon_lang_bg),
            new Language("cs", "Čeština", null, R.id.lang_cs, R.drawable.icon_lang_cs),
            new Language("da", "Dansk", null, R.id.lang_da, R.drawable.icon_lang_da),
            new Language("de", "Deutsch", null, R.id.lang_de, R.drawable.icon_lang_de),
            new Language("el", "Ελληνικά", null, R.id.lang_el, R.drawable.icon_lang_el),
            new Language("en", "English", null, R.id.lang_en, R.drawable.icon_lang_en),
            new Language("es", "Español", null, R.id.lang_es, R.drawable.icon_lang_es),
            new Language("fi", "Suomi", null, R.id.lang_fi, R.drawable.icon_lang_fi),
            new Language("fr", "Français", null, R.id.lang_fr, R.drawable.icon_lang_fr),
            new Language("hr", "Hrvatski", null, R.id.lang_hr, R.drawable.icon_lang_hr),
            new Language("hu", "Magyar", null, R.id.lang_hu, R.drawable.icon_lang_hu),
            new Language("id", "Bahasa Indonesia", null, R.id.lang_id, R.drawable.icon_lang_id),
            new Language("it", "Italiano", null, R.id.lang_it, R.drawable.icon_lang_it),
            new Language("iw", "עברית", null, R.id.lang_iw, R.drawable.icon_lang_iw),
            new Language("ja", "日本語", null, R.id.lang_ja, R.drawable.icon_lang_ja),
            new Language("ko", "한국어", null, R.id.lang_ko, R.drawable.icon_lang_ko),
            new Language("lt", "Lietuvių", null, R.id.lang_lt, R.drawable.icon_lang_lt),
            new Language("ms", "Bahasa Melayu", null, R.id.lang_ms, R.drawable.icon_lang_ms),
            new Language("nb", "Norsk bokmål", null, R.id.lang_nb, R.drawable.icon_lang_nb),
            new Language("nl", "Nederlands", null, R.id.lang_nl, R.drawable.icon_lang_nl),
            new Language("pl", "Polski", null, R.id.lang_pl, R.drawable.icon_lang_pl),
            new Language("pt_br", "Português", "Brasil", R.id.lang_pt, R.drawable.icon_lang_pt),
            new Language("pt_pt", "Português", "Portugal", R.id.lang_pt_pt, R.drawable.icon_lang_pt_pt),
            new Language("ro", "Română", null, R.id.lang_ro, R.drawable.icon_lang_ro),
            new Language("ru", "Русский", null, R.id.lang_ru, R.drawable.icon_lang_ru),
            new Language("sk", "Slovenčina", null, R.id.lang_sk, R.drawable.icon_lang_sk),
            new Language("sl", "Slovenščina", null, R.id.lang_sl, R.drawable.icon_lang_sl),
            new Language("sv", "Svenska", null, R.id.lang_sv, R.drawable.icon_lang_sv),
            new Language("tr", "Türkçe", null, R.id.lang_tr, R.drawable.icon_lang_tr),
            new Language("uk", "Українська", null, R.id.lang_uk, R.drawable.icon_lang_uk),
            new Language("vi", "Tiếng Việt", null, R.id.lang_vi, R.drawable.icon_lang_vi),
            new Language("zh_cn", "中文", null, R.id.lang_zh, R.drawable.icon_lang_zh),
    };
    /**
     * Keyed by Language.key, so "pt_br" and "pt_pt" are separate entries. If a key appeared twice,
     * the later language would replace the earlier one.
     */
    public final Map<String, Language> languagesByCode = new HashMap<>();
    /**
     * Maps each menu item id to its language. As with the key map, a repeated id would keep only
     * the later entry.
     */
    public final SparseArray<Language> languagesByMenuId = new SparseArray<>();
    public final Language defaultLanguage;
    public Language currentLanguage;

    public LanguageManager() {
        for (Language language : languages) {
            languagesByCode.put(language.key, language);
            languagesByMenuId.put(language.menuItemId, language);
        }
        // Not null for this array, since it contains the key "en".
        defaultLanguage = languagesByCode.get("en");
    }

    /**
     * The device's language, preferring the one of the same country; English if the app has none.
     */
    public void selectDefaultLanguage(Context context) {
        // Configuration.locale is the primary locale. Its language code is lower case and its
        // country is upper case, or empty when unset.
        Locale device = context.getResources().getConfiguration().locale;
        Language match = null;
        // Compares the language only, so "zh_cn" also matches a zh_TW device.
        for (Language language : languages) {
            // new Locale() maps codes the way the device locale does (he/iw, id/in)
            if (new Locale(language.languageCode).getLanguage().equals(device.getLanguage())) {
                // For a device set to pt_PT, pt_br is taken first and then replaced by pt_pt,
                // whose country "PT" matches. For pt_AO or plain pt, pt_br stays.
                if (match == null || device.getCountry().equals(language.countryCode)) {
                    match = language;
                }
            }
        }
        // Falls back to English when no entry shares the device language.
        currentLanguage = match != null ? match : defaultLanguage;
    }
}
