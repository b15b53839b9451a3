package app.quiz.ui;

/** Local state of a match-mode drag: which answer, from which question slot (-1: from the answers). */
public final class DragData {
    /**
     * Index of the dragged answer.
     */
    public final int answerIndex;
    /**
     * -1 means the drag started in the answer list, not in a question slot.
     */
    public final int questionIndex;
    /** Set once the dragged view is hidden. */
    public boolean dropped;

    public DragData(int answerIndex, int questionIndex, boolean dropped) {
        this.answerIndex = answerIndex;
        this.questionIndex = questionIndex;
        this.dropped = dropped;
    }
}
