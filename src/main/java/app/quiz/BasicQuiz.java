/*
 * Builds each question from freshly chosen random entries, using the mode's choice count.
 */
package app.quiz;

public final class BasicQuiz extends QuizGame {
	public BasicQuiz(QuizInfo info) {
		super(info);
	}

	@Override
	public final Question nextQuestion() {
		QuizInfo info = (QuizInfo) mode;
		return createQuestion(info.choiceCount, null, null);
	}
}
