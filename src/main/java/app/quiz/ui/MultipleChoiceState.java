/*
 * View model holding a multiple-choice question's done flag and the indices of its marked answer
 * buttons, written to and read back from a Bundle under fixed keys.
 */
package app.quiz.ui;

import android.os.Bundle;

import java.util.ArrayList;

import app.quiz.Question;

public final class MultipleChoiceState extends QuizViewModel
{
	public ArrayList<Integer> disabledButtons;

	public MultipleChoiceState(Question question)
	{
		super(question);
		disabledButtons = new ArrayList<>();
	}

	@Override
	public final void restoreState(Bundle b)
	{
		done = b.getBoolean("done-flag");
		disabledButtons = b.getIntegerArrayList("disabled-buttons");
	}

	@Override
	public final void saveState(Bundle b)
	{
		b.putBoolean("done-flag", done);
		b.putIntegerArrayList("disabled-buttons", disabledButtons);
	}

	public final boolean isDisabled(int i)
	{
		// The int is boxed, so contains compares by value.
		return disabledButtons.contains(i);
	}
}
