package app.observe;

/** The listener of a toolbar countdown (app.view.CountdownView); the quiz screen's observer. */
public interface ValueObserver {
}
