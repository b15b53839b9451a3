/*
 * Forwards a finished task to one listener of one kind, set by the constructor used: canceled, any
 * completion, failure or success. onComplete checks the task's state against that kind, then
 * checks under the lock that a listener is set. Only then does it hand a runnable built from this
 * dispatcher and the task to the stored executor, so the listener runs on that executor and not on
 * the completing thread.
 */
package tasks;

import exec.TaskExecutor;

import java.util.concurrent.Executor;

import dispatch.TaskRunnable;

/**
 * Delivers the outcome of a {@link Task} to a single listener on its executor.
 */
public final class ListenerDispatcher
        implements CompletionListener {
    public final Executor executor;
    public final Object listener;
    /**
     * Guards the listener check; the executor call is made after the lock is released.
     */
    public final Object lock;
    /**
     * Selects the branch in onComplete: 0 canceled, 1 any completion, 2 failure, 3 success.
     */
    public final int kind;

    public ListenerDispatcher(TaskExecutor executor, OnCanceledListener listener) {
        kind = 0;
        lock = new Object();
        this.executor = executor;
        this.listener = listener;
    }

    public ListenerDispatcher(Executor executor, TaskListener listener) {
        this.kind = 1;
        this.lock = new Object();
        this.executor = executor;
        this.listener = listener;
    }

    public ListenerDispatcher(Executor executor, OnFailureListener listener) {
        this.kind = 2;
        this.lock = new Object();
        this.executor = executor;
        this.listener = listener;
    }

    public ListenerDispatcher(TaskExecutor executor, OnSuccessListener listener) {
        this.kind = 3;
        this.lock = new Object();
        this.executor = executor;
        this.listener = listener;
    }

    public void onComplete(final Task task) {
        switch (this.kind) {
            case 0: {
                // Only a canceled task reaches the cancel listener; other outcomes return with
                // nothing scheduled.
                if (task.canceled) {
                    synchronized (this.lock) {
                        if ((OnCanceledListener)this.listener == null) {
                            return;
                        }
                    }
                    this.executor.execute((Runnable)(new androidx.activity.e_2(29, this)));
                }
                return;
            }
            case 1: {
                // Kind 1 ignores the outcome, so success, failure and cancellation all schedule
                // the callback.
                synchronized (this.lock) {
                    if ((TaskListener)this.listener == null) {
                        return;
                    }
                }
                this.executor.execute(new TaskRunnable(this, 11, task));
                return;
            }
            case 2: {
                // A failure is a task that is neither successful nor canceled, so cancellation
                // never reaches the failure listener.
                if (!task.isSuccessful() && !task.canceled) {
                    synchronized (this.lock) {
                        if ((OnFailureListener)this.listener == null) {
                            return;
                        }
                    }
                    this.executor.execute((Runnable)(new TaskRunnable(this, 12, task)));
                }
                return;
            }
            case 3:
            // Any kind outside 0 to 2 is handled as a success listener.
            default: {
                if (task.isSuccessful()) {
                    synchronized (this.lock) {
                        if ((OnSuccessListener)this.listener == null) {
                            return;
                        }
                    }
                    this.executor.execute((Runnable)(new TaskRunnable(this, 13, task)));
                }
            }
        }
    }

}
