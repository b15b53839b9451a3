package app.debug;

import android.content.DialogInterface;

import com.dralerex.maps.R;
import quiz.main.SoundPlayer;

/**
 * A dialog's Cancel button: plays the click sound; the dialog closes itself. The constructor
 * argument is unused.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    /**
     * The constructor argument is ignored, so any value builds the same listener.
     */
    public DialogButtonListener(int unused) {
    }

    /**
     * Only plays the click sound, because the dialog dismisses itself after a button press.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        SoundPlayer.play(R.raw.button);
    }
}
