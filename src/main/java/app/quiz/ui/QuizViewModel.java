/*
 * Base model for a question fragment: it keeps the Question, which may be null, and the done flag,
 * and getEntry gives the question's first entry or null.
 */
package app.quiz.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;

import app.quiz.DataEntry;
import app.quiz.Question;

public abstract class QuizViewModel extends ViewModel implements Restorable {
    public final transient Question question;

    public boolean done;

    public QuizViewModel(@Nullable Question question) {
        this.question = question;
    }

    public final DataEntry getEntry() {
        return question != null ? question.getEntry(0) : null;
    }

    public abstract void saveState(Bundle bundle);
}
