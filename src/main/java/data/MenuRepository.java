package data;

import android.content.SharedPreferences;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

import app.modes.ModeInfoFactory;
import app.quiz.BasicQuiz;
import app.quiz.QuizGame;
import app.quiz.QuizInfo;
import app.quiz.RatingQuiz;
import app.quiz.SequenceStrategy;
import app.stats.ProgressCount;
import events.ResetProgressEvent;
import game.GameMode;
import game.GameState;
import game.MenuGroup;
import modes.TableMode;
import modes.TableState;
import support.DeveloperContact;

/**
 * Finds the menu groups and modes of the catalogue and keeps one state per mode, loaded from and
 * saved to the preferences of QuizRepository (key: mode name, value: the state's JSON).
 */
public final class MenuRepository {
    public static final ModeInfoFactory factory = new ModeInfoFactory();
    /**
     * Read and written under the class lock in getState and saveAll.
     */
    public static final HashMap<String, GameState> states = new HashMap<>();

    /** "MainMenu" is the first group; null for an unknown name. */
    public static MenuGroup getGroup(String name) {
        // Null also maps to the main menu. Other names must match exactly.
        if (name == null || "MainMenu".equals(name))
            return factory.groups[0];
        for (MenuGroup group : factory.groups) {
            if (group.name.equals(name))
                return group;
        }
        // containsMode skips a subgroup that returns null here.
        DeveloperContact.log("unknown group: %s", name);
        return null;
    }

    /** The state of the named mode, created and loaded on first use; throws for an unknown name. */
    @SuppressWarnings("unchecked")
    public static synchronized <T extends GameState> T getState(String name) {
        GameState state = states.get(name);
        if (state == null) {
            // The state exists before loading, so a bad save still leaves a usable, reset state.
            state = createState(factory.createMode(name));
            SharedPreferences prefs = getPreferences();
            // Before QuizRepository exists, the state starts fresh and is still cached, so it is
            // not reloaded later.
            String saved = prefs != null ? prefs.getString(name, null) : null;
            if (saved != null) {
                try {
                    state.load(new JSONObject(saved));
                } catch (JSONException | RuntimeException e) {
                    DeveloperContact.log("bad saved state of %s: %s", name, e);
                    state.reset();
                }
            }
            states.put(name, state);
        }
        return (T) state;
    }

    /**
     * Flashcards are picked by rating, timed quizzes at random, and quizzes whose goal is every
     * entry go through the database in passes.
     */
    public static GameState createState(GameMode mode) {
        if (mode instanceof TableMode)
            return new TableState((TableMode) mode);
        // Every mode that is not a table mode must be a QuizInfo, or this cast throws.
        QuizInfo info = (QuizInfo) mode;
        if (info.questionType == 5)
            return new RatingQuiz(info);
        // E.g. winScore 50 of a 200-entry database gives a random quiz. winScore 200 with no time
        // limit goes through every entry.
        if (info.timeLimit > 0 || info.winScore != info.database.size())
            return new BasicQuiz(info);
        // sequence type 2: the first pass in list order, then shuffled passes
        return new SequenceStrategy(info, 2, 1);
    }

    public static SharedPreferences getPreferences() {
        QuizRepository repository = QuizRepository.instance;
        return repository != null ? repository.getPreferences() : null;
    }

    /** Writes one state in the background (after a question or a game over). */
    public static void save(GameState state) {
        SharedPreferences prefs = getPreferences();
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            // Only this state's key is written, and the other keys stay as they are.
            put(editor, state);
            editor.apply();
        }
    }

    /** Puts the JSON of every loaded state into the editor. */
    public static synchronized void saveAll(SharedPreferences.Editor editor) {
        for (GameState state : states.values())
            put(editor, state);
    }

    private static void put(SharedPreferences.Editor editor, GameState state) {
        JSONObject json = new JSONObject();
        try {
            state.save(json);
            // The key is the mode name, matching the lookup in getState.
            editor.putString(state.getName(), json.toString());
        } catch (JSONException e) {
            // A state that cannot be serialized keeps its previously saved value.
            DeveloperContact.log("cannot save %s: %s", state.getName(), e);
        }
    }

    /** Quizzes with a goal in the group and its subgroups: answers towards the goals / goals. */
    public static ProgressCount getProgress(MenuGroup group) {
        ProgressCount count = new ProgressCount();
        addProgress(group, count);
        return count;
    }

    private static void addProgress(MenuGroup group, ProgressCount count) {
        for (String name : group.subgroups)
            addProgress(getGroup(name), count);
        for (String name : group.modes) {
            // Counting progress creates and loads every listed state.
            GameState state = getState(name);
            if (state instanceof QuizGame && ((QuizGame) state).hasWinGoal()) {
                QuizGame quiz = (QuizGame) state;
                int goal = ((QuizInfo) quiz.mode).winScore;
                // An answered current question counts before progress is incremented, e.g.
                // progress 9 plus an answered question gives done 10.
                int done = quiz.progress + (quiz.question != null && quiz.question.answered ? 1 : 0);
                // Each quiz adds at most its goal, e.g. goal 20 with best 25 adds 20.
                count.current += Math.min(goal, Math.max(quiz.bestProgress, done));
                count.total += goal;
            }
        }
    }

    /** Whether the group or one of its subgroups lists the mode. */
    public static boolean containsMode(MenuGroup group, String modeName) {
        if (group.modes.contains(modeName))
            return true;
        for (String name : group.subgroups) {
            MenuGroup subgroup = getGroup(name);
            if (subgroup != null && containsMode(subgroup, modeName))
                return true;
        }
        return false;
    }

    /** Resets every mode of the group and its subgroups, saves, and posts ResetProgressEvent. */
    public static void reset(MenuGroup group) {
        resetModes(group);
        // Without the repository, the reset stays in memory only.
        if (QuizRepository.instance != null)
            QuizRepository.instance.save(false);
        EventBus.getDefault().post(new ResetProgressEvent(group));
    }

    private static void resetModes(MenuGroup group) {
        for (String name : group.subgroups)
            resetModes(getGroup(name));
        // States not used yet are loaded here, so they are saved as reset too.
        for (String name : group.modes)
            getState(name).reset();
    }
}
