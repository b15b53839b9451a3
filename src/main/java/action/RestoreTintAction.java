package action;

import android.view.View;

import androidx.core.view.ViewCompat;

import app.quiz.ui.LettersFragment;

/** Runs after the wrong-letter flash (kind 4): gives the letter button its normal tint back. */
public final class RestoreTintAction implements Runnable {
    /**
     * Runs as a posted Runnable, so the fragment and the view stay referenced until it has run.
     */
    public final LettersFragment fragment;
    public final int kind;
    public final View view;

    public RestoreTintAction(LettersFragment fragment, int kind, View view) {
        this.fragment = fragment;
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void run() {
        // The tint list is read when this runs, not when it is built, so a list replaced in
        // between is the one applied.
        ViewCompat.setBackgroundTintList(view, fragment.letterButtonTintList);
    }
}
