/*
 * Links two tasks. As a CompletionListener it posts a TaskRunnable for the finished task to its
 * executor, with code 9 when kind is 0 and 10 otherwise. As a success, failure and cancel listener
 * it copies each outcome onto the held task.
 */
package tasks;

import java.util.concurrent.Executor;

import dispatch.TaskRunnable;

/**
 * Runs a {@link Continuation} on an executor once a {@link Task} completes and relays
 * the outcome to another {@link Task}.
 */
public final class TaskNotifier
        implements CompletionListener, OnSuccessListener, OnFailureListener, OnCanceledListener {
    public final Executor executor;
    public final Continuation continuation;
    /**
     * Receives the relayed outcome; the task passed to onComplete is the one that finished.
     */
    public final Task task;
    public final int kind;

    public TaskNotifier(Executor executor, Continuation continuation, Task task, int kind) {
        this.kind = kind;
        this.executor = executor;
        this.continuation = continuation;
        this.task = task;
    }

    public final void onCanceled() {
        task.setCanceled();
    }

    public final void onSuccess(Object result) {
        task.setResult(result);
    }

    public final void onFailure( Exception exception) {
        task.setException(exception);
    }

    public final void onComplete(final Task task) {
        switch (this.kind) {
            default:
                executor.execute(new TaskRunnable(this, 10, task));
                return;
            case 0:
                executor.execute(new TaskRunnable(this, 9, task));
        }
    }
}
