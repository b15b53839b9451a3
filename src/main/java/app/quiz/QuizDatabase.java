/*
 * Holds a fixed set of quiz entries as a read-only list, a reorderable array copy and an id
 * lookup. It also offers helpers that resolve saved ids, test an entry for a missing or shared
 * field value, and shuffle entries away from a recent set.
 */
package app.quiz;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import support.DeveloperContact;
import util.RandomUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class QuizDatabase {
	public final List<DataEntry> entries;
	public final DataEntry[] entryArray;
	public final SparseArray<DataEntry> entriesById;

	/**
	 * Ids must be non-negative and unique; violations throw. entryArray is a separate copy
	 * that callers may reorder without affecting entries.
	 */
	public QuizDatabase(@NonNull DataEntry... entries) {
		// Arrays.asList wraps the argument array, so this read-only list reflects later writes to
		// the caller's array, unlike entryArray.
		this.entries = Collections.unmodifiableList(Arrays.asList(entries));
		this.entryArray = entries.clone();
		this.entriesById = new SparseArray<>(entries.length);
		for (DataEntry e : entries) {
			if (e.id < 0) {
				throw new IllegalArgumentException("QuizDatabase(): entry without a valid id: " + e);
			}
			if (entriesById.get(e.id) != null) {
				throw new IllegalArgumentException("QuizDatabase(): non-unique ids: " + e);
			}
			entriesById.put(e.id, e);
		}
	}

	/**
	 * Negative ids are logged and give null; ids with no entry also give null from the sparse
	 * array.
	 */
	public final DataEntry getEntry(int id) {
		if (id < 0) {
			DeveloperContact.log("negative argument");
			return null;
		}
		return entriesById.get(id);
	}

	public final int size() {
		return this.entries.size();
	}

	// Returns true if the entry has no value for the field or shares it with one of the other entries.
	// Value types from 5 up are compared by their image values, the others by resource id.
	public static boolean conflicts(@NonNull DataEntry entry, @NonNull ArrayList<DataEntry> others, @Nullable String fieldName) {
		if (fieldName == null || fieldName.isEmpty())
			return false;

		if (entry.getValueType(fieldName) >= 5) {
			Object value = entry.getValue(fieldName);
			if (value == null)
				return true;
			for (DataEntry other : others) {
				if (value.equals(other.getValue(fieldName)))
					return true;
			}
		} else {
			int resId = entry.getResId(fieldName);
			if (resId == 0)
				return true;
			for (DataEntry other : others) {
				if (other.getResId(fieldName) == resId)
					return true;
			}
		}
		return false;
	}

	/**
	 * Returns every entry in random order, with the front positions taken by entries outside the
	 * avoid set, as many positions as that set holds. Avoided picks are parked at top and the
	 * range shrinks. Once enough free entries are placed, top is reset so that the rest, avoided
	 * entries included, is shuffled freely. Example: five entries and avoid set {A}: the first
	 * non-A pick goes to index 0, then indexes 1 to 4 are shuffled from the remaining four.
	 */
	public final ArrayList<DataEntry> shuffleExcluding(@NonNull RecentSet avoidSet) {
		ArrayList<DataEntry> list = new ArrayList<>(this.entries);
		int avoidSetSize = avoidSet.entries.size();
		int top = list.size() - 1;
		int bottom = 0;
		while (bottom <= top) {
			int i = RandomUtil.nextInt(bottom, top);
			DataEntry entry = list.get(i);
			if (avoidSetSize <= 0 || !avoidSet.lookup.contains(entry)) {
				if (i != bottom)
					Collections.swap(list, i, bottom);
				bottom++;
				if (avoidSetSize <= 0 || --avoidSetSize != 0)
					continue;
				top = list.size();
			}
			else {
				if (i != top)
					Collections.swap(list, i, top);
			}
			top--;
		}
		if (avoidSetSize > 0)
			DeveloperContact.log("too many items in the avoidSet");
		return list;
	}

	/**
	 * Null gives an empty list; ids with no entry are logged and skipped, and a non-integer
	 * element throws JSONException from getInt.
	 */
	public final ArrayList<DataEntry> entriesFromIds(JSONArray ids) throws JSONException {
		if (ids == null)
			return new ArrayList<>();

		int n = ids.length();
		ArrayList<DataEntry> list = new ArrayList<>(n);
		for (int i = 0; i < n; i++) {
			int id = ids.getInt(i);
			DataEntry entry = getEntry(id);
			if (entry == null) {
				DeveloperContact.log("undefined data entry with id = %d", id);
			} else
				list.add(entry);
		}
		return list;
	}
}
