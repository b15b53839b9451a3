package data;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

/**
 * The app-wide hint wallet; saving it also saves the progress of every loaded mode.
 */
public final class QuizRepository {
    /** Hints a new player starts with. */
    public static final int START_HINTS = 100;

    /** Created by MainApplication.onCreate. */
    public static QuizRepository instance;

    public final Context context;
    public final MutableLiveData<Integer> hints = new MutableLiveData<>();
    /** Mode-complete screens shown in this session. */
    public int completionShownCount;

    public QuizRepository(Context context) {
        // The application context is kept so the static instance never holds an activity.
        this.context = context.getApplicationContext();
        // Seeded from storage. A new install starts at START_HINTS.
        hints.setValue(getPreferences().getInt("hints", START_HINTS));
    }

    public SharedPreferences getPreferences() {
        return context.getSharedPreferences("quiz_data", Context.MODE_PRIVATE);
    }

    public int getHints() {
        Integer value = hints.getValue();
        // Before any value is set, the balance reads as 0.
        return value != null ? value : 0;
    }

    /** Adds n hints (negative to spend them); the balance never drops below zero. */
    public void addHints(int n) {
        // E.g. 3 hints and n = -5 give 0, not -2.
        int value = Math.max(0, getHints() + n);
        // setValue works only on the main thread. Posted values arrive later, so an immediate
        // getHints still returns the old balance.
        if (Looper.myLooper() == Looper.getMainLooper())
            hints.setValue(value);
        else
            hints.postValue(value);
    }

    /** Writes the hints and all loaded modes; now = at once instead of in the background. */
    public void save(boolean now) {
        SharedPreferences.Editor editor = getPreferences().edit().putInt("hints", getHints());
        MenuRepository.saveAll(editor);
        // commit writes before returning, for when the process may end. apply writes in the
        // background.
        if (now)
            editor.commit();
        else
            editor.apply();
    }

    /** The app leaves the screen: everything is written (see save). */
    public void clear(boolean now) {
        save(now);
    }
}
