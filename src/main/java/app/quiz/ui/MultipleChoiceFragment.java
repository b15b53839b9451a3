/*
 * Fragment for a four-answer question whose progress lives in a MultipleChoiceState view model, so
 * the done flag and the marked buttons survive view recreation. onCreate prepares that view model,
 * the tint filters and the font sizes. onCreateView rebuilds the question and answer views and
 * recolors the buttons from the saved state. showAnswer handles a chosen button: markButton tints
 * and records it, and a correct pick finishes the question, notifies the host quiz fragment and
 * plays a sound. The transition methods build slide-and-fade sets over the same answer buttons.
 */
package app.quiz.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.transition.Fade;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionSet;

import app.binding.FragmentMultipleModeBinding;
import app.debug.OnClickAction;
import config.AppConfig;
import data.QuizRepository;
import app.quiz.DataEntry;
import app.quiz.Question;
import app.quiz.QuizGame;
import app.quiz.QuizOption;
import quiz.main.SoundPlayer;
import support.DeveloperContact;
import util.ViewHelper;
import util.TextHelper;
import util.ThrottledClickListener;

public class MultipleChoiceFragment extends QuestionFragment
{
	/**
	 * Order matters: createEnterTransition registers these ids, and position i here is answer slot i.
	 */
	public static final int[] ANSWER_BUTTON_IDS = new int[] {
		com.dralerex.maps.R.id.answer_button1,
		com.dralerex.maps.R.id.answer_button2,
		com.dralerex.maps.R.id.answer_button3,
		com.dralerex.maps.R.id.answer_button4};

	public static final TimeInterpolator SLIDE_INTERPOLATOR = new DecelerateInterpolator(2.5f);

	/**
	 * Filled in onCreateView from the binding and cleared again in onDestroyView, so entries are
	 * null while no view exists.
	 */
	public final ViewGroup[] answerViews = new ViewGroup[4];

	/**
	 * Pixel sizes read in onCreate; the smallest size and either the question or the answer size
	 * are passed together to createQuestionView.
	 */
	public int questionFontSize;

	public int answerFontSize;

	public int smallestFontSize;

	public int answerPadding;

	/**
	 * MULTIPLY filters tint a button's background drawable: the default one for an open button,
	 * and correct or wrong once markButton has judged it.
	 */
	public PorterDuffColorFilter defaultFilter;

	public PorterDuffColorFilter correctFilter;

	public PorterDuffColorFilter wrongFilter;

	public FragmentMultipleModeBinding binding;

	/**
	 * Created in onCreate and kept across view recreation; onCreateView reads its question, so it
	 * must exist before any view is built.
	 */
	public MultipleChoiceState state;

	@SuppressWarnings("unchecked")
	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		state = (MultipleChoiceState) createViewModel(
			savedInstanceState,
			MultipleChoiceState.class);

		Context context = requireContext();
		defaultFilter = new PorterDuffColorFilter(
			TextHelper.resolveColor(context, com.dralerex.maps.R.attr.colorButton, com.dralerex.maps.R.color.colorLightButton),
			PorterDuff.Mode.MULTIPLY);
		correctFilter = new PorterDuffColorFilter(
			TextHelper.resolveColor(context, com.dralerex.maps.R.attr.colorButtonCorrect, com.dralerex.maps.R.color.colorCorrectAnswer),
			PorterDuff.Mode.MULTIPLY);
		wrongFilter = new PorterDuffColorFilter(
			TextHelper.resolveColor(context, com.dralerex.maps.R.attr.colorButtonWrong, com.dralerex.maps.R.color.colorWrongAnswer),
			PorterDuff.Mode.MULTIPLY);

		Resources resources = context.getResources();
		answerFontSize = resources.getDimensionPixelSize(com.dralerex.maps.R.dimen.answer_font_size);
		questionFontSize = resources.getDimensionPixelSize(com.dralerex.maps.R.dimen.question_font_size);
		smallestFontSize = resources.getDimensionPixelSize(com.dralerex.maps.R.dimen.smallest_font_size);
		answerPadding = resources.getDimensionPixelSize(com.dralerex.maps.R.dimen.answer_padding);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState)
	{
		Question question = state.question;

		// Exactly four entries are required because entry i fills answer slot i; otherwise the
		// problem is reported and no view is created.
		if ((question == null) ||
		    (question.getEntryCount() != 4))
		{
			DeveloperContact.report("question == null || question.size() != 4");
			return null;
		}

		String answerField = question.answerField;

		View view = inflater.inflate(com.dralerex.maps.R.layout.fragment_multiple_mode, parent, false);
		int id;
		FrameLayout answerButton1;
		FrameLayout answerButton2;
		FrameLayout answerButton3;
		FrameLayout answerButton4;
		Guideline guideline;
		FrameLayout questionFrame;
		// id is reassigned before each lookup, so when the chain stops at the first missing view,
		// the exception names that view's resource.
		if (((answerButton1 = (FrameLayout) AppConfig.findChildViewById(view, id = com.dralerex.maps.R.id.answer_button1)) == null) ||
		    ((answerButton2 = (FrameLayout) AppConfig.findChildViewById(view, id = com.dralerex.maps.R.id.answer_button2)) == null) ||
		    ((answerButton3 = (FrameLayout) AppConfig.findChildViewById(view, id = com.dralerex.maps.R.id.answer_button3)) == null) ||
		    ((answerButton4 = (FrameLayout) AppConfig.findChildViewById(view, id = com.dralerex.maps.R.id.answer_button4)) == null) ||
		    ((guideline = (Guideline) AppConfig.findChildViewById(view, id = com.dralerex.maps.R.id.guideline)) == null) ||
		    ((questionFrame = (FrameLayout) AppConfig.findChildViewById(view, id = com.dralerex.maps.R.id.question_view)) == null))
		{
			String resName = view.getResources().getResourceName(id);
			throw new NullPointerException("Missing required view with ID: ".concat(resName));
		}

		binding = new FragmentMultipleModeBinding(
			(ConstraintLayout) view,
			answerButton1,
			answerButton2,
			answerButton3,
			answerButton4,
			guideline,
			questionFrame);
		answerViews[0] = binding.answerButton1;
		answerViews[1] = binding.answerButton2;
		answerViews[2] = binding.answerButton3;
		answerViews[3] = binding.answerButton4;

		// Each button gets its own throttled listener wrapping an OnClickAction built with code 2
		// and this fragment.
		int length = answerViews.length;
		for (int i = 0; i != length; i++)
		{
			answerViews[i].setOnClickListener(new ThrottledClickListener(new OnClickAction(
				2,
				this)));
		}

		FragmentMultipleModeBinding binding = this.binding;
		DataEntry entry = question.getSelectedEntry();
		if (entry != null)
		{
			int valueType = entry.getValueType(answerField);
			// For these value types the question area is narrower in landscape
			if ((valueType == 1) ||
			    (valueType == 4))
			{
				boolean landscape;
				Activity activity = getActivity();
				DisplayMetrics metrics = ViewHelper.displayMetrics;
				if (activity != null)
				{
					Display display = activity.getWindowManager().getDefaultDisplay();
					if (display != null)
					{
						// The shared Point from ViewHelper is overwritten in place rather than a
						// new one being allocated.
						Point size = ViewHelper.displaySize;
						display.getSize(size);
						landscape = size.x > size.y;
					}
					else
					{
						landscape = false;
					}
				}
				else
				{
					landscape = false;
				}

				// Landscape means display width greater than height, and a missing activity or
				// display counts as portrait. For example, a 1920x1080 size sets guidePercent to
				// 0.2; other value types keep the layout's own value.
				float ratio = landscape ? 0.2f : 0.33f;
				ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.guideline
					.getLayoutParams();
				layoutParams.guidePercent = ratio;
			}
		}

		int smallestFontSize = this.smallestFontSize;
		int questionFontSize = this.questionFontSize;
		// The question view gets no padding while answers get answerPadding; a null result simply
		// leaves that container empty.
		View questionView = createQuestionView(
			question.getSelectedEntry(),
			question.questionField,
			0,
			smallestFontSize,
			questionFontSize,
			true);
		if (questionView != null)
		{
			binding.questionView.addView(questionView);
		}
		for (int i = 0; i != length; i++)
		{
			DataEntry answerEntry = question.getEntry(i);
			if (answerEntry != null)
			{
				questionView = createQuestionView(
					answerEntry,
					answerField,
					answerPadding,
					smallestFontSize,
					answerFontSize,
					false);

				if (questionView != null)
				{
					answerViews[i].addView(questionView);
				}

				// Buttons already recorded as disabled are passed through markButton again, which
				// makes them unclickable and tints them correct or wrong; the others get the
				// default tint.
				if (state.isDisabled(i))
				{
					markButton(i);
				}
				else
				{
					Drawable drawable = answerViews[i].getBackground();
					if (drawable != null)
					{
						drawable.setColorFilter(defaultFilter);
					}
				}
			}
		}

		// After a finished question every button stays unclickable, including ones that were never
		// marked.
		if (state.done)
		{
			for (ViewGroup answerView : answerViews)
			{
				answerView.setClickable(false);
			}
		}

		return binding.root;
	}

	@Override
	public final void onDestroyView()
	{
		// Listeners are removed and slots nulled so no view outlives its hierarchy through this
		// fragment; a null binding means there is nothing to clear.
		if (binding != null)
		{
			for (int i = 0; i != answerViews.length; i++)
			{
				View answerView = answerViews[i];
				if (answerView != null)
				{
					answerView.setOnClickListener(null);
				}
				answerViews[i] = null;
			}
			binding = null;
		}

		super.onDestroyView();
	}

	@Override
	public final void setInputEnabled(boolean enabled)
	{
		if (binding == null)
		{
			return;
		}

		for (int i = 0; i != answerViews.length; i++)
		{
			// A button is clickable only when input is enabled and it is unmarked. For example,
			// with slot 1 marked, setInputEnabled(true) enables slots 0, 2 and 3 but leaves slot 1
			// off.
			answerViews[i].setClickable(!state.isDisabled(i) && enabled);
		}
	}

	@Override
	public final Transition createEnterTransition(int duration)
	{
		Slide answerBtnSlide = new Slide(Gravity.END);

		for (int i = 0, buttonIds[] = ANSWER_BUTTON_IDS; i != buttonIds.length; i++)
		{
			int buttonId = buttonIds[i];
			answerBtnSlide.addTarget(buttonId);
		}

		// Without propagation all four buttons slide with the same timing instead of starting
		// staggered.
		answerBtnSlide.setPropagation(null);
		answerBtnSlide.setDuration(duration);
		answerBtnSlide.setInterpolator(SLIDE_INTERPOLATOR);

		QuizGame quizMode = getQuizMode();

		Transition questionFade;
		// A missing quiz mode counts as animation allowed; with NO_QUESTION_ANIMATION set, a Fade
		// with default modes replaces the fade-in.
		if ((quizMode == null) ||
		    !quizMode.hasOption(QuizOption.NO_QUESTION_ANIMATION))
		{
			questionFade = new Fade(Fade.IN);
		}
		else
		{
			questionFade = new Fade();
		}
		questionFade.addTarget(com.dralerex.maps.R.id.question_view);
		// The fade lasts a third of the slide duration, using integer division; for example, 500
		// gives 166.
		questionFade.setDuration(duration / 3);

		TransitionSet transitionSet = new TransitionSet();
		transitionSet.addTransition(answerBtnSlide);
		transitionSet.addTransition(questionFade);

		// The return value is also set as the enter transition, so callers may rely on either.
		setEnterTransition(transitionSet);

		return transitionSet;
	}

	@Override
	public final Transition createExitTransition(
		int duration,
		int startDelay,
		boolean toResultScreen)
	{
		// Unlike the enter transition, this one targets the live views, so it returns null when no
		// view exists.
		if (binding == null)
		{
			return null;
		}

		Slide answerBtnSlide = new Slide(Gravity.START);

		for (ViewGroup answerView : answerViews)
		{
			answerBtnSlide.addTarget(answerView);
		}

		answerBtnSlide.setPropagation(null);
		answerBtnSlide.setInterpolator(SLIDE_INTERPOLATOR);

		QuizGame quizMode = getQuizMode();

		Transition questionFade;
		// toResultScreen forces the fade even when question animation is switched off.
		if (toResultScreen ||
		    (quizMode == null) ||
		    !quizMode.hasOption(QuizOption.NO_QUESTION_ANIMATION))
		{
			questionFade = new Fade(Fade.OUT);
		}
		else
		{
			questionFade = new Fade();
		}
		questionFade.addTarget(binding.questionView);

		TransitionSet transitionSet = new TransitionSet();
		transitionSet.addTransition(answerBtnSlide);
		transitionSet.addTransition(questionFade);
		// Here one duration covers both the slide and the fade, whereas the enter transition gives
		// the fade only a third.
		transitionSet.setDuration(duration);
		// A start delay of zero or less keeps the transition set's default.
		if (startDelay > 0)
		{
			transitionSet.setStartDelay(startDelay);
		}

		setExitTransition(transitionSet);

		return transitionSet;
	}

	/**
	 * Finds the slot by identity. A null view, a view that is not an answer button, or an already
	 * finished question ends the call with no effect.
	 */
	public final void showAnswer(View button)
	{
		int buttonIndex = -1;

		ViewGroup[] answerViews = this.answerViews;
		if (button != null)
		{
			for (int i = 0; i != answerViews.length; i++)
			{
				if (answerViews[i] == button)
				{
					buttonIndex = i;
					break;
				}
			}
		}

		if (state.done ||
		    (buttonIndex < 0) ||
		    (buttonIndex >= answerViews.length))
		{
			return;
		}

		// A wrong pick is still recorded and tinted, which leaves it unclickable, but the question
		// stays open for another try.
		boolean correct = markButton(buttonIndex);
		if (correct)
		{
			state.done = true;

			for (ViewGroup answerView : answerViews)
			{
				answerView.setClickable(false);
			}

			Question question = state.question;
			// A correct pick adds one hint only when the question carries
			// BONUS_HINTS_FOR_CORRECT_ANSWER.
			boolean showHints = (question != null) &&
			                    question.flags.contains(QuizOption.BONUS_HINTS_FOR_CORRECT_ANSWER);
			if (showHints)
			{
				QuizRepository.instance.addHints(1);
			}
		}

		QuizFragment quizHost = getQuizHost();
		if (quizHost != null)
		{
			// The button's rectangle is converted into root-view coordinates for the floating
			// text. If the button is not a descendant, the exception is printed and the rectangle
			// keeps the button's own coordinates.
			Rect buttonRect = null;
			if ((button != null) &&
			    (getView() instanceof ViewGroup))
			{
				ViewGroup parent = (ViewGroup) getView();

				buttonRect = new Rect();
				button.getDrawingRect(buttonRect);

				try
				{
					parent.offsetDescendantRectToMyCoords(button, buttonRect);
				}
				catch (IllegalArgumentException ex)
				{
					ex.printStackTrace();
				}
			}

			quizHost.showFloatingText(correct, true, buttonRect);

			// A correct pick interrupts the host and a wrong one reports a single wrong answer;
			// the sounds below play even when there is no host.
			if (correct)
			{
				quizHost.interrupt(false);
			}
			else
			{
				quizHost.onWrongAnswer(1);
			}
		}

		if (correct)
		{
			SoundPlayer.play(com.dralerex.maps.R.raw.win);
		}
		else
		{
			SoundPlayer.play(com.dralerex.maps.R.raw.wrong);
		}
	}

	/**
	 * Tints and disables one slot and returns whether it is the question's selected index.
	 * Out-of-range indices and empty slots return false and change nothing, and with no question
	 * the slot is tinted as wrong.
	 */
	public final boolean markButton(int buttonIndex)
	{
		boolean markAsWin;
		if ((buttonIndex >= 0) &&
			(buttonIndex < answerViews.length))
		{
			View button = answerViews[buttonIndex];
			if (button != null)
			{
				button.setClickable(false);

				// The check keeps the index list free of duplicates when a button is marked again,
				// as happens in onCreateView after recreation.
				if (!state.isDisabled(buttonIndex))
				{
					state.disabledButtons.add(buttonIndex);
				}

				Question question = state.question;
				markAsWin = (question != null) &&
				            (question.getSelectedIndex() == buttonIndex);

				PorterDuffColorFilter filter = markAsWin
					? correctFilter
					: wrongFilter;
				if (filter != null)
				{
					Drawable drawable = button.getBackground();
					if (drawable != null)
					{
						drawable.setColorFilter(filter);
					}
				}
			}
			else
			{
				markAsWin = false;
			}
		}
		else
		{
			markAsWin = false;
		}
		return markAsWin;
	}

	@Override
	public final void onQuestionShown()
	{
		Question question = state.question;
		if (question == null)
		{
			return;
		}

		// Passes the correct button to showAnswer, so this counts as a correct pick: it finishes
		// the question, may add a hint and interrupts the host. With no view the slot is null, and
		// showAnswer returns at once.
		int index = question.getSelectedIndex();
		if ((index >= 0) &&
		    (index < answerViews.length))
		{
			View answerView = answerViews[index];
			showAnswer(answerView);
		}
	}

	@Override
	public final void onQuestionHidden()
	{
		if (binding == null)
		{
			return;
		}
		if (state == null)
		{
			return;
		}

		Question question = state.question;
		if (question != null)
		{
			// Only tints and records the correct button, without showAnswer's done flag, host
			// calls or sound; markButton ignores an out-of-range index.
			markButton(question.getSelectedIndex());
		}
	}
}
