/*
 * Keeps a matching question's answers as one int per entry slot, where -1 marks an empty slot and
 * any other value is the index of the entry placed there, and publishes that array and an
 * all-answered flag through two LiveData holders. The constructor starts every slot empty.
 * placeAnswer and update change the array in place and then call updateLiveData, while
 * restoreState and saveState carry the array and the done flag across a Bundle. isAnswerCorrect
 * compares the entry in a slot with the entry that the OrderQuestion's order names for that slot.
 */
package app.quiz.ui;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import app.quiz.OrderQuestion;
import app.quiz.Question;

import java.util.Arrays;

public final class MatchQuizState extends QuizViewModel {
    /**
     * Both holders are raw-typed, and answersLive is always given the same final answers array, so
     * observers read in-place changes.
     */
    public final MutableLiveData answersLive, doneLive;
    public final int[] answers;

    public MatchQuizState(final Question question) {
        super(question);
        answers = new int[question.getEntryCount()];
        Arrays.fill(answers, -1);
        (answersLive = new MutableLiveData()).setValue(answers);
        (doneLive = new MutableLiveData()).setValue(Boolean.FALSE);
    }

    @Override
    public final void restoreState(final Bundle bundle) {
        this.done = bundle.getBoolean("done-flag");
        final var tmp = bundle.getIntArray("match:answers");
        final var ans = this.answers;
        final var count = ans.length;

        // A missing array, or one of another length (say 4 saved slots against a 5-entry
        // question), empties every slot rather than copying partial data.
        if (tmp == null || tmp.length != count) {
            Arrays.fill(ans,  -1);
        } else {
            System.arraycopy(tmp, 0, ans, 0, count);
        }
        // Uses setValue, so restore must run on the main thread.
        updateLiveData(false);
    }

    @Override
    public final void saveState(final Bundle outState) {
        outState.putBoolean("done-flag", done);
        outState.putIntArray("match:answers", answers);
    }

    /**
     * Returns true for an empty array, so a question with no entries counts as all answered.
     */
    public final boolean isAllAnswered() {
        return Arrays.stream(answers).allMatch(a -> a >= 0);
    }

    public final int getAnswer(final int i) {
        final var ans = this.answers;
        // An out-of-range index reads as an empty slot.
        if (i < 0 || i >= ans.length) return -1;
        return ans[i];
    }

    public final boolean isAnswerCorrect(final int i) {
        final var q = this.question;

        if (!(q instanceof OrderQuestion)) return false;
        final var a = getAnswer(i);
        final var n = q.getEntryCount();
        // Example: if slot i holds 2 and order[i] is 2, both lookups fetch the same entry and the
        // references match; entries are compared by identity, not equality.
        if (a < 0 || a >= n) return false;
        final var e1 = q.getEntry(a);
        final var q2 = (OrderQuestion) q;
        final var e2 = i < q2.order.length ? q2.getEntry(q2.order[i]) : null;

        return e1 == e2;
    }

    public final void updateLiveData(final boolean delay) {
        final var allAnswered = isAllAnswered();
        final var d = doneLive;
        final var ans = this.answers;
        final var a = answersLive;

        // postValue lets callers off the main thread publish; the values reach observers later, on
        // the main thread.
        if (delay) {
            a.postValue(ans);
            d.postValue(allAnswered);
        } else {
            a.setValue(ans);
            d.setValue(allAnswered);
        }
    }

    /** Puts the right answer into every slot, the one the order names for it. */
    public final void update() {
        final int[] order = ((OrderQuestion) question).order;
        // Copies order into the slots, stopping at the shorter of the two arrays.
        for (int i = 0; i < answers.length && i < order.length; i++) answers[i] = order[i];
        updateLiveData(false);
    }

    public final void placeAnswer(final int value, final int keySlot) {
        var source = -1;
        // Every slot already holding value is emptied, so an entry sits in at most one slot;
        // source ends as the last slot that held it.
        for (var i = 0; i < answers.length; ++i) {
            if (answers[i] == value) {
                answers[i] = -1;
                source = i;
            }
        }
        // Swap example: with {3,-1,5}, placeAnswer(3,2) clears slot 0, puts 3 in slot 2 and moves
        // the old 5 to slot 0, giving {5,-1,3}. An out-of-range keySlot only removes the value.
        if (keySlot >= 0 && keySlot < answers.length) {
            final var keyValue = answers[keySlot];
            answers[keySlot] = value;
            if (source >= 0 && source != keySlot) {
                answers[source] = keyValue;
            }
        }
        updateLiveData(false);
    }
}
