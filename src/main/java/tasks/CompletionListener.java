package tasks;

/**
 * Listener called when the {@link Task} is complete.
 */
public interface CompletionListener {
    /**
     * Called when the {@link Task} is complete.
     *
     * @param task The completed {@link Task}.
     */
    public void onComplete(Task task);
}
