package app.quiz.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.z_2;

import app.quiz.DataEntry;
import app.quiz.Question;
import app.quiz.QuizOption;

import java.util.ArrayList;

/**
 * Game state for letter-placing questions; each slot and place sits in its own observable holder,
 * so only the changed item notifies its observers.
 */
public final class GameState extends QuizViewModel
{
	public final ArrayList<z_2<LetterSlot>> letters = new ArrayList<>(20);
	public final ArrayList<z_2<PlacedLetter>> letterPlaces = new ArrayList<>(20);
	public String langId;
	public String answerString;
	public int infoCounter;
	
	
	public GameState(Question question)
	{
		super(question);
	}
	
	
	@Override
	public final void restoreState(Bundle bundle)
	{
		this.done = bundle.getBoolean("done-flag");
		
		this.langId = bundle.getString("lang-id");
		this.answerString = bundle.getString("answer-string");
		this.infoCounter = bundle.getInt("info-counter");
		
		Parcelable[] letters = bundle.getParcelableArray("letters");
		Parcelable[] placements = bundle.getParcelableArray("letter-places");
		
		// Both lists are rebuilt from the bundle; a bundle missing either array makes the loops
		// throw.
		this.letters.clear();
		this.letterPlaces.clear();
		for (Parcelable alphabet : letters)
		{
			z_2<LetterSlot> ls = new z_2<>();
			ls.h((LetterSlot)alphabet);
			this.letters.add(ls);
		}
		
		for (Parcelable placement : placements)
		{
			z_2<PlacedLetter> ls = new z_2<>();
			ls.h((PlacedLetter)placement);
			this.letterPlaces.add(ls);
		}
	}
	
	
	@Override
	public final void saveState(Bundle bundle)
	{
		bundle.putBoolean("done-flag", done);
		PlacedLetter[] placements = new PlacedLetter[this.letterPlaces.size()];
		LetterSlot[] ls = new LetterSlot[this.letters.size()];
		for (int i = 0; i < this.letterPlaces.size(); i++)
			placements[i] = this.letterPlaces.get(i).d();
		for (int i = 0; i < this.letters.size(); i++)
			ls[i] = this.letters.get(i).d();
		
		bundle.putString("lang-id", this.langId);
		bundle.putString("answer-string", this.answerString);
		bundle.putInt("info-counter", this.infoCounter);
		bundle.putParcelableArray("letters", ls);
		bundle.putParcelableArray("letter-places", placements);
	}
	
	
	public final PlacedLetter findFreePlacement()
	{
		for (int i = 0; i < this.letterPlaces.size(); i++)
		{
			PlacedLetter lp = this.letterPlaces.get(i).d();
			if (lp.letter == null)
				return lp;
		}
		return null;
	}
	
	
	/**
	 * Returns the first unused letter with that text, so with duplicate letters the earliest free
	 * one is taken.
	 */
	public final LetterSlot findLetter(String text)
	{
		for (int i = 0; i < this.letters.size(); i++)
		{
			LetterSlot ls = this.letters.get(i).d();
			if (!ls.solved && ls.text.equals(text))
				return ls;
		}
		
		return null;
	}
	
	
	/**
	 * Info keys are one-based: i = 0 reads "info1". Empty text is returned as null.
	 */
	public final CharSequence getInfoText(Context context, int i)
	{
		if (question != null && question.options.contains(QuizOption.SHOW_INFO))
		{
			DataEntry answer = question.getSelectedEntry();
			if (answer != null)
			{
				CharSequence seq = answer.getText(context, "info" + (i + 1));
				return seq.length() > 0 ? seq : null;
			}
		}
		
		return null;
	}
	
	
	public final boolean hasInfo(int i)
	{
		if (question != null && question.options.contains(QuizOption.SHOW_INFO))
		{
			DataEntry answer = question.getSelectedEntry();
			if (answer != null)
			{
				String id = "info" + (i + 1);
				return answer.getResId(id) != 0 || answer.getValue(id) != null;
			}
		}
		
		return false;
	}
	
	
	/**
	 * Puts a free letter into an empty place; with useTokenPlacements the letter must match the place's text.
	 */
	public final PlacedLetter placeLetter(LetterSlot ls, PlacedLetter lp, boolean useTokenPlacements)
	{
		if (ls == null || lp == null || ls.solved || lp.letter != null)
			return null;
		
		if (useTokenPlacements)
		{
			if (!lp.text.equals(ls.text))
				return null;
			lp.placed = true;
		}
		
		ls.solved = true;
		lp.letter = ls;
		
		// Values are set again on their holders so observers see the change; ls.index and
		// lp.position must match their list positions.
		this.letters.get(ls.index).h(ls);
		this.letterPlaces.get(lp.position).h(lp);
		
		// The answer is solved only when every place holds a letter whose text equals the place's
		// text.
		boolean solved = true;
		for (int i = 0; i < this.letterPlaces.size(); ++i)
		{
			PlacedLetter plTmp = this.letterPlaces.get(i).d();
			if (plTmp.letter == null || !plTmp.text.equals(plTmp.letter.text))
			{
				solved = false;
				break;
			}
		}
		
		if (solved)
		{
			for (int i = 0; i < this.letterPlaces.size(); ++i)
				this.letterPlaces.get(i).d().placed = true;
			
			this.done = true;
		}
		
		return lp;
	}
	
	
	/**
	 * Returns false for an empty place; an index outside letterPlaces throws.
	 */
	public final boolean removeLetter(int placementIndex)
	{
		PlacedLetter lp = this.letterPlaces.get(placementIndex).d();
		LetterSlot ls = lp.letter;
		
		if (ls != null)
		{
			lp.letter = null;
			ls.solved = false;
			
			this.letters.get(ls.index).h(ls);
			this.letterPlaces.get(placementIndex).h(lp);
			return true;
		}
		
		return false;
	}
	
	
	// finalize correctly placed letters and put the matching letter into every other place
	public final void fixPlacements()
	{
		for (z_2<PlacedLetter> plp : this.letterPlaces)
		{
			PlacedLetter pl = plp.d();
			if (pl.placed)
				continue;
			
			LetterSlot ls = pl.letter;
			String text = pl.text;
			boolean correct = ls != null && text.equals(ls.text);
			
			if (correct)
			{
				pl.placed = true;
				plp.h(pl);
			}
			else
			{
				removeLetter(pl.position);
				placeLetter(findLetter(text), pl, true);
			}
		}
	}
}
