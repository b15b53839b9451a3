/*
 * Each question is built around one entry, drawn with probability proportional to a per-entry
 * rating, and entries in the recent history are skipped. Answers move the entry's rating up or
 * down. The ratings are saved with the rest of the game state and cleared on reset.
 */
package app.quiz;

import android.util.SparseIntArray;

import support.DeveloperContact;
import util.RandomUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RatingQuiz extends QuizGame {
    /**
     * Per-entry weight keyed by entry id, 0..20, with 10 assumed for unrated entries.
     */
    public final SparseIntArray ratings;

    public RatingQuiz(QuizInfo info) {
        super(info);
        ratings = new SparseIntArray(info.database.size());
    }

    @Override
    public final void load(JSONObject json) {
        super.load(json);
        JSONObject ratingJson = json.optJSONObject("rating");
        ratings.clear();
        if (ratingJson != null) {
            try {
                JSONArray keys = ratingJson.getJSONArray("keys");
                JSONArray vals = ratingJson.getJSONArray("vals");
                ratings.clear();
                // Pairs are read from the end, over the shorter array's length. Values are clamped
                // to 0..20, and a malformed element stops reading, keeping the pairs read so far.
                for (int i = Math.min(keys.length(), vals.length()); --i >= 0;) {
                    int val = vals.getInt(i);
                    if (val < 0)
                        val = 0;
                    else if (val > 20)
                        val = 20;
                    ratings.put(keys.getInt(i), val);
                }
            } catch (JSONException e) {
                DeveloperContact.log(e.toString());
            }
        }
    }

    @Override
    public final void save(JSONObject json) throws JSONException {
        super.save(json);
        json.put("rating", DeveloperContact.toJson(ratings));
    }

    @Override
    public final Question nextQuestion() {
        QuizDatabase db = getDatabase();
        DataEntry entry = null;
        // Reorder the array of data entries by putting recent entries to the front
        DataEntry[] entryArray = db.entryArray;
        // low ends as the number of history entries found, all of them moved to the front; the
        // database's array stays reordered.
        int low = 0;
        for (final DataEntry recentEntry : history) {
            for (int i = 0; i < entryArray.length; i++) {
                if (entryArray[i] == recentEntry) {
                    if (i >= low) {
                        DataEntry e = entryArray[i];
                        entryArray[i] = entryArray[low];
                        entryArray[low] = e;
                        low++;
                    }
                    break;
                }
            }
        }
        // Compute the sum of weights ignoring recent entries
        int sum = 0;
        for (int i = low; i < entryArray.length; i++) {
            // Unrated entries weigh 10 and a stored 0 weighs 1, so every non-recent entry keeps
            // some chance.
            int r = ratings.get(entryArray[i].id, 10);
            if (r <= 0)
                r = 1;
            sum += r;
        }
        if (sum > 0) {
            // Pick an entry with probability proportional to its weight
            int r = RandomUtil.nextInt(0, sum - 1);
            sum = 0;
            for (int i = low; ; i++) {
                if (i >= entryArray.length) {
                    DeveloperContact.log("should never happen");
                    entry = null;
                    break;
                }
                entry = entryArray[i];
                int r2 = ratings.get(entry.id, 10);
                if (r2 <= 0)
                    r2 = 1;
                sum += r2;
                if (r < sum)
                    break;
            }
        } else {
            DeveloperContact.log("not enough data entries: total <= 0");
            // Reached when every entry is in the history, so the front entry, a recent one, is
            // used.
            entry = entryArray[0];
        }
        if (entry == null) {
            DeveloperContact.log("null result");
            return null;
        }
        // One choice with the picked entry first, so that entry is the correct answer.
        return createQuestion(1, entry, null);
    }

    @Override
    public final void onAnswered(Question q, int answerCode) {
        // A zero code leaves the rating unchanged. Otherwise the code is added to the rating of
        // the question's first entry and clamped to 0..20, so an unrated 10 with code -3 gives 7.
        if (answerCode != 0 && q.getEntryCount() != 0) {
            DataEntry entry = q.getEntry(0);
            int id = entry != null ? entry.id : -1;
            if (id < 0)
                return;
            int r = ratings.get(id, 10);
            ratings.put(id, Math.min(Math.max(r + answerCode, 0), 20));
        }
    }

    @Override
    public final void onReset() {
        // onReset runs from the QuizGame constructor before ratings is assigned, hence the null
        // check.
        if (ratings != null)
            ratings.clear();
    }
}
