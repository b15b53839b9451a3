package tasks;

/**
 * Continuation is a function that, when passed to a task, will execute when the task completes.
 */
public interface Continuation {
    /**
     * Receives the completed task; the returned value becomes the result passed on to the follower
     * task.
     */
    Object then(Task task);
}
