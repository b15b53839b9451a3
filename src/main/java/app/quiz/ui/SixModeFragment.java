/*
 * A question screen with six answer buttons, where the player has to pick entries in the order an
 * OrderQuestion sets. onCreateView binds the layout, fills each selectable button with a view of
 * its entry and shows the expected entry's text in questionView. Buttons already listed in
 * gameState.disabledButtons are redrawn as answered. onAnswerClicked grades a click with
 * markAnswer. A right answer advances question.position, lights the buttons that can still be
 * selected and updates the prompt. When no entry is left, the game is done and the host quiz is
 * interrupted. binding and answerButtons are only filled between onCreateView and onDestroyView,
 * so most methods return early on a null binding.
 */
package app.quiz.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.debug.OnClickAction;
import com.dralerex.maps.R;
import com.dralerex.quiz.views.ScalableTextView;
import com.dralerex.maps.databinding.FragmentSixModeBinding;
import data.QuizRepository;
import helpers.DelayedInterpolator;
import util.TextHelper;
import util.ThrottledClickListener;
import app.quiz.DataEntry;
import app.quiz.OrderQuestion;
import app.quiz.QuizOption;
import quiz.main.SoundPlayer;
import support.DeveloperContact;
import anim.HideOnEndListener;
import transition.BurstTransition;
import androidx.transition.Slide;
import androidx.transition.TransitionSet;
import androidx.transition.Transition;
import config.AppConfig;

public class SixModeFragment extends QuestionFragment
{
	/**
	 * Created in onCreate, so the done flag and the disabled buttons outlive a destroyed view.
	 */
	public MultipleChoiceState gameState;
	public FragmentSixModeBinding binding;
	
	/**
	 * Button b shows question.getEntry(b), so an index into this array is also an entry index for
	 * canSelect and getSelectedIndex.
	 */
	public final ViewGroup[] answerButtons = new ViewGroup[6];
	public int answerFontSize, smallestFontSize, answerPadding;
	public PorterDuffColorFilter correctFilter, wrongFilter, lightFilter;
	
	
	/**
	 * Returns null when there is no state or the question is not an OrderQuestion; callers treat
	 * null as having nothing to do.
	 */
	public final OrderQuestion getQuestionState()
	{
		MultipleChoiceState state = gameState;
		if (state != null && state.question instanceof OrderQuestion)
			return (OrderQuestion)state.question;
		else
			return null;
	}
	
	@Override
	public final void onQuestionShown()
	{
		if (binding == null)
			return;
		
		OrderQuestion question = getQuestionState();
		if (question == null)
			return;
		
		// Treats the expected button as clicked, so it is marked correct and the question advances
		// as if the player had chosen it.
		final int ix = question.getSelectedIndex();
		if (0 <= ix && ix < answerButtons.length)
			onAnswerClicked(answerButtons[ix]);
	}
	
	
	@Override
	public final void onQuestionHidden()
	{
		if (binding == null)
			return;
		
		OrderQuestion question = getQuestionState();
		if (question == null)
			return;
		
		// Only tints the expected button with the correct filter; it does not change the game
		// state.
		final int ix = question.getSelectedIndex();
		if (0 <= ix && ix < answerButtons.length)
		{
			Drawable background = answerButtons[ix].getBackground();
			if (background != null)
				background.setColorFilter(correctFilter);
		}
	}
	
	
	
	public final void onAnswerClicked(View view)
	{
		final OrderQuestion question = getQuestionState();
		
		// Clicks do nothing after the game is done, without a view, or without an OrderQuestion.
		if (gameState.done || binding == null || question == null)
			return;
		
		
		// The clicked view is matched to a button by identity. A view that is not one of the six
		// leaves -1, and the method returns.
		int clickedIx = -1;
		if (view != null)
		{
			for (int b = 0; b < answerButtons.length; ++b)
			{
				if (answerButtons[b] == view)
				{
					clickedIx = b;
					break;
				}
			}
		}
		
		if (clickedIx < 0 || clickedIx >= answerButtons.length)
			return;
		
		// markAnswer makes the clicked button unclickable and tints it, whether the answer was
		// right or wrong.
		boolean correct = markAnswer(clickedIx);
		boolean solved = false;
		
		if (correct)
		{
			if (gameState.question != null && gameState.question.flags.contains(QuizOption.BONUS_HINTS_FOR_CORRECT_ANSWER))
				QuizRepository.instance.addHints(1);
			
			// Moves to the next expected entry. Which buttons canSelect allows is then checked
			// again for the new position.
			question.position++;
			
			// Wrong picks made for the previous step are forgotten. The loop then makes every
			// button that canSelect allows clickable again, with the neutral tint.
			gameState.disabledButtons.clear();
			
			// show the buttons that may be selected next
			for (int b=0; b<answerButtons.length; ++b)
				if (question.canSelect(b))
				{
					ViewGroup button = answerButtons[b];
					button.setClickable(true);
					Drawable background = button.getBackground();
					if (background != null)
						background.setColorFilter(lightFilter);
				}
			
			// fill in the question text
			if (question.getSelectedIndex() < 0)
			{
				// all buttons are disabled
				gameState.done = solved = true;
				for (ViewGroup button : answerButtons)
					button.setClickable(false);
			}
			else
			{
				DataEntry entry = question.getEntry(question.getSelectedIndex());
				if (entry != null)
					binding.questionView.setText(entry.getText(requireContext(), question.questionField));
			}
		}
		
		
		QuizFragment quizFragment = getQuizHost();
		if (quizFragment != null)
		{
			// Floating text appears for the final solve or for any wrong answer, but not for a
			// correct answer partway through.
			if (solved || !correct)
				quizFragment.showFloatingText(solved, true, null);
			
			if (solved)
				quizFragment.interrupt(false);
		}
		
		if (correct)
			SoundPlayer.play(R.raw.win);
		else
			SoundPlayer.play(R.raw.wrong);
	}
	
	
	/**
	 * Returns whether answerIndex is the expected entry. An out-of-range index returns false. The
	 * button always becomes unclickable, and the isDisabled check keeps the index from entering
	 * disabledButtons twice. The correct button shrinks to 20% and fades out over 400 ms after a
	 * 133 ms delay.
	 */
	public final boolean markAnswer(int answerIndex)
	{
		if (0 <= answerIndex && answerIndex < answerButtons.length)
		{
			View answer = answerButtons[answerIndex];
			if (answer != null)
			{
				answer.setClickable(false);
				
				if (!gameState.isDisabled(answerIndex))
					gameState.disabledButtons.add(answerIndex);
				
				boolean isCorrect = gameState.question != null && gameState.question.getSelectedIndex() == answerIndex;
				PorterDuffColorFilter filter = isCorrect ? correctFilter : wrongFilter;
				Drawable background = answer.getBackground();
				if (background != null)
					background.setColorFilter(filter);
				
				
				if (isCorrect)
				{
					answer.animate().scaleX(0.2f).scaleY(0.2f).alpha(0f)
						  .setDuration(400).setStartDelay(133)
						  .setListener(new HideOnEndListener(this, 2, answer));
				}
				
				return isCorrect;
			}
		}
		
		return false;
	}
	
	
	@Override
	public final void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Passing savedInstanceState lets createViewModel hand back the state kept from an earlier
		// instance of this screen.
		gameState = (MultipleChoiceState) createViewModel(savedInstanceState, MultipleChoiceState.class);
		
		final Context context = requireContext();
		// Each filter multiplies the button background by a theme color and falls back to the
		// given color resource. lightFilter is neutral, correctFilter marks the expected pick and
		// wrongFilter marks the others.
		lightFilter = new PorterDuffColorFilter(TextHelper.resolveColor(context, R.attr.colorButton, R.color.colorLightButton), PorterDuff.Mode.MULTIPLY);
		correctFilter = new PorterDuffColorFilter(TextHelper.resolveColor(context, R.attr.colorButtonCorrect, R.color.colorCorrectAnswer), PorterDuff.Mode.MULTIPLY);
		wrongFilter = new PorterDuffColorFilter(TextHelper.resolveColor(context, R.attr.colorButtonWrong, R.color.colorWrongAnswer), PorterDuff.Mode.MULTIPLY);
		
		Resources res = context.getResources();
		answerFontSize = res.getDimensionPixelSize(R.dimen.answer_font_size);
		smallestFontSize = res.getDimensionPixelSize(R.dimen.smallest_font_size);
		answerPadding = res.getDimensionPixelSize(R.dimen.answer_padding);
	}
	
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Views are looked up one at a time, and missingId always holds the id being looked for.
		// If button3 is absent, missingId is still answer_button3 when the lookups end, so the
		// exception names the first view that is missing.
		View root = inflater.inflate(R.layout.fragment_six_mode, container, false);
		
		// id of the first required view that is missing
		int missingId = R.id.answer_button1;
		FrameLayout button1 = (FrameLayout) AppConfig.findChildViewById(root, R.id.answer_button1);
		if (button1 != null)
		{
			missingId = R.id.answer_button2;
			FrameLayout button2 = (FrameLayout) AppConfig.findChildViewById(root, R.id.answer_button2);
			if (button2 != null)
			{
				missingId = R.id.answer_button3;
				FrameLayout button3 = (FrameLayout) AppConfig.findChildViewById(root, R.id.answer_button3);
				if (button3 != null)
				{
					missingId = R.id.answer_button4;
					FrameLayout button4 = (FrameLayout) AppConfig.findChildViewById(root, R.id.answer_button4);
					if (button4 != null)
					{
						missingId = R.id.answer_button5;
						FrameLayout button5 = (FrameLayout) AppConfig.findChildViewById(root, R.id.answer_button5);
						if (button5 != null)
						{
							missingId = R.id.answer_button6;
							FrameLayout button6 = (FrameLayout) AppConfig.findChildViewById(root, R.id.answer_button6);
							if (button6 != null)
							{
								missingId = R.id.guideline;
								Guideline guideline = (Guideline) AppConfig.findChildViewById(root, R.id.guideline);
								if (guideline != null)
								{
									missingId = R.id.question_view;
									ScalableTextView questionView = (ScalableTextView) AppConfig.findChildViewById(root, R.id.question_view);
									if (questionView != null)
									{
										missingId = R.id.tmp_view;
										View tmpView = AppConfig.findChildViewById(root, R.id.tmp_view);
										if (tmpView != null)
										{
											binding = new FragmentSixModeBinding((ConstraintLayout) root, button1, button2, button3, button4,
													button5, button6, guideline, questionView, tmpView);
											answerButtons[0] = binding.answerButton1;
											answerButtons[1] = binding.answerButton2;
											answerButtons[2] = binding.answerButton3;
											answerButtons[3] = binding.answerButton4;
											answerButtons[4] = binding.answerButton5;
											answerButtons[5] = binding.answerButton6;
											
											for (ViewGroup button : answerButtons)
												button.setOnClickListener(new ThrottledClickListener(new OnClickAction(4, this)));
											
											OrderQuestion question = getQuestionState();
											
											if (question != null)
											{
												final String answerField = question.answerField;
												for (int bt = 0; bt < answerButtons.length; ++bt)
												{
													// INVISIBLE rather than GONE keeps the layout space
													// of a button that cannot be selected, so the other
													// buttons do not move.
													if (!question.canSelect(bt))
													{
														answerButtons[bt].setVisibility(View.INVISIBLE);
														continue;
													}
													
													DataEntry entry = question.getEntry(bt);
													if (entry != null)
													{
														final View answerView = createQuestionView(entry, answerField, answerPadding, smallestFontSize, answerFontSize, false);
														if (answerView != null)
															answerButtons[bt].addView(answerView);
														
														// The prompt shows the questionField text of the
														// entry the player must pick next.
														if (question.getSelectedIndex() == bt)
															binding.questionView.setText(entry.getText(requireContext(), question.questionField));
													}
													
													// disable some buttons
													if (gameState.isDisabled(bt))
														markAnswer(bt);
													else
													{
														Drawable background = answerButtons[bt].getBackground();
														if (background != null)
															background.setColorFilter(lightFilter);
													}
												}
											}
											else
											{
												DeveloperContact.logError("question == null");
												for (ViewGroup button : answerButtons)
													button.setClickable(false);
											}
											
											
											// A finished game keeps all buttons unclickable after
											// the view is rebuilt.
											if (gameState.done)
												for (ViewGroup button : answerButtons)
													button.setClickable(false);
											
											return binding.root;
										}
									}
								}
							}
						}
					}
				}
			}
		}
		
		// getResourceName returns the full "package:type/name" form used in the message.
		String resourceName = root.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
	
	
	@Override
	public final void onDestroyView()
	{
		// Listeners and button references are dropped together with the binding, so the old view
		// hierarchy is no longer reachable. A null binding then means there is no view.
		super.onDestroyView();
		if (binding != null)
		{
			for (int i = 0; i < answerButtons.length; i++)
			{
				if (answerButtons[i] != null)
					answerButtons[i].setOnClickListener(null);
				answerButtons[i] = null;
			}
			binding = null;
		}
	}
	
	
	@Override
	public final void setInputEnabled(boolean enable)
	{
		if (binding == null)
			return;
		// A button is clickable only when input is enabled and its index is not in
		// disabledButtons.
		for (int i = 0; i < answerButtons.length; i++)
			answerButtons[i].setClickable(!gameState.isDisabled(i) && enable);
	}
	
	
	@Override
	public final Transition createEnterTransition(int duration)
	{
		// The screen enters by sliding in from the end edge.
		Slide slide = new Slide(Gravity.END);
		slide.setDuration(duration);
		setEnterTransition(slide);
		return slide;
	}
	
	
	@Override
	public final Transition createExitTransition(final int duration, int startDelay, boolean toResultScreen)
	{
		if (binding == null)
			return null;
		
		
		// Every visible button bursts. Its running animation, such as the shrink started in
		// markAnswer, is cancelled after its listener is removed, so that listener is not called
		// on cancel.
		BurstTransition tableBursting = new BurstTransition();
		{
			for (final View answerButton : answerButtons)
			{
				if (answerButton.getVisibility() != View.VISIBLE)
					continue;
				
				ViewPropertyAnimator anim = answerButton.animate();
				anim.setListener(null).cancel();
				tableBursting.addTarget(answerButton);
			}
		}
		
		// The question text and tmpView slide out toward the start edge at the same time as the
		// burst.
		Slide slideFirst = new Slide(Gravity.START);
		slideFirst.addTarget(binding.questionView);
		slideFirst.addTarget(binding.tmpView);
		
		TransitionSet stageOne = new TransitionSet();
		stageOne.addTransition(tableBursting);
		stageOne.addTransition(slideFirst);
		stageOne.setDuration(duration);
		// With no propagation, no target gets its own start delay, so all views move together.
		stageOne.setPropagation(null);
		
		// With a start delay the whole group runs longer, and DelayedInterpolator is given
		// the delay and the duration so the motion covers only part of that total.
		if (startDelay > 0)
		{
			// For example, a startDelay of 200 and a duration of 300 make the whole set last 500
			// ms.
			stageOne.setInterpolator(new DelayedInterpolator(stageOne.getInterpolator(), startDelay, duration));
			stageOne.setDuration(startDelay + duration);
		}
		
		setExitTransition(stageOne);
		return stageOne;
	}
}
