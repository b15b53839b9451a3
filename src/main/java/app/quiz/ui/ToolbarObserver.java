/*
 * Pushes one quiz value into the QuizFragment toolbar, chosen by kind: 1 for the hint count label,
 * 2 for the progress bar, 3 for the counter label, 4 for the heart icons, and any other kind for
 * the row of hint icons. The heart and hint-icon branches compare the new count with the count
 * stored on owner, animate only the icons that changed and then store the new count. Every update
 * for a kind must therefore go through the same owner fields.
 */
package app.quiz.ui;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import app.observe.ValueObserver;

public final class ToolbarObserver implements ValueObserver, Observer {
    public final int kind;
    public final QuizFragment owner;

    public ToolbarObserver(QuizFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        QuizFragment owner = this.owner;
        switch (kind) {
            case 1:
                Integer hints = (Integer) value;
                if (owner.hintLabel != null) {
                    owner.hintLabel.setText(String.valueOf(hints));
                }
                break;
            case 2:
                Integer progress = (Integer) value;
                if (owner.progressBar != null) {
                    owner.progressBar.setProgress(progress);
                }
                break;
            case 3:
                Integer count = (Integer) value;
                if (owner.counterLabel != null) {
                    owner.counterLabel.setText(String.valueOf(count));
                }
                break;
            case 4:
                final int newHearts = (int) value;
                if (owner.heartsLayout != null) {
                    // Animate new hearts in
                    for (int i = owner.filledHearts; i < newHearts; i++) {
                        View view = owner.heartsLayout.getChildAt(i);
                        if (!(view instanceof ImageView)) {
                            continue;
                        }
                        view.animate().cancel();
                        view.setScaleX(1.0f);
                        view.setScaleY(1.0f);
                        ((ImageView) view).setImageDrawable(owner.heartDrawable);
                    }
                    // Shrink lost hearts
                    for (int i = newHearts; i < owner.filledHearts; i++) {
                        final View view = owner.heartsLayout.getChildAt(i);
                        if (!(view instanceof ImageView)) {
                            continue;
                        }
                        view.animate()
                                .scaleX(1.2f).scaleY(1.2f)
                                .setDuration(200L)
                                .withEndAction(new HeartLossRunnable(owner, view, 0));
                    }
                }
                // Updated even when heartsLayout is null, so the next change is compared with this
                // value.
                owner.filledHearts = newHearts;
                break;
            default:
                final int newHints = (Integer) value;
                if (owner.hintLayout != null) {
                    int childCount = owner.hintLayout.getChildCount();
                    // Animate new hints in
                    for (int i = owner.remainingHints; i < newHints; i++) {
                        View view = owner.hintLayout.getChildAt(childCount - i - 1);
                        // getChildAt returns null for an index outside the layout, which happens
                        // when a count exceeds the number of children; such hints are skipped.
                        if (view == null) {
                            continue;
                        }
                        view.animate().cancel();
                        view.setScaleX(1.0f);
                        view.setScaleY(1.0f);
                        view.setVisibility(View.VISIBLE);
                    }
                    // Shrink used hints
                    int delay = 0;
                    // Used hints are handled from the highest index down, each starting 50 ms
                    // after the one before. With 5 children, going from 3 hints to 1 grows child 2
                    // at 0 ms and child 3 at 50 ms; the delay still grows for skipped views.
                    for (int i = owner.remainingHints - 1; i >= newHints; --i, delay += 50) {
                        final View view = owner.hintLayout.getChildAt(childCount - i - 1);
                        if (view == null) {
                            continue;
                        }
                        ViewPropertyAnimator animator = view.animate()
                                .scaleX(1.3f).scaleY(1.3f)
                                .setStartDelay(delay)
                                .setDuration(100L);
                        // After growing to 1.3, ShrinkAndHideRunnable shrinks the icon and hides
                        // it; the reveal loop above restores scale and visibility.
                        animator.withEndAction(new ShrinkAndHideRunnable(view, 0));
                    }
                }
                // Stored even when hintLayout is null, so the next update is compared with this
                // count.
                owner.remainingHints = newHints;
                break;
        }
    }
}
