package app.quiz;

public final class BasicQuiz extends QuizGame {
	protected BasicQuiz() {
		super(null);
	}

	@Override
	public final Question nextQuestion() {
		QuizInfo info = (QuizInfo) mode;
		return createQuestion(info.choiceCount, null, null);
	}
}
