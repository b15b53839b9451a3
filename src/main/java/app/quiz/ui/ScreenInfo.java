package app.quiz.ui;

/**
 * Read-only description of a screen shown in the activity: its toolbar title and analytics name, and
 * whether it keeps the toolbar's custom view and the progress bar.
 */
public interface ScreenInfo {
    /**
     * Whether the activity's progress bar stays visible on this screen.
     */
    boolean showsProgress();

    boolean keepsToolbarView();

    String getScreenName();

    /**
     * A string resource id, not text.
     */
    int getTitleRes();
}
