package app.quiz.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.m0_2;
import androidx.preference.Preference;
import androidx.preference.SeekBarPreference;

import com.dralerex.maps.R;

import app.debug.LanguageDialogFragment;
import app.debug.ResetProgressDialogFragment;
import callback.FragmentCallback;
import config.AppConfig;
import consent.ConsentManager;
import listener.PreferenceListener;
import quiz.main.AnimationSettings;
import quiz.main.Language;
import quiz.main.SoundPlayer;
import support.DeveloperContact;

/** Preferences screen. */
public class SettingsFragment extends x0.r_2 implements QuizItemInfo, SharedPreferences.OnSharedPreferenceChangeListener {

    public static final int DEFAULT_INDEX = 0;

    @Override
    public void U() {
        // Registered in s0, so it is removed here before the fragment goes away.
        l0().getSharedPreferences("app_settings", Context.MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(this);
        super.U();
    }

    @Override
    public boolean isShown() {
        return false;
    }

    @Override
    public boolean isReversed() {
        return false;
    }

    @Override
    public int getCount() {
        return R.string.Settings;
    }

    @Override
    public String getTitle() {
        return "Settings";
    }

    /** Shows the language dialog; other preferences get the default dialog. */
    public @Override void k(Preference preference) {
        DeveloperContact.log("dialog for: %s", preference.C);
        androidx.fragment.app.n_2 fragment = null;
        m0_2 fm = L() ? D() : null;
        // The dialog tag check keeps repeated clicks from stacking a second dialog.
        if (fm != null && fm.C("dialog") == null) {
            String key = preference.C;
            // Only the language key gets a custom dialog; every other key falls through to the
            // default handling.
            switch (key) {
                case "language":
                    fragment = new LanguageDialogFragment();
                    break;
            }
            if (fragment != null) {
                fragment.t0(fm);
            } else {
                super.k(preference);
            }

            // The click sound plays whichever dialog was shown.
            SoundPlayer.playSound(R.raw.button);
        }
    }

    /** Refreshes the sound icon when the volume setting changes. */
    public @Override void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if ("sound_volume".equals(key)) updateSoundIcon(r0("sound_volume"));
    }

    /** Swap the slider's icon between sound-on / sound-off based on the current volume. */
    public void updateSoundIcon(Preference p) {
        Context ctx = B();
        if (p == null || ctx == null) return;
        // The volume defaults to 1 when unset, so the sound-on icon is shown.
        float vol = AppConfig.getVolume(ctx, 1f);
        p.x(vol > 0 ? R.drawable.icon_sound_on : R.drawable.icon_sound_off);
    }

    /** Handles clicks on the custom preference keys. */
    @Override
    public boolean p(Preference preference) {
        switch (preference.C) {
            case "contact_developers":
                DeveloperContact.contactDevelopers(z());

                SoundPlayer.playSound(R.raw.button);
                return true;
            case "privacy":
                ConsentManager.getInstance().showPrivacyOptions(z(), false);

                SoundPlayer.playSound(R.raw.button);
                return true;
            case "reset":
                // Without an attached fragment manager no dialog is shown, yet the click still
                // reports as handled.
                m0_2 fm = L() ? D() : null;
                if (fm != null) {
                    ResetProgressDialogFragment dialog = new ResetProgressDialogFragment();
                    dialog.o0(new Bundle());
                    dialog.t0(fm);

                    SoundPlayer.playSound(R.raw.button);
                }

                return true;
            case "sound_volume": {
                // The slider is reset to the stored volume level on click.
                int value = AppConfig.getVolumeLevel(l0());
                if (preference instanceof SeekBarPreference) {
                    ((SeekBarPreference) preference).A(value, true);
                }

                return true;
            }
        }

        return super.p(preference);
    }

    /** Inflates the XML preferences and sets up the language, privacy and sound entries. */
    @Override
    public void s0(String rootKey) {
        final x0.z_2 preferenceManager = this.m0;
        // Preferences are read from and written to the same app_settings file this fragment
        // listens to.
        preferenceManager.g = "app_settings";
        preferenceManager.c = null;
        t0(rootKey, R.xml.preferences);

        Preference languagePref = r0("language");
        if (languagePref != null) {
            Language currentLang = AppConfig.getLanguageSettings().current;
            if (currentLang != null) languagePref.x(currentLang.icon);

            languagePref.c0 = new FragmentCallback(13, this);
            languagePref.i();
        }

        // Hide the privacy entry when no privacy options are required.
        Preference privacyPref = r0("privacy");
        if (privacyPref != null && !ConsentManager.getInstance().isPrivacyOptionsRequired()) {
            // Hiding the entry only matters while it is visible; the adapter sync is reposted so
            // the list redraws once.
            if (privacyPref.N) {
                privacyPref.N = false;
                x0.u_2 adapter = privacyPref.X;
                if (adapter != null) {
                    Handler handler = adapter.h;
                    androidx.activity.e_2 syncRunnable = adapter.i;
                    // Removing the pending runnable before posting keeps only one sync queued.
                    handler.removeCallbacks(syncRunnable);
                    handler.post(syncRunnable);
                }
            }
        }

        Preference soundPref = r0("sound_volume");
        if (soundPref instanceof SeekBarPreference) {
            SeekBarPreference seekBarPref = (SeekBarPreference) soundPref;
            int max = seekBarPref.f0;
            // The slider maximum is raised to at least 10; a larger maximum is kept and only a
            // change triggers a refresh.
            if (10 >= max) {
                max = 10;
            }
            if (max != seekBarPref.g0) {
                seekBarPref.g0 = max;
                seekBarPref.i();
            }

            updateSoundIcon(soundPref);
            soundPref.v = new PreferenceListener(4, this);
        }

        // Registration happens here after the preferences exist, so volume changes update the icon
        // from now on.
        l0().getSharedPreferences("app_settings", Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(this);
        boolean animations = AnimationSettings.enabled;
    }
}
