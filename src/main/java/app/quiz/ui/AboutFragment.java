package app.quiz.ui;

import android.text.TextUtils;

import androidx.preference.Preference;

import config.AppConfig;
import listeners.PreferenceListener;
import support.DeveloperContact;

public class AboutFragment extends x0.r_2 implements QuizItemInfo {
    @Override
    public final int getCount() {
        return com.dralerex.maps.R.string.About;
    }

    @Override
    public final String getTitle() {
        return "About";
    }

    @Override
    public final boolean isShown() {
        return false;
    }

    @Override
    public final boolean isReversed() {
        return false;
    }

    /**
     * Any exception while opening a target is logged and treated as handled, so it falls back to
     * nothing.
     */
    @Override
    public final boolean p(Preference preference) {
        try {
            switch (preference.C) {
                case "contact_developers":
                    DeveloperContact.open(z());
                    return true;
                default:
                    // Preferences carrying an intent start it; those without fall through to the
                    // default handling.
                    if (preference.D != null) {
                        j0().startActivity(preference.D);
                        return true;
                    }
            }
        } catch (final Exception x) {
            x.printStackTrace();
            return true;
        }
        return super.p(preference);
    }

    @Override
    public final void s0(final String key) {
        t0(key, com.dralerex.maps.R.xml.about);

        AppConfig.config.getClass();
        m0.d = new PreferenceListener(this);

        final Preference pref = r0("app_info");
        if (pref != null) {
            AppConfig.getSettings().getClass();
            // The shown name always carries the fixed version text.
            final var name = F().getString(com.dralerex.maps.R.string.app_name) + " (3.2.0)";
            // Only updates the summary when the text differs, avoiding a needless refresh.
            if (!TextUtils.equals(name, pref.y)) {
                pref.y = name;
                pref.i();
            }
        }
    }
}
