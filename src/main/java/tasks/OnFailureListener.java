package tasks;

/**
 * Receives the exception of a task that completed with failure.
 */
public interface OnFailureListener {
    /** Called when the Task fails. */
    void onFailure(Exception e);
}
