package tasks;

/**
 * Receives the result of a task that completed successfully.
 */
public interface OnSuccessListener {
    /* Called when the Task completed successfully. */
    void onSuccess( Object result);
}
