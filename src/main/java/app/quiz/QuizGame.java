/*
 * Keeps the running state of one quiz round: current and previous question, progress and best
 * progress, lives, time and a history of recently used entries. Subclasses supply nextQuestion,
 * and the shown ones build it through createQuestion. That method picks a question field and an
 * answer field plus entries outside the history, makes the new question current and pushes its
 * entries into the history. advance credits an answered question before asking for the next one.
 * load and save round-trip the state through JSON, with load clamping what it reads.
 */
package app.quiz;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import support.DeveloperContact;
import game.GameState;
import types.QuestionTypes;
import util.RandomUtil;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class QuizGame extends GameState {
	public static final ArrayList<String> questionFieldPool = new ArrayList<>();
	public static final ArrayList<String> answerFieldPool = new ArrayList<>();

	public final RecentSet history;
	public int bestProgress;
	public int progress;
	public int lives;
	public int time;
	public boolean resetOnStart;

	public Question question;
	public Question previousQuestion;
	public transient int nextId;

	public QuizGame(QuizInfo info) {
		super(info);
		history = new RecentSet(info.recentCount);
		// resetState runs from this constructor, so onReset overrides are called before subclass
		// fields are initialized.
		resetState();
	}

	@Override
	public final void reset() {
		resetState();
		bestProgress = 0;
	}

	@Override
	@CallSuper
	public void load(JSONObject json) {
		resetOnStart = json.optBoolean("reset-on-start", false);
		bestProgress = json.optInt("best-progress", 0);
		progress = json.optInt("progress", 0);
		lives = json.optInt("lives", getMaxLives());
		time = json.optInt("time", 0);

		final RecentSet h = this.history;
		h.entries.clear();
		h.lookup.clear();
		final HashSet<DataEntry> lookup = h.lookup;
		final ArrayDeque<DataEntry> queue = h.entries;
		final JSONArray avoidSet = json.optJSONArray("avoid-set");
		// Saved ids are resolved through the database, and entriesFromIds drops unknown ones. With
		// a history capacity of zero nothing is restored, and a JSONException leaves the history
		// empty.
		if (avoidSet != null) {
			try {
				final QuizDatabase db = getDatabase();
				queue.clear();
				lookup.clear();
				final ArrayList<DataEntry> avoided = db.entriesFromIds(avoidSet);
				if (h.capacity != 0) {
					queue.removeAll(avoided);
					lookup.removeAll(avoided);
					queue.addAll(avoided);
					lookup.addAll(avoided);
				}
				h.trim();
			} catch (JSONException e) {
				e.printStackTrace();
				queue.clear();
				lookup.clear();
			}
		}
		question = parseQuestion(json.optJSONObject("question"));
		previousQuestion = parseQuestion(json.optJSONObject("prev-question"));
		// nextId starts past the larger loaded question id, so newly created questions get ids
		// distinct from both restored ones.
		nextId = 0;
		if (question != null)
			nextId = question.questionId + 1;
		if (previousQuestion != null)
			nextId = Math.max(nextId, previousQuestion.questionId + 1);
		// Two saved questions with the same id are treated as one, and only the current question
		// is kept.
		if (question != null && previousQuestion != null && question.questionId == previousQuestion.questionId)
			previousQuestion = null;
		// Limit the loaded lives value
		lives = Math.max(0, Math.min(lives, getMaxLives()));
		// Best progress is kept within 0..9997997 and progress is then capped at it, so after
		// loading progress never exceeds best progress.
		if (bestProgress < 0)
			bestProgress = 0;
		else if (bestProgress > 9997997) {
			DeveloperContact.log("'%s': The best progress is too large: best = %d", getName(), bestProgress);
			bestProgress = 9997997;
		}
		if (progress < 0)
			progress = 0;
		if (progress > bestProgress) {
			DeveloperContact.log("'%s': Inconsistent progress: best = %d, progress = %d", getName(), bestProgress, progress);
			progress = bestProgress;
		}
		// Saved time above twice the time limit is discarded as zero.
		if (time > ((QuizInfo) mode).timeLimit * 2) {
			DeveloperContact.log("Total time is too large: %d", time);
			time = 0;
		}
	}

	@Override
	@CallSuper
	public void save(@NonNull JSONObject json) throws JSONException {
		json.put("reset-on-start", resetOnStart);
		json.put("best-progress", bestProgress);
		json.put("progress", progress);
		json.put("lives", lives);
		if (time > 0)
			json.put("time", time);
		final RecentSet h = this.history;
		if (!h.entries.isEmpty()) {
			try {
				final JSONArray ids = new JSONArray();
				// Entries are written by their id, which is the key that entriesFromIds looks up
				// on load.
				for (final DataEntry entry : h.entries)
					ids.put(entry.id);
				json.put("avoid-set", ids);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if (question != null) {
			try {
				json.put("question", question.toJson(new JSONObject()));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if (previousQuestion != null) {
			try {
				json.put("prev-question", previousQuestion.toJson(new JSONObject()));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public void onReset() {}

	public void onAnswered(Question question, int answerCode) {}

	public abstract Question nextQuestion();

	/**
	 * Builds a question with count entries. When firstEntry is given, it becomes the correct
	 * answer, and only fields for which it has a value or resource id can be chosen. Returns null
	 * for count <= 0, when no field is configured, or when the entry count cannot be met.
	 */
	public final Question createQuestion(int count, DataEntry firstEntry, ArrayList<DataEntry> moreEntries) {
		if (count <= 0)
			return null;
		final QuizInfo info = (QuizInfo) mode;
		final List<String> questionFields = info.questionFields;
		final List<String> answerFields = info.answerFields;

		questionFieldPool.clear();
		answerFieldPool.clear();

		if (firstEntry != null) {
			for (final String fieldName : questionFields) {
				if (firstEntry.getResId(fieldName) != 0 || firstEntry.getValue(fieldName) != null)
					questionFieldPool.add(fieldName);
			}
			for (final String fieldName : answerFields) {
				if (firstEntry.getResId(fieldName) != 0 || firstEntry.getValue(fieldName) != null)
					answerFieldPool.add(fieldName);
			}
		} else {
			questionFieldPool.addAll(questionFields);
			answerFieldPool.addAll(answerFields);
		}

		// Select two fields (question and answer)
		final String questionField, answerField;
		// The smaller pool picks first and its field is removed from the other pool, so the two
		// fields differ whenever the other pool has another field. Example: question pool [name,
		// flag] and answer pool [name] give answer name and question flag.
		if (questionFieldPool.size() >= answerFieldPool.size()) {
			answerField = pickRandom(answerFieldPool);
			questionFieldPool.remove(answerField);
			questionField = pickRandom(questionFieldPool);
		} else {
			questionField = pickRandom(questionFieldPool);
			answerFieldPool.remove(questionField);
			answerField = pickRandom(answerFieldPool);
		}
		// Fall back to the first field when no field could be picked
		String af = answerField;
		// pickRandom gives an empty string for an empty pool; the first configured field is then
		// used, even if it matches the other field.
		if (af.isEmpty()) {
			DeveloperContact.log("cannot select answer field");
			if (info.answerFields.isEmpty())
				return null;
			af = info.answerFields.get(0);
		}
		String qf = questionField;
		if (qf.isEmpty()) {
			DeveloperContact.log("cannot select question field");
			if (info.questionFields.isEmpty())
				return null;
			qf = info.questionFields.get(0);
		}

		// Select data entries
		final ArrayList<DataEntry> dataEntries = new ArrayList<>();
		if (firstEntry != null)
			dataEntries.add(firstEntry);
		if (moreEntries != null)
			dataEntries.addAll(moreEntries);
		final QuizDatabase db = getDatabase();
		final DataEntry[] entries = db.entryArray;
		// Partial shuffle of the database's entryArray: each random pick is swapped to top and top
		// shrinks, so every entry is tried at most once. An entry is taken only if it is outside
		// the history and has question and answer values that none of the entries already taken
		// share. The array stays reordered for later calls.
		int top = entries.length - 1;
		final RecentSet exclusionSet = this.history;
		while (top >= 0 && dataEntries.size() < count) {
			final int i = RandomUtil.nextInt(0, top);
			final DataEntry entry = entries[i];
			entries[i] = entries[top];
			entries[top] = entry;
			if (!exclusionSet.lookup.contains(entry) && !QuizDatabase.conflicts(entry, dataEntries, af) &&
			    !QuizDatabase.conflicts(entry, dataEntries, qf))
				dataEntries.add(entry);
			top--;
		}
		// Not enough suitable entries: fill up with any entries
		if (dataEntries.size() < count) {
			DeveloperContact.log("not enough data entries");
			// This fill adds entries in array order, without the history or conflict checks.
			for (final DataEntry entry : entries) {
				dataEntries.add(entry);
				if (dataEntries.size() >= count)
					break;
			}
		}
		// Reached when the given entries already exceed count or the database has too few entries
		// to fill up.
		if (dataEntries.size() != count) {
			DeveloperContact.log("Cannot select data entries for a new question");
			return null;
		}
		// firstEntry sits at index 0, so swapping it to correctChoice puts the correct answer at a
		// random position. Example: with count 4 and correctChoice 2, firstEntry moves to index 2
		// and the entry from index 2 moves to index 0.
		final int correctChoice = RandomUtil.nextInt(0, count - 1);
		if (firstEntry != null && correctChoice > 0)
			Collections.swap(dataEntries, 0, correctChoice);

		final Question newQuestion;
		final int id = nextId;
		nextId = nextId + 1;

		switch (QuestionTypes.ordinal(getQuestionType())) {
			default:
				newQuestion = new Question(id, getQuestionType(), dataEntries, af, qf, correctChoice);
				break;
			case 2:
			case 3:
				newQuestion = new LettersQuestion(id, getQuestionType(), dataEntries, af, qf, correctChoice);
				break;
			case 5:
			case 6:
				newQuestion = new OrderQuestion(id, getQuestionType(), dataEntries, af, qf, correctChoice);
				break;
		}
		newQuestion.extraHints = info.bonusPoints;
		final EnumSet<QuizOption> flags = EnumSet.copyOf(info.options);
		newQuestion.flags.addAll(flags);
		previousQuestion = question;
		question = newQuestion;
		// removeAll then addAll moves entries already in the history to its end, so each used
		// entry appears once, as the newest. A capacity of zero skips the update.
		if (exclusionSet.capacity != 0) {
			final ArrayDeque<DataEntry> queue = exclusionSet.entries;
			queue.removeAll(dataEntries);
			final Set<DataEntry> lookup = exclusionSet.lookup;
			lookup.removeAll(dataEntries);
			queue.addAll(dataEntries);
			lookup.addAll(dataEntries);
		}
		exclusionSet.trim();
		return newQuestion;
	}

	/**
	 * Returns an empty string, never null, for a null or empty list, so callers test the result
	 * with isEmpty.
	 */
	public static String pickRandom(@Nullable ArrayList<String> list) {
		String result = list == null || list.isEmpty() ? null : list.get(RandomUtil.random.nextInt(list.size()));
		return result == null ? "" : result;
	}

	/**
	 * The current question counts if it is answered, because advance has not credited it yet.
	 * Example: win score 10, progress 9 and an answered current question give 10, so the round is
	 * won.
	 */
	public final boolean isWon() {
		if (!hasWinGoal())
			return false;
		int result = progress + (question != null && question.answered ? 1 : 0);
		return Math.max(bestProgress, result) >= ((QuizInfo) mode).winScore;
	}

	public final Question currentOrAdvance() {
		return question == null ? advance() : question;
	}

	/** A round against the clock (the mode's time limit). */
	public final boolean isTimed() {
		return ((QuizInfo) mode).timeLimit > 0;
	}

	/** Without lives, wrong answers never end the game. */
	public final boolean isOpenEnded() {
		return getMaxLives() == 0;
	}

	public final boolean isRestartable() {
		return resetOnStart || hasHints();
	}

	@NonNull
	public final QuizDatabase getDatabase() {
		return ((QuizInfo) mode).database;
	}

	public final int getMaxLives() {
		return ((QuizInfo) mode).maxLives;
	}

	public final int getQuestionType() {
		return ((QuizInfo) mode).questionType;
	}

	public final boolean hasHints() {
		return ((QuizInfo) mode).hasHints;
	}

	public final boolean hasWinGoal() {
		return ((QuizInfo) mode).winScore > 0;
	}

	public final boolean hasOption(QuizOption flag) {
		return ((QuizInfo) mode).options.contains(flag);
	}

	@Nullable
	public final Question parseQuestion(JSONObject json) {
		// A stored class of 0, 1 or 2 maps to 1, 2 or 3. Any other value, including a missing key,
		// gives 0, and the class is then derived from the saved type, with unmatched types giving
		// null. Construction errors are logged and give null, as does a question that fails
		// isValid once the mode's options are added to its flags.
		if (json == null)
			return null;

		Question result = null;
		final QuizDatabase db = getDatabase();
		int classId = -1;
		switch (json.optInt("class", classId)) {
			case 0:
				classId = 1;
				break;
			case 1:
				classId = 2;
				break;
			case 2:
				classId = 3;
				break;
			default:
				classId = 0;
				break;
		}
		// Backward compatibility: derive the class from the question type
		if (classId == 0) {
			int questionType = QuestionTypes.fromKey(json.optInt("type", 0));
			switch (QuestionTypes.ordinal(questionType)) {
				case 1:
				case 4:
					classId = 1;
					break;
				case 2:
				case 3:
					classId = 2;
					break;
				case 5:
				case 6:
					classId = 3;
					break;
				default:
					return null;
			}
		}
		try {
			switch (QuestionTypes.ordinal(classId)) {
			case 0:
				result = new Question(db, json);
				break;
			case 1:
				result = new LettersQuestion(db, json);
				break;
			case 2:
				result = new OrderQuestion(db, json);
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			DeveloperContact.log("Bad saved question: %s", json.toString());
		}
		if (result == null)
			return null;
		final QuizInfo info = (QuizInfo) mode;
		final EnumSet<QuizOption> flags = EnumSet.copyOf(info.options);
		result.flags.addAll(flags);
		if (!result.isValid(info)) {
			DeveloperContact.log("Bad question: %s", json.toString());
			result = null;
		}
		return result;
	}

	public final Question advance() {
		if (question != null) {
			progress += (question.answered ? 1 : 0);
			if (progress > bestProgress)
				bestProgress = progress;
		}
		return nextQuestion();
	}

	/**
	 * Keeps bestProgress and the history; onReset runs first so that subclasses can clear their
	 * own state.
	 */
	public final void resetState() {
		onReset();
		question = null;
		previousQuestion = null;
		progress = 0;
		lives = getMaxLives();
		time = 0;
		resetOnStart = false;
	}
}
