package tasks;

import core.DefaultExecutor;
import exec.TaskExecutor;

/**
 * Shared instances used when dispatching {@link Task} callbacks.
 */
public abstract class Tasks {
    /**
     * Shared executors, built once when the class loads and reused by every task.
     */
    public static final DefaultExecutor firstExecutor = new DefaultExecutor(1);
    public static final TaskExecutor secondExecutor = new TaskExecutor(2);
}
