/*
 * Completes the Task it owns only once: the first call to setResult or setException stores its
 * value under the task's lock, and any later call returns without effect. The task's dispatcher is
 * notified after the lock is released.
 */
package tasks;

/**
 * Represents the producer side of a {@link Task}, completing it with a result or an exception.
 */
public final class TaskCompletionSource {
    public final Task task = new Task();


    public final void setResult( Object result) {
        Task task = this.task;
        synchronized (task.lock) {
            if (!task.completed) {
                task.completed = true;
                task.result = result;
            } else {
                return;
            }
        }
        task.dispatcher.dispatch(task);
    }

    /**
     * A null exception throws NullPointerException before the task is touched.
     */
    public final void setException( Exception exception) {
        Task task = this.task;
        boolean completed = true;

            if (exception == null) {
                throw new NullPointerException("Exception must not be null");
            }
            synchronized (task.lock) {
                if (task.completed) completed = false;
                if (completed) {
                    task.completed = true;
                    task.exception = exception;
                }
            if (!completed) return;
        }
        task.dispatcher.dispatch(task);
    }
}
