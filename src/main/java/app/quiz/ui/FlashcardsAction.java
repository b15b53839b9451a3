/*
 * Runnable that performs one flashcard button's work on a FlashcardsModeFragment, chosen by the
 * action code given at construction. Codes 0, 2 and 3 score the card and play the same sound, and
 * code 1 reveals the answer. Any other code looks up a URL for the current entry and opens it.
 */
package app.quiz.ui;

import android.content.Context;

import com.dralerex.maps.R;

import config.AppConfig;
import app.quiz.DataEntry;
import quiz.main.SoundPlayer;
import support.DeveloperContact;

/**
 * Button handlers for FlashcardsModeFragment, chosen by action code. 0, 2 and 3 pass their scores
 * (-5, 10, -10) to markAnswered. 1 reveals the answer. Any other code shows the entry's info text.
 */
public final class FlashcardsAction implements Runnable
{
	public final FlashcardsModeFragment owner;
	public final int action;

	public FlashcardsAction(FlashcardsModeFragment owner, int action)
	{
		this.action = action;
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		int action = this.action;
		FlashcardsModeFragment owner = this.owner;

		switch (action)
		{
			case 0:
			{
				owner.markAnswered(-5);
				SoundPlayer.play(R.raw.fly);
				break;
			}
			case 1:
			{
				boolean done = owner.flashcardsViewModel.done;
				// Once the view model is done, the reveal is skipped entirely, sound included.
				if (done)
				{
					break;
				}

				owner.showAnswer(true);
				SoundPlayer.play(R.raw.right);
				break;
			}
			case 2:
			{
				owner.markAnswered(10);
				SoundPlayer.play(R.raw.fly);
				break;
			}
			case 3:
			{
				owner.markAnswered(-10);
				SoundPlayer.play(R.raw.fly);
				break;
			}
			default:
			{
				DataEntry entry = owner.flashcardsViewModel.getEntry();
				AppConfig appConfig = AppConfig.getInstance();
				Context context = owner.requireContext();
				String url = appConfig.getItemUrl(context, entry);
				// The URL may be null, in which case nothing opens but the button sound still
				// plays.
				if (url != null)
				{
					DeveloperContact.openUrl(owner.requireActivity(), url);
				}
				SoundPlayer.play(R.raw.button);
				break;
			}
		}
	}
}
