/*
 * Callback that receives the Task itself once it completes, whatever its outcome.
 */
package tasks;

public interface TaskListener {
    void onTaskComplete(Task task);
}
