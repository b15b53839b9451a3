/*
 * Holds the state of a letter-placing puzzle: a list of available letters (LetterSlot) and a list
 * of target places (PlacedLetter), each value wrapped in MutableLiveData so observers hear about
 * changes. placeLetter moves a free letter into an empty place and sets done once every place
 * holds a letter with the same text as the place. removeLetter undoes one placement, and
 * fixPlacements fills every place that is not yet final with its matching letter. saveState and
 * restoreState carry both lists, the done flag, langId, answerString and infoCounter through a
 * Bundle under matching keys.
 */
package app.quiz.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.MutableLiveData;

import app.quiz.DataEntry;
import app.quiz.Question;
import app.quiz.QuizOption;

import java.util.ArrayList;

public final class GameState extends QuizViewModel
{
	/**
	 * The holder at list index i must carry the LetterSlot whose index is i, because placeLetter
	 * and removeLetter find a letter's holder with letters.get(ls.index).
	 */
	public final ArrayList<MutableLiveData<LetterSlot>> letters = new ArrayList<>(20);
	/**
	 * The holder at list index i must carry the PlacedLetter whose position is i, because
	 * placeLetter looks up holders with letterPlaces.get(lp.position).
	 */
	public final ArrayList<MutableLiveData<PlacedLetter>> letterPlaces = new ArrayList<>(20);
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
		
		// Both arrays must be present in the bundle, because the loops below iterate them
		// directly.
		Parcelable[] letters = bundle.getParcelableArray("letters");
		Parcelable[] placements = bundle.getParcelableArray("letter-places");
		
		// Clearing first keeps a repeated restore from appending a second copy of each entry. Each
		// restored value gets a new holder, so the old holder objects are dropped.
		this.letters.clear();
		this.letterPlaces.clear();
		for (Parcelable letter : letters)
		{
			MutableLiveData<LetterSlot> holder = new MutableLiveData<>();
			holder.setValue((LetterSlot)letter);
			this.letters.add(holder);
		}
		
		for (Parcelable placement : placements)
		{
			MutableLiveData<PlacedLetter> holder = new MutableLiveData<>();
			holder.setValue((PlacedLetter)placement);
			this.letterPlaces.add(holder);
		}
	}
	
	
	@Override
	public final void saveState(Bundle bundle)
	{
		bundle.putBoolean("done-flag", done);
		// Values are copied out of their holders in list order, so restoreState rebuilds both
		// lists with the same indexes and positions.
		PlacedLetter[] placements = new PlacedLetter[this.letterPlaces.size()];
		LetterSlot[] ls = new LetterSlot[this.letters.size()];
		for (int i = 0; i < this.letterPlaces.size(); i++)
			placements[i] = this.letterPlaces.get(i).getValue();
		for (int i = 0; i < this.letters.size(); i++)
			ls[i] = this.letters.get(i).getValue();
		
		bundle.putString("lang-id", this.langId);
		bundle.putString("answer-string", this.answerString);
		bundle.putInt("info-counter", this.infoCounter);
		bundle.putParcelableArray("letters", ls);
		bundle.putParcelableArray("letter-places", placements);
	}
	
	
	/**
	 * Scans left to right and returns the first place with no letter, or null when every place is
	 * filled. Every holder is expected to hold a non-null value.
	 */
	public final PlacedLetter findFreePlacement()
	{
		for (int i = 0; i < this.letterPlaces.size(); i++)
		{
			PlacedLetter lp = this.letterPlaces.get(i).getValue();
			if (lp.letter == null)
				return lp;
		}
		return null;
	}
	
	
	/**
	 * Returns the first letter that is not yet used and has equal text. With two unused "A" slots
	 * at indexes 2 and 5, it returns the one at 2. Returns null when none is left.
	 */
	public final LetterSlot findLetter(String text)
	{
		for (int i = 0; i < this.letters.size(); i++)
		{
			LetterSlot ls = this.letters.get(i).getValue();
			if (!ls.solved && ls.text.equals(text))
				return ls;
		}
		
		return null;
	}
	
	
	/**
	 * The info key is one-based: i = 0 reads "info1". Returns null when SHOW_INFO is off, no entry
	 * is selected, or the text is empty.
	 */
	public final CharSequence getInfoText(Context context, int i)
	{
		if (question != null && question.flags.contains(QuizOption.SHOW_INFO))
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
	
	
	/**
	 * Uses the same one-based "info" key as getInfoText. Reports true when the entry has either a
	 * resource id or a raw value for that key, without checking the text length.
	 */
	public final boolean hasInfo(int i)
	{
		if (question != null && question.flags.contains(QuizOption.SHOW_INFO))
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
		// Returns null and changes nothing when either argument is null, the letter is already
		// used, or the place is occupied.
		if (ls == null || lp == null || ls.solved || lp.letter != null)
			return null;
		
		// In token mode a mismatched letter is refused, and a matching one is made final at once
		// through placed.
		if (useTokenPlacements)
		{
			if (!lp.text.equals(ls.text))
				return null;
			lp.placed = true;
		}
		
		ls.solved = true;
		lp.letter = ls;
		
		// setValue is called again with the same mutated objects so that observers of both holders
		// are notified.
		this.letters.get(ls.index).setValue(ls);
		this.letterPlaces.get(lp.position).setValue(lp);
		
		// The puzzle counts as solved only when every place holds a letter with the same text.
		// With places "C","A","T" holding C, A and T it is solved. One empty place or one mismatch
		// ends the scan early.
		boolean solved = true;
		for (int i = 0; i < this.letterPlaces.size(); ++i)
		{
			PlacedLetter plTmp = this.letterPlaces.get(i).getValue();
			if (plTmp.letter == null || !plTmp.text.equals(plTmp.letter.text))
			{
				solved = false;
				break;
			}
		}
		
		// On a solve every place is made final and done is set, which is what saveState later
		// stores as the done flag.
		if (solved)
		{
			for (int i = 0; i < this.letterPlaces.size(); ++i)
				this.letterPlaces.get(i).getValue().placed = true;
			
			this.done = true;
		}
		
		return lp;
	}
	
	
	/**
	 * placementIndex indexes letterPlaces. Frees the letter in that place and returns false when
	 * the place was already empty. It does not check placed, so it will also empty a place that is
	 * already final.
	 */
	public final boolean removeLetter(int placementIndex)
	{
		PlacedLetter lp = this.letterPlaces.get(placementIndex).getValue();
		LetterSlot ls = lp.letter;
		
		if (ls != null)
		{
			lp.letter = null;
			ls.solved = false;
			
			this.letters.get(ls.index).setValue(ls);
			this.letterPlaces.get(placementIndex).setValue(lp);
			return true;
		}
		
		return false;
	}
	
	
	// finalize correctly placed letters and put the matching letter into every other place
	public final void fixPlacements()
	{
		// Final places are skipped. A correct letter is made final. Otherwise the place is emptied
		// first, because placeLetter refuses an occupied place, and the freed letter becomes
		// available to findLetter for later places.
		for (MutableLiveData<PlacedLetter> plp : this.letterPlaces)
		{
			PlacedLetter pl = plp.getValue();
			if (pl.placed)
				continue;
			
			LetterSlot ls = pl.letter;
			String text = pl.text;
			boolean correct = ls != null && text.equals(ls.text);
			
			if (correct)
			{
				pl.placed = true;
				plp.setValue(pl);
			}
			else
			{
				removeLetter(pl.position);
				// When no matching unused letter remains, findLetter yields null and placeLetter
				// returns null, so the place stays empty. Filling the last place can set done.
				placeLetter(findLetter(text), pl, true);
			}
		}
	}
}
