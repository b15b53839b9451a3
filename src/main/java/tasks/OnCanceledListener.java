package tasks;

/**
 * Receives notice when a task ends by cancellation.
 */
public interface OnCanceledListener {
    /** Called when the Task is canceled. */
    void onCanceled();
}
