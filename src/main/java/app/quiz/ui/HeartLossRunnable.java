/*
 * Finishes the lost-heart animation in two steps. Step 0 scales the heart back to full size over
 * 100 ms and queues step 1 as its end action, and step 1 shows the owner's border drawable.
 * ToolbarObserver starts step 0 after its enlarge animation.
 */
package app.quiz.ui;

import android.view.View;
import android.widget.ImageView;

public final class HeartLossRunnable implements Runnable {
    public final int step;
    public final QuizFragment owner;
    public final View view;

    public HeartLossRunnable(QuizFragment owner, View view, int step) {
        this.step = step;
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void run() {
        QuizFragment owner = this.owner;
        View view = this.view;
        switch (step) {
            case 0:
                view.animate()
                        .scaleX(1.0f).scaleY(1.0f)
                        .setDuration(100L)
                        .withEndAction(new HeartLossRunnable(owner, view, 1));
                break;
            default:
                ((ImageView) view).setImageDrawable(owner.heartBorderDrawable);
                break;
        }
    }
}
