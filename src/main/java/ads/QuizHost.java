package ads;

/**
 * Marks the activity that hosts the quiz screens and owns the ads (QuizMainActivity).
 */
public interface QuizHost {
}
