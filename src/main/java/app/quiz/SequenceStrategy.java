package app.quiz;

import support.DeveloperContact;
import types.QuestionTypes;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Provides Strategy for generating sequential/seq-random Questions
 */
public final class SequenceStrategy extends QuizGame {
    /**
     * Not serialized; load keeps the value passed to the constructor rather than reading it from
     * JSON.
     */
    public final transient int sequenceType;
    public final int choiceCount;
    public transient int sequenceIndex; // resets on load

    public ArrayList sequence;   // sequential key
    public int sequenceCounter;  // cleared by onReset

    public SequenceStrategy(QuizInfo info, int type, int choiceCountLimit) {
        super(info);

        this.sequenceType = type;
        this.sequenceCounter = 0;

        // Never more choices than the quiz info allows, e.g. a limit of 4 with info.choiceCount 3
        // gives 3.
        this.choiceCount = Math.min(choiceCountLimit, info.choiceCount);
    }

    @Override
    public final void load(JSONObject obj) {
        super.load(obj);

        // A negative counter is logged and treated as a fresh start.
        sequenceCounter = obj.optInt("seq-counter", 0);
        if (sequenceCounter < 0) {
            DeveloperContact.warn("Bad sequence counter: %d", sequenceCounter);
            sequenceCounter = 0;
        }
        // Saved sequences hold only the unanswered tail, so reading restarts at position 0.
        sequenceIndex = 0;

        // load JSONArray of {k1, k2, k3...}, and map to Data list
        try {
            var jsonArray = obj.optJSONArray("sequence");
            sequence = getDatabase().entriesFromIds(jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
            DeveloperContact.warn("Bad sequence: %s", obj.toString());
            sequence = null;
        }

        // add entries whose id is larger than the saved max id
        int maxId = obj.optInt("max-id", -1);
        var next = sequence;
        // New entries are merged only into a loaded sequence of at least one item; a null or
        // empty one is rebuilt by nextEntry.
        if (next != null && next.size() >= 1) {
            var newEntries = new ArrayList<DataEntry>();
            for (DataEntry d : getDatabase().entries) {
                // Entries with an id above the saved max were added after the last save, e.g.
                // max-id 40 picks up ids 41 and 42.
                if (d.id > maxId) {
                    newEntries.add(d);
                }
            }
            if (newEntries.isEmpty() == false) {
                if (next == null) {
                    sequence = new ArrayList(newEntries);
                }
                // insert at the front once cycled through at least once, else append
                else if (sequenceCounter > 1) {
                    next.addAll(0, newEntries);
                } else {
                    next.addAll(newEntries);
                }
            }
        }
    }

    @Override
    public final void save(JSONObject obj) throws JSONException {
        super.save(obj);

        obj.put("seq-counter", sequenceCounter);

        // Records the highest id so the next load can tell which entries are new; an empty
        // database saves -1.
        int maxId = -1;
        var data = getDatabase().entries;
        for (DataEntry d : data) {
            if (d.id > maxId) {
                maxId = d.id;
            }
        }
        obj.put("max-id", maxId);

        var next = sequence;
        if (next != null) {
            // Only entries not yet asked are written, starting from the current position.
            int i = sequenceIndex;
            // write JSONArray of {k1, k2, k3...}
            var array = new JSONArray();
            int len = next.size();
            for (; i < len; ++i) {
                array.put(((DataEntry) next.get(i)).id);
            }
            obj.put("sequence", array);
        }
    }

    @Override
    public final Question nextQuestion() {
        var data = nextEntry();
        // Once past the first pass, type 1 always hands createQuestion null data and a null list,
        // as does an exhausted sequence.
        if (data == null || ((sequenceCounter > 1) && (sequenceType == 1))) {
            return createQuestion(((QuizInfo) mode).choiceCount, null, null);
        }
        if (choiceCount > 1) {
            ArrayList<DataEntry> seq = new ArrayList<>();
            seq.add(data);
            // Each drawn entry is remembered so later shuffles can exclude it.
            history.add(data);
            history.trim();
            int len = choiceCount;
            int i = 1;
            // Fills up to choiceCount entries but stops early when nextEntry returns null, so the
            // list may be shorter.
            for (; i < len; ++i) {
                data = nextEntry();
                if (data == null) {
                    break;
                }
                seq.add(data);
                history.add(data);
                history.trim();
            }
            return createQuestion(((QuizInfo) mode).choiceCount, null, seq);
        } else {
            return createQuestion(((QuizInfo) mode).choiceCount, data, null);
        }
    }

    @Override
    public final void onReset() {
        // Clears all progress; the next nextEntry call starts a new pass with counter 1.
        sequenceCounter = 0;
        sequence = null;
        sequenceIndex = 0;
    }

    public final DataEntry nextEntry() {
        var db = getDatabase();
        DataEntry data = null;
        var array = sequence;
        // Exhausted or missing sequence: begin a new pass and rebuild according to the type.
        if (array == null || array.isEmpty() || sequenceIndex >= sequence.size()) {
            sequenceCounter++;
            sequenceIndex = 0;
            switch (QuestionTypes.typeIndex(sequenceType)) {
                // create/continue sequential key from start, cur index
                case 0: {
                    if (sequenceCounter > 1) {
                        // Caps the counter at 2 and keeps the existing list, which stays
                        // exhausted; in that case the lookup below returns null.
                        sequenceCounter = 2; // continue
                    } else {
                        var newseq = db.entries;
                        sequence = new ArrayList(newseq);
                    }
                    break;
                }
                // create new seq-random list, at first list => ordered
                case 1: {
                    if (sequenceCounter > 1) {
                        // From the second pass on, a shuffle that excludes recent entries replaces
                        // the list; the first pass is in database order.
                        var next = db.shuffleExcluding(history);
                        sequence = next;
                    } else {
                        var newseq = db.entries;
                        sequence = new ArrayList(newseq);
                    }
                    break;
                }
                // create new key list from start
                case 3:
                    var newseq = db.entries;
                    sequence = new ArrayList<>(newseq);
                    break;
                // keep shuffling all on every iteration
                case 2: {
                    var next = db.shuffleExcluding(history);
                    sequence = next;
                    break;
                }
                default:
                    DeveloperContact.warn("Unknown m_seqType == %s", sequenceType);
                    var newseq2 = db.entries;
                    sequence = new ArrayList<>(newseq2);
                    break;
            }
        }
        // Guards against a rebuild that produced an empty or null list; the caller then gets null.
        if (sequence != null && sequence.isEmpty() == false && sequenceIndex < sequence.size()) {
            data = (DataEntry) sequence.get(sequenceIndex++);
        }
        return data;
    }
}
