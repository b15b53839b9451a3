package types;

/**
 * Question types are codes 1..7 (1 none, 2 multiple choice, 3 letters easy, 4 letters hard,
 * 5 flashcard, 6 six in order, 7 match); the helpers below give the 0-based index of a code.
 * Sequence types of SequenceStrategy are codes 1..4 (sequential, first pass ordered then
 * shuffled, always shuffled, restart ordered).
 */
public final class QuestionTypes {
    public static final String[] NAMES = {"NONE", "MULTIPLE", "LETTERS_EASY", "LETTERS_HARD", "FLASHCARD", "SIX", "MATCH"};

    public static int ordinal(int code) {
        // No range check: callers pass codes 1..7, and code 1 gives 0.
        return code - 1;
    }

    public static int typeIndex(int sequenceType) {
        return sequenceType - 1;
    }

    /** Sort orders are codes too (2 ascending, 3 descending). */
    public static int orderIndex(int order) {
        // Ascending (2) gives index 1 and descending (3) gives 2.
        return order - 1;
    }

    /** The value saved for a question type. */
    public static int toKey(int code) {
        return code;
    }

    /** The question type of a saved value; 0 for an unknown one. */
    public static int fromKey(int key) {
        // Saved values equal the codes, so any value from 1 to 7 comes back unchanged.
        return key >= 1 && key <= NAMES.length ? key : 0;
    }

    public static String name(int code) {
        // Codes outside 1..7 give the text "null", not a null reference.
        return code >= 1 && code <= NAMES.length ? NAMES[code - 1] : "null";
    }
}
