/*
 * Posts a deferred call to QuizFragment.processPendingEvents: action 0 passes false, and every
 * other value passes true. The flag is fixed when the runnable is built, so posting it again
 * repeats the same call.
 */
package app.quiz.ui;

public final class PendingEventsRunnable implements Runnable {
    public final int action;
    public final QuizFragment owner;

    public PendingEventsRunnable(QuizFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        final QuizFragment owner = this.owner;
        switch (action) {
            case 0:
                owner.processPendingEvents(false);
                break;
            default:
                owner.processPendingEvents(true);
                break;
        }
    }
}
