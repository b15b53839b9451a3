/*
 * Shows one question whose answers sit in up to six button containers and which is answered
 * several times in turn: each correct pick is counted, the buttons reset, and the question text
 * moves on to the entry at the question's new correct index, until that index is negative and the
 * question is finished. Answer state lives in answerState, restored in onCreate, so onCreateView
 * can replay earlier picks through processAnswer and re-tint every button. Clicks come through the
 * generated binding into onButtonClicked, which leaves locking, tinting and bookkeeping to
 * processAnswer and reports wrong picks or completion to the enclosing QuizFragment. Methods that
 * touch views first check that a binding exists (unbinder or mButtons non-null).
 */
package com.dralerex.quiz.fragments;

import a.b.k.t;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionSet;
import androidx.transition.TransitionValues;
import androidx.transition.Visibility;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dralerex.quiz.R;
import com.dralerex.quiz.Sounds;
import com.dralerex.quiz.data.Entry;
import com.dralerex.quiz.data.Question;
import com.dralerex.quiz.data.SixQuestion;
import com.dralerex.quiz.game.GameData;
import com.dralerex.quiz.ui.QuestionFragment;
import com.dralerex.quiz.ui.QuestionState;
import com.dralerex.quiz.ui.SixModeState;
import com.dralerex.quiz.utils.DelayedInterpolator;
import com.dralerex.quiz.utils.ResUtils;
import com.dralerex.quiz.views.ScalableTextView;

@SuppressWarnings("WeakerAccess")
public class SixModeFragment extends QuestionFragment {

	/**
	 * Array order fixes each button's position 0..5; mButtons and buttonIndexById use the same
	 * order, and processAnswer compares that position with the question's correct index.
	 */
	public static final int[] answerButtonIds;
	static {
		answerButtonIds = new int[]{
			R.id.answer_button1,
			R.id.answer_button2,
			R.id.answer_button3,
			R.id.answer_button4,
			R.id.answer_button5,
			R.id.answer_button6
		};
	}

	/**
	 * Holds the question, the ids of answered buttons and the finished flag; a correct pick clears
	 * the answered ids so every remaining answer can be picked again.
	 */
	public SixModeState answerState;
	/**
	 * Built in onCreate and shared by all buttons; onCreateView applies them, so onCreate must run
	 * first.
	 */
	public ColorFilter normalFilter;
	public ColorFilter correctFilter;
	public ColorFilter wrongFilter;
	public Unbinder unbinder;

	@BindView(R.id.question_view) public ScalableTextView mQuestionText;
	/**
	 * Used only as a second target of the exit slide, next to the question text.
	 */
	@BindView(R.id.tmp_view)      public View             mTmpView;
	@BindViews({R.id.answer_button1, R.id.answer_button2, R.id.answer_button3,
		R.id.answer_button4, R.id.answer_button5, R.id.answer_button6})
	public ViewGroup[] mButtons;
	@BindDimen(R.dimen.answer_font_size) public int mAnswerFontSize;
	@BindDimen(R.dimen.answer_padding)   public int mAnswerPadding;
	/**
	 * Passed to createAnswerView as padding, smallest and normal font size, in that order.
	 */
	@BindDimen(R.dimen.smallest_font_size) public int mSmallestFontSize;

	// maps each answer button id to its position
	public static final SparseIntArray buttonIndexById = new SparseIntArray();
	static {
		// For example answer_button3 maps to 2; SparseIntArray.get returns 0 for an unknown id, so
		// any other id reads as position 0.
		for (int i = 0; i < answerButtonIds.length; i++) {
			buttonIndexById.put(answerButtonIds[i], i);
		}
	}


	//region - Lifecycle -

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must run before onCreateView, which reads answerState.isAnswered and finished without a
		// null check.
		answerState = restoreState(SixModeState.class, savedInstanceState);

		Context context = requireContext();

		// MULTIPLY tints the button background while keeping its light and dark areas.
		normalFilter = new PorterDuffColorFilter(
			ResUtils.getThemeColor(
				context, R.attr.colorButton, R.color.colorLightButton
			),
			PorterDuff.Mode.MULTIPLY
		);
		correctFilter = new PorterDuffColorFilter(
			ResUtils.getThemeColor(
				context, R.attr.colorButtonCorrect, R.color.colorCorrectAnswer
			),
			PorterDuff.Mode.MULTIPLY
		);
		wrongFilter = new PorterDuffColorFilter(
			ResUtils.getThemeColor(
				context, R.attr.colorButtonWrong, R.color.colorWrongAnswer
			),
			PorterDuff.Mode.MULTIPLY
		);
	}

	@Override
	public View onCreateView(
		LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View v = inflater.inflate(R.layout.fragment_six_mode, container, false);
		// The binding must exist before mButtons is used; the returned Unbinder also serves as the
		// "view exists" flag checked by the transition and interaction methods.
		unbinder = ButterKnife.bind(this, v);

		SixQuestion question = currentQuestion();

		if (question != null) {
			// answerFormat goes into each answer view, while questionFormat is appended to the
			// question text.
			String questionText = question.answerFormat;
			String postfixText  = question.questionFormat;
			for (int i = 0; i < mButtons.length; i++) {
				// Slots without an answer stay in the layout as INVISIBLE, so the button grid
				// keeps its shape.
				if (!question.hasAnswer(i)) {
					mButtons[i].setVisibility(View.INVISIBLE);
					continue;
				}

				Entry answer = question.getAnswer(i);
				if (answer != null) {
					View child = createAnswerView(answer, questionText, mAnswerPadding,
						mSmallestFontSize, mAnswerFontSize, false);
					if (child != null) {
						mButtons[i].addView(child);
					}

					// The question text always describes the entry behind the button that is
					// currently correct.
					if (question.getCorrectIndex() == i) {
						setQuestionText(mQuestionText, answer, postfixText);
					}
				}

				// After recreation each recorded pick is replayed: processAnswer locks and
				// re-tints the button, and restarts the shrink animation if it is the correct one.
				if (answerState.isAnswered(mButtons[i].getId())) {
					processAnswer(mButtons[i]);
				} else {
					applyFilter(mButtons[i], normalFilter);
				}
			}
		} else {
			t.b("question == null", new Object[0]);
			// Without a question the buttons stay visible but none can be clicked.
			disableButtons();
		}
		// A question finished before recreation stays locked even though its tints were replayed
		// above.
		if (answerState.finished) {
			disableButtons();
		}

		return v;
	}

	//endregion


	//region - Transitions -

	@Override
	public Transition createSlideTransition(int duration, int startDelay)
	{
		// Enters from the end edge; the transition is registered as the enter transition as well
		// as returned.
		Slide trans = new Slide(Gravity.END);
		trans.setDuration(duration);
		setEnterTransition(trans);
		return trans;
	}

	// shrinks and fades the answer buttons out
	public static class FadeScaleVisibility extends Visibility
	{
		/**
		 * Stores the current alpha under a private key so onDisappear fades from where the view
		 * is; a button already at 0.5 fades from 0.5 to 0.
		 */
		@Override
		public void captureStartValues(TransitionValues transitionValues)
		{
			super.captureStartValues(transitionValues);
			float alpha = transitionValues.view.getAlpha();
			transitionValues.values.put("dralerex:six:alpha", alpha);
		}

		public FadeScaleVisibility() {}

		@Override
		public Animator onDisappear(ViewGroup sceneRoot, View view,
			TransitionValues startValues, TransitionValues endValues)
		{
			// Without start values there is nothing to animate from, so no animator is created for
			// this view.
			if (startValues == null) {
				return null;
			}

			Float alpha = (Float) startValues.values.get("dralerex:six:alpha");
			// A view captured without the key is treated as fully opaque.
			if (alpha == null) {
				alpha = 1f;
			}

			// Alpha and both scales fall together to 0, so the button shrinks toward its centre
			// while fading.
			return ObjectAnimator.ofPropertyValuesHolder(view,
				PropertyValuesHolder.ofFloat(View.ALPHA, alpha, 0f),
				PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0.f),
				PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0.f));
		}
	}

	@Override
	public Transition createAnswerTransition(int duration, int startDelay, boolean x)
	{
		// Without a bound view there are no buttons to target, so no exit transition is made.
		if (unbinder == null) {
			return null;
		}

		Transition fadeScale = new FadeScaleVisibility();
		for (ViewGroup v : mButtons) {
			if (v.getVisibility() == View.VISIBLE) {
				// Clearing the listener before cancel keeps processAnswer's onAnimationEnd from
				// setting the button INVISIBLE when the cancelled animation ends; only visible
				// buttons are targeted, so empty slots and already hidden answers are skipped.
				v.animate().setListener(null).cancel();
				fadeScale.addTarget(v);
			}
		}

		// The question text leaves toward the start edge, opposite to the enter slide from the
		// end.
		Transition slide = new Slide(Gravity.START);
		slide.addTarget(mQuestionText);
		slide.addTarget(mTmpView);

		TransitionSet transset = new TransitionSet()
			.addTransition(fadeScale)
			.addTransition(slide)
			.setDuration(duration);
		// A TransitionSet passes this to its children, removing the Slide's per-view stagger so
		// all targets move together.
		transset.setPropagation(null);
		// With a delay the set's total length grows by it and the interpolator is wrapped in
		// DelayedInterpolator with both values; 200 ms delay plus 300 ms duration gives a 500 ms
		// set.
		if (startDelay > 0) {
			transset.setInterpolator(
				new DelayedInterpolator(transset.getInterpolator(),
					startDelay, duration));
			transset.setDuration(startDelay+duration);
		}
		setExitTransition(transset);
		return transset;
	}

	//endregion


	//region - Filter -

	public final void applyFilter(View button, ColorFilter filter)
	{
		// A button without a background is left untinted.
		Drawable background = button.getBackground();
		if (background != null) {
			background.setColorFilter(filter);
		}
	}

	//endregion


	//region - Answer processing -

	@OnClick({R.id.answer_button1, R.id.answer_button2, R.id.answer_button3,
		R.id.answer_button4, R.id.answer_button5, R.id.answer_button6})
	public void onButtonClicked(View button)
	{
		// Without a question the click is ignored, with no sound and no report.
		SixQuestion question = currentQuestion();
		if (question == null) {
			return;
		}

		// The clicked button is locked, tinted and recorded before the verdict is used.
		boolean answerCorrect = processAnswer(button);
		boolean allDone = false;
		if (answerCorrect) {
			QuestionState state = answerState;
			Question solved = state.question;
			// Each correct pick grants one hint when the question carries the hints bonus.
			if (solved != null &&
				solved.bonuses.contains(Question.Bonus.BONUS_HINTS_FOR_CORRECT_ANSWER)) {
				GameData.hints.add(1);
			}

			// After a correct pick the counter advances and every answerable button is unlocked
			// and re-tinted normal, so earlier wrong picks get another try against the next
			// answer.
			question.correctCount++;
			answerState.answered.clear();

			for (int i = 0; i < mButtons.length; i++) {
				if (question.hasAnswer(i)) {
					mButtons[i].setClickable(true);
					applyFilter(mButtons[i], normalFilter);
				}
			}

			// The correct index is read again after counting; a negative value means no answer is
			// left and the question ends.
			if (question.getCorrectIndex() < 0) {
				answerState.finished = true;
				allDone = true;
				disableButtons();
			} else {
				Entry modified =
					question.getAnswer(question.getCorrectIndex());
				if (modified != null) {
					setQuestionText(mQuestionText, modified, question.questionFormat);
				}
			}
		}

		// An intermediate correct pick is not reported; a wrong pick reports with allDone false,
		// and only a finished question also moves on to the next one.
		QuizFragment fragment = getQuizFragment();
		if (fragment != null) {
			if (allDone || !answerCorrect) {
				fragment.onAnswered(allDone, null);
			}
			if (allDone) {
				fragment.nextQuestion();
			}
		}

		if (answerCorrect) {
			Sounds.play(R.raw.win);
		} else {
			Sounds.play(R.raw.wrong);
		}
	}

	/**
	 * Finds the button's position through buttonIndexById and compares it with answerState's
	 * correct index; answer_button4 gives 3, which is correct when getCorrectIndex() is 3. A
	 * correct button shrinks to 20% and fades over 400 ms after a 133 ms delay, then becomes
	 * INVISIBLE. With no question every pick is wrong. onCreateView also calls this to replay
	 * recorded picks.
	 */
	public final boolean processAnswer(View button)
	{
		button.setClickable(false);
		answerState.setAnswered(button.getId());

		int index = buttonIndexById.get(button.getId());
		Question question = answerState.question;
		boolean answerCorrect = question != null && question.getCorrectIndex() == index;
		applyFilter(button, answerCorrect ? correctFilter : wrongFilter);
		if (answerCorrect) {
			button.animate().scaleX(0.2f).scaleY(0.2f).alpha(0.f)
				.setDuration(400).setStartDelay(133)
				.setListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						button.setVisibility(View.INVISIBLE);
					}
				});
		}
		return answerCorrect;
	}

	/**
	 * Only clickability changes; tints and visibility stay as they are.
	 */
	public final void disableButtons()
	{
		for (ViewGroup button : mButtons) {
			button.setClickable(false);
		}
	}

	/**
	 * Null when there is no state or when the stored question is not a SixQuestion.
	 */
	public final SixQuestion currentQuestion()
	{
		QuestionState state = answerState;
		if (state == null) {
			return null;
		}
		Question s = state.question;
		return s instanceof SixQuestion ?
			(SixQuestion)s : null;
	}

	//endregion


	@Override
	public void highlightCorrectAnswer()
	{
		// Tints the correct button only, without recording an answer or locking the button.
		if (unbinder == null || mButtons == null) {
			return;
		}
		SixQuestion question = currentQuestion();
		if (question == null) {
			return;
		}

		int index = question.getCorrectIndex();
		if (index >= 0 && index <= mButtons.length) {
			applyFilter(mButtons[index], correctFilter);
		}
	}

	@Override
	public void autoAnswer()
	{
		// Goes through the same path as a user's click, including the sound and the report to the
		// quiz fragment.
		if (mButtons == null) {
			return;
		}

		SixQuestion question = currentQuestion();
		if (question == null) {
			return;
		}

		int index = question.getCorrectIndex();
		if (index >= 0 && index <= mButtons.length) {
			onButtonClicked(mButtons[index]);
		}
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// Unbind nulls the bound views; nulling unbinder then tells the other methods that no view
		// exists.
		unbinder.unbind();
		unbinder = null;
	}

	@Override
	public void setInteractive(boolean interactive)
	{
		if (unbinder == null) {
			return;
		}
		for (int i = 0, c = mButtons.length; i < c; i++) {
			View button = mButtons[i];
			// Answered buttons stay locked even when interaction is turned on; a wrong pick
			// remains unclickable until the next correct pick clears answered.
			button.setClickable(!answerState.isAnswered(button.getId()) && interactive);
		}
	}
}
