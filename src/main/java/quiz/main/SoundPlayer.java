package quiz.main;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * Plays the short app sounds (raw resources) at the app's sound volume.
 */
public final class SoundPlayer {
    private static SoundPlayer instance;

    /** The raw sounds to load; set before the first setVolume. */
    public int[] soundIds;
    /** 0..1; 0 is muted. */
    public float volume = 1f;
    private SoundPool pool;
    /** Raw resource id to loaded sound id. */
    private final SparseIntArray loaded = new SparseIntArray();

    public static SoundPlayer instance() {
        // Created on first use; this check is not synchronised.
        if (instance == null) {
            instance = new SoundPlayer();
        }
        return instance;
    }

    /** Loads the sounds on the first call; true when the volume changed. */
    public boolean setVolume(Context context, float volume) {
        // The pool is built once, on the first call after soundIds is set; ids added to soundIds
        // later are never loaded.
        if (pool == null && soundIds != null) {
            // At most 4 sounds play at once, on the music stream.
            pool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
            for (int id : soundIds) {
                loaded.put(id, pool.load(context.getApplicationContext(), id, 1));
            }
        }
        // An exact float comparison, so any change at all counts.
        boolean changed = this.volume != volume;
        this.volume = volume;
        return changed;
    }

    public static void play(int raw) {
        instance().play(raw, 1f);
    }

    /** rate 0.5..2 changes the pitch. */
    public void play(int raw, float rate) {
        // SparseIntArray gives 0 for an unknown raw id, and 0 is treated as not loaded.
        int sound = loaded.get(raw);
        if (pool != null && sound != 0 && volume > 0f) {
            // The sound plays at the same volume on both channels, with priority 1 and no loop.
            pool.play(sound, volume, volume, 1, 0, rate);
        }
    }
}
