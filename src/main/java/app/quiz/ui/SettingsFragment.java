/*
 * Preference screen stored in the "app_settings" SharedPreferences file. onCreatePreferences
 * points the manager at that file, inflates the XML, sets the language icon and summary, hides the
 * privacy entry when consent is not required, caps the volume slider at 10, and registers the
 * fragment as a change listener; onDestroyView unregisters it. Taps on the custom keys are handled
 * in onPreferenceTreeClick, and dialog requests go through onDisplayPreferenceDialog, which opens
 * its own language dialog under the tag "dialog". Changes to the volume setting swap the slider's
 * icon.
 */
package app.quiz.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SeekBarPreference;

import com.dralerex.maps.R;

import app.debug.LanguageDialogFragment;
import app.debug.ResetProgressDialogFragment;
import callback.LanguageSummaryProvider;
import config.AppConfig;
import consent.ConsentManager;
import listener.VolumeChangeListener;
import quiz.main.Language;
import quiz.main.SoundPlayer;
import support.DeveloperContact;

/** Preferences screen. */
public class SettingsFragment extends PreferenceFragmentCompat implements ScreenInfo, SharedPreferences.OnSharedPreferenceChangeListener {

    public static final int DEFAULT_INDEX = 0;

    @Override
    public void onDestroyView() {
        // Registered in onCreatePreferences, so it is removed here before the fragment goes away.
        requireContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroyView();
    }

    @Override
    public boolean showsProgress() {
        return false;
    }

    @Override
    public boolean keepsToolbarView() {
        return false;
    }

    @Override
    public int getTitleRes() {
        return R.string.Settings;
    }

    @Override
    public String getScreenName() {
        return "Settings";
    }

    /** Shows the language dialog; other preferences get the default dialog. */
    public @Override void onDisplayPreferenceDialog(Preference preference) {
        DeveloperContact.log("dialog for: %s", preference.getKey());
        androidx.fragment.app.DialogFragment fragment = null;
        // With no manager, or with a fragment already showing under "dialog", nothing opens and no
        // sound plays, so repeated taps cannot stack dialogs.
        FragmentManager fm = isAdded() ? getParentFragmentManager() : null;
        if (fm != null && fm.findFragmentByTag("dialog") == null) {
            String key = preference.getKey();
            switch (key) {
                case "language":
                    fragment = new LanguageDialogFragment();
                    break;
            }
            if (fragment != null) {
                fragment.show(fm, "dialog");
            } else {
                // Keys other than "language" fall back to the library's default dialog for that
                // preference.
                super.onDisplayPreferenceDialog(preference);
            }

            // The button sound plays for both the custom dialog and the default one.
            SoundPlayer.play(R.raw.button);
        }
    }

    /** Refreshes the sound icon when the volume setting changes. */
    public @Override void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // The listener fires for every key in the file; only a change to "sound_volume" refreshes
        // the icon.
        if ("sound_volume".equals(key)) updateSoundIcon(findPreference("sound_volume"));
    }

    /** Swap the slider's icon between sound-on / sound-off based on the current volume. */
    public void updateSoundIcon(Preference p) {
        Context ctx = getContext();
        // Without a context the stored volume cannot be read, so the icon is left as it is.
        if (p == null || ctx == null) return;
        // With no stored volume the default of 1 applies, so the icon shows sound on; a stored
        // volume of 0 shows sound off.
        float vol = AppConfig.getSoundVolume(ctx, 1f);
        p.setIcon(vol > 0 ? R.drawable.icon_sound_on : R.drawable.icon_sound_off);
    }

    /** Handles clicks on the custom preference keys. */
    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        switch (preference.getKey()) {
            case "contact_developers":
                DeveloperContact.contactDevelopers(getActivity());

                SoundPlayer.play(R.raw.button);
                // Returning true marks the click as handled, so the superclass never sees these
                // keys.
                return true;
            case "privacy":
                ConsentManager.getInstance().showConsentForm(getActivity(), false);

                SoundPlayer.play(R.raw.button);
                return true;
            case "reset":
                // The reset dialog shares the "dialog" tag. When the fragment is not added, the
                // click is still consumed but nothing opens and no sound plays.
                FragmentManager fm = isAdded() ? getParentFragmentManager() : null;
                if (fm != null) {
                    ResetProgressDialogFragment dialog = new ResetProgressDialogFragment();
                    dialog.setArguments(new Bundle());
                    dialog.show(fm, "dialog");

                    SoundPlayer.play(R.raw.button);
                }

                return true;
            case "sound_volume": {
                // Tapping the slider resets its value to the level AppConfig reports for the
                // current context.
                int value = AppConfig.getVolumeLevel(requireContext());
                if (preference instanceof SeekBarPreference) {
                    ((SeekBarPreference) preference).setValue(value);
                }

                return true;
            }
        }

        return super.onPreferenceTreeClick(preference);
    }

    /** Inflates the XML preferences and sets up the language, privacy and sound entries. */
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        final androidx.preference.PreferenceManager preferenceManager = getPreferenceManager();
        // This must come before inflation so the inflated preferences read and write
        // "app_settings", the same file this fragment listens on.
        preferenceManager.setSharedPreferencesName("app_settings");
        setPreferencesFromResource(R.xml.preferences, rootKey);

        Preference languagePref = findPreference("language");
        if (languagePref != null) {
            Language currentLang = AppConfig.getLanguageManager().currentLanguage;
            // The icon is set only when a current language exists; the summary provider is
            // attached either way.
            if (currentLang != null) languagePref.setIcon(currentLang.icon);

            languagePref.setSummaryProvider(new LanguageSummaryProvider(13, this));
        }

        // Hide the privacy entry when no privacy options are required.
        Preference privacyPref = findPreference("privacy");
        // The entry stays visible when consent is required, and when ConsentManager is not yet set
        // up it keeps the XML default.
        if (privacyPref != null && !ConsentManager.getInstance().consentRequired) {
            privacyPref.setVisible(false);
        }

        Preference soundPref = findPreference("sound_volume");
        if (soundPref instanceof SeekBarPreference) {
            SeekBarPreference seekBarPref = (SeekBarPreference) soundPref;
            // The slider runs from 0 to 10.
            seekBarPref.setMax(10);

            // Sets the icon once at start-up so it matches the stored volume before any change
            // arrives.
            updateSoundIcon(soundPref);
            soundPref.setOnPreferenceChangeListener(new VolumeChangeListener(4, this));
        }

        // Registering here pairs with the unregister in onDestroyView, so the listener lives only
        // as long as the view.
        requireContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(this);
    }
}
