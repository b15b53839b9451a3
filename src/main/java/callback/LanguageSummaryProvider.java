/*
 * Reads the current language from the shared LanguageManager each time the preference asks. The
 * summary therefore follows language changes without being set by hand.
 */
package callback;

import androidx.preference.Preference;

import config.AppConfig;
import quiz.main.Language;

/**
 * Summary of the settings screen's language entry: the current language's name.
 */
public final class LanguageSummaryProvider implements Preference.SummaryProvider<Preference> {
    public final int kind;
    public final Object owner;

    public LanguageSummaryProvider(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public CharSequence provideSummary(Preference preference) {
        Language language = AppConfig.getLanguageManager().currentLanguage;
        // Returning null leaves the entry without summary text.
        if (language == null) return null;
        // Same name-plus-qualifier form as the labels in LanguageDialogFragment.
        return language.qualifier == null ? language.name : language.name + " (" + language.qualifier + ")";
    }
}
