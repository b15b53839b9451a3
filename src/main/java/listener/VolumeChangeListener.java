package listener;

import androidx.preference.Preference;

/**
 * Change listener of the settings screen's volume slider: every new level is accepted and stored;
 * the activity applies it and plays the click, and the screen updates the slider's icon.
 */
public final class VolumeChangeListener implements Preference.OnPreferenceChangeListener {
    public final int kind;
    public final Object owner;

    public VolumeChangeListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Every new level is accepted, so the preference always stores it; this listener never
        // rejects a value.
        return true;
    }
}
