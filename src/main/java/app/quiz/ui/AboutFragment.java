/*
 * Builds the About settings screen from the about XML resource and routes clicks on its entries.
 * Preference values go through an AboutDataStore bound to this fragment, and the app_info entry's
 * title is set to the app name plus a version suffix. The ScreenInfo overrides give the host its
 * title resource and screen name, with no progress indicator and no kept toolbar view.
 */
package app.quiz.ui;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import listeners.AboutDataStore;
import support.DeveloperContact;

public class AboutFragment extends PreferenceFragmentCompat implements ScreenInfo {
    @Override
    public final int getTitleRes() {
        return com.dralerex.maps.R.string.About;
    }

    @Override
    public final String getScreenName() {
        return "About";
    }

    @Override
    public final boolean showsProgress() {
        return false;
    }

    @Override
    public final boolean keepsToolbarView() {
        return false;
    }

    @Override
    public final boolean onPreferenceTreeClick(Preference preference) {
        try {
            // A preference with no key makes this switch throw, which the catch below absorbs like
            // any other failure.
            switch (preference.getKey()) {
                case "contact_developers":
                    DeveloperContact.contactDevelopers(getActivity());
                    return true;
                default:
                    // Any other entry that carries an intent launches it; entries without one fall
                    // through to the default handling.
                    if (preference.getIntent() != null) {
                        requireActivity().startActivity(preference.getIntent());
                        return true;
                    }
            }
        } catch (final Exception x) {
            // Failures are logged and still reported as handled, so the base class never sees that
            // click.
            x.printStackTrace();
            return true;
        }
        return super.onPreferenceTreeClick(preference);
    }

    @Override
    public final void onCreatePreferences(final android.os.Bundle savedInstanceState, final String key) {
        setPreferencesFromResource(com.dralerex.maps.R.xml.about, key);

        // Set after the preferences are inflated, so reads and writes for this screen go to
        // AboutDataStore rather than shared preferences.
        getPreferenceManager().setPreferenceDataStore(new AboutDataStore(this));

        final Preference pref = findPreference("app_info");
        if (pref != null) {
            final var name = getResources().getString(com.dralerex.maps.R.string.app_name) + " (3.2.0)";
            // setTitle only refreshes when the text differs.
            pref.setTitle(name);
        }
    }
}
