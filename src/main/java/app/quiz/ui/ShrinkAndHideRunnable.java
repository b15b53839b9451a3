/*
 * Second half of the used-hint animation: step 0 shrinks the view to a tenth of its size over 100
 * ms and queues step 1, which makes the view INVISIBLE so its layout space is kept.
 */
package app.quiz.ui;

import android.view.View;

public final class ShrinkAndHideRunnable implements Runnable {
    public final int step;
    public final View view;

    public ShrinkAndHideRunnable(View v, int step) {
        this.step = step;
        this.view = v;
    }

    @Override
    public final void run() {
        View view = this.view;
        switch (step) {
            case 0:
                view.animate()
                        .scaleX(0.1f).scaleY(0.1f)
                        .setDuration(100L)
                        .withEndAction(new ShrinkAndHideRunnable(view, 1));
                break;
            default:
                view.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
