package listeners;

import androidx.preference.PreferenceDataStore;

import app.quiz.ui.AboutFragment;

/**
 * Data store of the About screen: its entries only show information and open links, so nothing is
 * read from or written to the app's settings.
 */
public final class AboutDataStore extends PreferenceDataStore {
    /**
     * No get or put method is overridden here, so the base class behaviour applies to every entry.
     */
    public final AboutFragment fragment;

    public AboutDataStore(AboutFragment fragment) {
        this.fragment = fragment;
    }
}
