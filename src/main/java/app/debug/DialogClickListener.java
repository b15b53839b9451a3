package app.debug;

import android.content.DialogInterface;

import com.dralerex.maps.R;
import data.MenuRepository;
import game.MenuGroup;
import quiz.main.SoundPlayer;

/**
 * The OK button of the reset-progress dialog: resets the group's progress (every group when it is
 * null), which saves it and posts ResetProgressEvent. The first constructor argument is unused.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Null stands for every group. onClick then resets the main menu group instead.
     */
    public final MenuGroup group;

    /**
     * The first argument is ignored. The group is kept as given, null included.
     */
    public DialogClickListener(int unused, MenuGroup group) {
        this.group = group;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SoundPlayer.play(R.raw.button);
        // The main menu holds every group, so resetting it resets all.
        MenuRepository.reset(group != null ? group : MenuRepository.getGroup("MainMenu"));
    }
}
