/*
 * Shows one four-answer question and handles answer taps. A QuizState loaded in onCreate holds the
 * question, the ids of answered buttons and whether the question is solved. That lets a recreated
 * view re-tint earlier answers and keep them disabled. A tap goes through onButtonClicked to
 * markAnswer, which records the id and tints the button correct or wrong. The quiz fragment then
 * gets the result with the button's bounds and either advances or updates hints. answerCorrectly
 * and showCorrectAnswer reach the same paths by the correct index. Enter and exit transitions
 * slide the answer buttons and fade or hold the question view.
 */
package com.dralerex.quiz.fragments;

import a.b.k.t;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.transition.Fade;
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

import shared.quiz.core.R;
import shared.quiz.core.Sounds;
import shared.quiz.core.fragments.ModeFragment;
import shared.quiz.core.fragments.QuizState;
import shared.quiz.core.game.Game;
import shared.quiz.core.game.QuizModes;
import shared.quiz.core.model.Answer;
import shared.quiz.core.model.Question;
import shared.quiz.core.model.QuizResult;
import shared.quiz.core.util.Devices;
import shared.quiz.core.util.QuizInterpolator;
import shared.quiz.core.util.Themes;

public class MultipleModeFragment extends ModeFragment {

    /**
     * Pixel sizes filled in by the binding and passed to createQuestionView and createAnswerView.
     */
    @BindDimen(R.dimen.answer_padding) public int mAnswerPadding;
    @BindDimen(R.dimen.answer_font_size) public int mAnswerFontSize;
    @BindDimen(R.dimen.question_font_size) public int mQuestionFontSize;
    @BindDimen(R.dimen.smallest_font_size) public int mSmallestFontSize;

    @BindView(R.id.question_view) public FrameLayout mQuestionView;
    @BindViews({
            R.id.answer_button1, R.id.answer_button2, R.id.answer_button3, R.id.answer_button4,
    }) public ViewGroup[] mButtons;

    /**
     * Position in this array is the answer index. answerIndexById maps back, so answer_button3
     * gives 2.
     */
    public static final int[] answerButtonIds = {
            R.id.answer_button1, R.id.answer_button2,
            R.id.answer_button3, R.id.answer_button4,
    };
    /**
     * SparseIntArray.get returns 0 for an unknown id, so markAnswer treats an unmapped view as
     * answer 0.
     */
    public static final SparseIntArray answerIndexById = new SparseIntArray();
    static {
        for (int i = 0; i < answerButtonIds.length; ++i) {
            answerIndexById.put(answerButtonIds[i], i);
        }
    }

    public Unbinder unbinder;
    /**
     * Built in onCreate as MULTIPLY tints of the button background, from theme attributes with
     * fallback colors.
     */
    public ColorFilter defaultFilter;
    public ColorFilter correctFilter;
    public ColorFilter wrongFilter;

    /**
     * Loaded in onCreate, so it is set before onCreateView and the click handlers read it.
     */
    public QuizState state;

    public MultipleModeFragment() {
    }

    public static final Interpolator animInterpolator = new QuizInterpolator();

    @Override public void onDestroyView() {
        // unbinder is null when onCreateView rejected the question and bound nothing.
        if (unbinder != null) unbinder.unbind();
        unbinder = null;
        super.onDestroyView();
    }

    /**
     * Simulates a tap on the correct button, so scoring, sound and advancing run as for a user
     * tap. A correct index of 2 taps mButtons[2].
     */
    @Override public void answerCorrectly() {
        final Question question = state.question;
        if (question == null) {
            return;
        }
        final int index = question.getCorrectIndex();
        if (index >= 0 && index < mButtons.length) {
            onButtonClicked(mButtons[index]);
        }
    }

    /**
     * Only tints the correct button, without notifying the quiz or playing a sound. markAnswer
     * still records that id in state and disables the button.
     */
    @Override public void showCorrectAnswer() {
        if (mButtons == null || state == null) {
            return;
        }

        final Question question = state.question;
        if (question == null) {
            return;
        }

        final int index = question.getCorrectIndex();
        if (index >= 0 && index < mButtons.length) {
            markAnswer(mButtons[index]);
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Question question = state.question;
        // Anything but a type-4 question gets no view. Nothing is bound, unbinder stays null, and
        // the other view-dependent methods bail out.
        if (question == null || question.getType() != 4) {
            t.b("question == null || question.size() != 4", new Object[0]);
            return null;
        }

        final String answerKey = question.answerKey;
        final View root = inflater.inflate(R.layout.fragment_multiple_mode, container, false);
        unbinder = ButterKnife.bind(this, root);

        // The guideline is adjusted on the freshly inflated root, before question and answer
        // content is added.
        adjustGuideline(root, question);

        final View question_view = createQuestionView(question, mSmallestFontSize, mQuestionFontSize);
        if (question_view != null) {
            mQuestionView.addView(question_view);
        }

        // Button i shows answer i. A null answer leaves its button empty, untinted and outside the
        // answered check.
        for (int i = 0; i < mButtons.length; ++i) {
            final Answer answer = question.getAnswer(i);
            if (answer == null) {
                continue;
            }
            final View answer_view = createAnswerView(answer, answerKey, mAnswerPadding, mSmallestFontSize, mAnswerFontSize, false);
            if (answer_view != null) {
                mButtons[i].addView(answer_view);
            }

            // On recreation, buttons recorded in state are re-tinted through markAnswer, which
            // records the id again. The rest get the default tint.
            if (state.isAnswered(mButtons[i].getId())) {
                markAnswer(mButtons[i]);
            } else {
                final Drawable background = mButtons[i].getBackground();
                if (background != null) {
                    background.setColorFilter(defaultFilter);
                }
            }
        }

        // A solved question keeps every button disabled, including ones never tapped.
        if (state.answered) {
            for (ViewGroup b : mButtons) {
                b.setClickable(false);
            }
        }

        return root;
    }

    @Override public void onCreate(Bundle state) {
        super.onCreate(state);
        // The state comes from the saved bundle when there is one, so answers survive recreation.
        this.state = loadState(QuizState.class, state);

        final Context context = requireContext();
        defaultFilter = new PorterDuffColorFilter(Themes.resolveColor(context, R.attr.colorButton,        R.color.colorLightButton),    PorterDuff.Mode.MULTIPLY);
        correctFilter = new PorterDuffColorFilter(Themes.resolveColor(context, R.attr.colorButtonCorrect, R.color.colorCorrectAnswer), PorterDuff.Mode.MULTIPLY);
        wrongFilter   = new PorterDuffColorFilter(Themes.resolveColor(context, R.attr.colorButtonWrong,   R.color.colorWrongAnswer),   PorterDuff.Mode.MULTIPLY);
    }

    @Override public void setButtonsEnabled(boolean enabled) {
        if (unbinder == null) {
            return;
        }
        for (View button : mButtons) {
            // An answered button stays disabled even when enabled is true. Others follow the
            // enabled flag.
            button.setClickable(!state.isAnswered(button.getId()) && enabled);
        }
    }

    @OnClick({
            R.id.answer_button1, R.id.answer_button2,
            R.id.answer_button3, R.id.answer_button4,
    })
    public void onButtonClicked(View button) {
        // markAnswer records and tints before any decision, so wrong taps are also remembered and
        // their buttons disabled.
        final boolean correct = markAnswer(button);
        if (correct) {
            state.answered = true;
            for (ViewGroup b : mButtons) {
                b.setClickable(false);
            }
            // Questions flagged for bonus hints grant one hint on a correct answer.
            final boolean bonus = state.question != null && state.question.flags.contains(Question.Flag.BONUS_HINTS_FOR_CORRECT_ANSWER);
            if (bonus) {
                Game.instance.addHints(1);
            }
        }

        final QuizFragment quiz = getQuizFragment();
        if (quiz != null) {
            Rect bounds = null;
            // When H is a ViewGroup, the button's rect is converted into H's coordinates. If the
            // button is not its descendant, the exception is printed and bounds are passed on as
            // they stand. Otherwise bounds stay null.
            if (H instanceof ViewGroup) {
                bounds = new Rect();
                button.getDrawingRect(bounds);
                try {
                    ((ViewGroup)H).offsetDescendantRectToMyCoords(button, bounds);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }

            quiz.showAnswerResult(correct, bounds);

            if (correct) {
                quiz.nextQuestion();
            } else {
                // A wrong answer updates the hint controller with 1, and the question stays open
                // for further taps.
                quiz.hintController.update(1);
            }
        }

        if (correct) {
            Sounds.play(R.raw.win);
        } else {
            Sounds.play(R.raw.wrong);
        }
    }

    /**
     * Returns whether the tapped button's index equals the question's correct index.
     * answer_button2 maps to 1, so it is correct only when getCorrectIndex() returns 1.
     */
    public final boolean markAnswer(View button) {
        button.setClickable(false);
        state.recordAnswer(button.getId());

        final int index = answerIndexById.get(button.getId());
        final boolean correct = state.question != null && state.question.getCorrectIndex() == index;

        final ColorFilter filter = correct ? correctFilter : wrongFilter;
        // The filters are null only before onCreate has run.
        if (filter != null) {
            final Drawable background = button.getBackground();
            if (background != null) {
                background.setColorFilter(filter);
            }
        }

        return correct;
    }

    /**
     * For prompt types 1 and 5, the guideline moves to 20% of the layout on tablets and 33%
     * elsewhere. Other types keep the layout's own value.
     */
    public void adjustGuideline(View root, Question question) {
        final Answer prompt = question.getPrompt();
        if (prompt != null) {
            final int type = prompt.getTypeFor(question.answerKey);
            if (type == 1 || type == 5) {
                // Move the guideline for these prompt types
                final ConstraintLayout.LayoutParams lp;
                lp = (ConstraintLayout.LayoutParams) root.findViewById(R.id.guideline).getLayoutParams();
                lp.guidePercent = Devices.isTablet(getActivity()) ? 0.2f : 0.33f;
            }
        }
    }

    /**
     * Buttons slide in from the end for the full duration. The question view fades in over a third
     * of it, so a duration of 600 gives a 200 ms fade. Modes flagged NO_QUESTION_ANIMATION hold
     * the question view still instead.
     */
    @Override public Transition createEnterTransition(int duration, int delay) {
        final Transition motion = new Slide(Gravity.END);
        for (int id : answerButtonIds) {
            motion.addTarget(id);
        }
        // With no propagation, all four buttons start their slide together.
        motion.setPropagation(null);
        motion.setDuration(duration);
        motion.setInterpolator(animInterpolator);
        QuizResult quizMode = null;
        Bundle args = getArguments();
        if (args != null) {
            // The mode is looked up by the "quiz-mode-name" argument. Missing arguments or an
            // unknown name fall back to the fade.
            quizMode = QuizModes.find(args.getString("quiz-mode-name"));
        }
        final Transition because;
        if (quizMode != null && quizMode.hasFlag(Question.Flag.NO_QUESTION_ANIMATION)) {
            because = new NoAnimationVisibility();
        } else {
            because = new Fade(Fade.IN);
        }
        because.addTarget(R.id.question_view);
        because.setDuration(duration / 3);
        TransitionSet result = new TransitionSet().addTransition(motion).addTransition(because);
        // The delay applies to the whole set, and only when positive.
        if (delay > 0) {
            result.setStartDelay(delay);
        }
        setupEnterTransition(result);
        return result;
    }

    @Override public Transition createExitTransition(int duration, int delay, boolean suddenly) {
        // With no bound views there is nothing to target, so no exit transition is made.
        if (unbinder == null) {
            return null;
        }

        final Transition motion = new Slide(Gravity.START);
        for (ViewGroup b : mButtons) {
            motion.addTarget(b);
        }
        motion.setPropagation(null);
        motion.setInterpolator(animInterpolator);
        QuizResult quizMode = null;
        Bundle args = getArguments();
        if (args != null) {
            quizMode = QuizModes.find(args.getString("quiz-mode-name"));
        }
        final Transition because;
        // A sudden exit always fades the question out, even in modes flagged
        // NO_QUESTION_ANIMATION.
        if (!suddenly && quizMode != null && quizMode.hasFlag(Question.Flag.NO_QUESTION_ANIMATION)) {
            because = new NoAnimationVisibility();
        } else {
            because = new Fade(Fade.OUT);
        }
        because.addTarget(mQuestionView);
        // Unlike the enter transition, the duration is set on the set, so slide and fade run for
        // the same length.
        TransitionSet result = new TransitionSet().addTransition(motion).addTransition(because).setDuration(duration);
        if (delay > 0) {
            result.setStartDelay(delay);
        }
        setupExitTransition(result);
        return result;
    }

    /**
     * Returns animators with no property holders. The view changes nothing during the transition
     * while still taking part in it as a target.
     */
    public static class NoAnimationVisibility extends Visibility {
        @Override
        public Animator onAppear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
            return ObjectAnimator.ofPropertyValuesHolder(view);
        }

        @Override
        public Animator onDisappear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
            return ObjectAnimator.ofPropertyValuesHolder(view);
        }
    }
}
