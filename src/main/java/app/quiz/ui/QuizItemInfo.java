package app.quiz.ui;

/**
 * Read-only description of a quiz item for display.
 */
public interface QuizItemInfo {
    boolean isShown();

    boolean isReversed();

    String getTitle();

    int getCount();
}
