/*
 * Runs one letter-puzzle round: the player taps letter buttons to fill letter places until the
 * shared QuizState reports the word solved. onCreate must run first; it restores that QuizState
 * and rebuilds the question's letters and parts when the cached word or language changed. It also
 * wraps every button and place in a MutableLiveData. onCreateView builds the board from the parts,
 * sends button taps to pickLetter and place taps to clearPlace, and observes the LiveData so each
 * slot change redraws its view. After every pick or hint, showCompletion checks quizState.solved;
 * paid hints cost 10 or 5 from the global Score.
 */
package com.dralerex.quiz.fragments;

import a.b.k.t;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.MutableLiveData;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.transition.Transition;

import app.quiz.core.R;
import app.quiz.core.Sounds;
import app.quiz.core.modes.QuizModeFragment;
import app.quiz.core.modes.QuizState;
import app.quiz.core.questions.LetterQuestion;
import app.quiz.core.questions.Question;
import app.quiz.core.questions.WikiLink;
import app.quiz.core.questions.WikiUtils;
import app.quiz.core.score.Score;
import app.quiz.core.utils.Texts;
import app.quiz.core.utils.Views;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dralerex.quiz.views.Label;
import com.dralerex.quiz.views.LetterPlacesLayout;

import java.util.ArrayList;
import java.util.List;

public class LettersModeFragment extends QuizModeFragment {
    /**
     * Views that receive revealed info hints; hint n goes to entry n modulo the length, so with
     * two ids the third hint reuses the first view.
     */
    public static final int[] infoViewIds = {
            R.id.info_view1,
            R.id.info_view2,
    };

    @BindView(R.id.question_view) public FrameLayout mQuestionView;
    @BindView(R.id.continue_button) public Button mContinueButton;
    @BindView(R.id.open_hint) public Button mOpenHint;
    @BindView(R.id.info_hint) public Button mInfoHint;
    @BindView(R.id.button_wiki) public Button mButtonWiki;
    @BindView(R.id.letters) public ViewGroup mLetters;

    @BindColor(R.color.colorGold) public int mColorGold;
    @BindColor(R.color.colorLetterLabel) public int mColorLetterLabel;
    @BindColor(R.color.colorLetterHard) public int mColorLetterUnconfirmed;
    @BindDimen(R.dimen.smallest_font_size) public int mSmallestFontSize;
    @BindDimen(R.dimen.question_font_size) public int mQuestionFontSize;
    @BindDimen(R.dimen.letter_place_width) public int mLetterPlaceWidth;
    @BindDimen(R.dimen.letter_place_height) public int mLetterPlaceHeight;
    @BindDimen(R.dimen.letter_place_space) public int mLetterPlaceSpace;
    @BindDimen(R.dimen.letter_place_min_text_size) public int mLetterPlaceMinTextSize;
    @BindDimen(R.dimen.letter_place_max_text_size) public int mLetterPlaceMaxTextSize;

    /**
     * Built in onCreateView only for an unsolved round and nulled in onDestroyView, so every user
     * checks it for null first.
     */
    public List<Button> letterButtons;
    /**
     * Holds one view per letter place, added in parts order, so a position here equals the
     * LetterPlace.index that onCreate assigned in the same order.
     */
    public List<TextView> letterPlaces;
    public QuizState quizState;
    /**
     * Read from the "hard-flag" argument; in hard mode a pick that finds no place is simply
     * ignored, with no wrong tint, sound or score record.
     */
    public boolean hardMode;
    public ColorStateList letterPlaceTint;
    /**
     * Applied to a button after a wrong pick; imageTint is restored 500 ms later.
     */
    public ColorStateList wrongButtonTint;
    public ColorStateList imageTint;

    /**
     * Non-null only while the view is bound, so setInteractive uses it to tell whether there are
     * views to change.
     */
    public Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unbinding nulls every bound view field, so the view lists are dropped as well and later
        // code must not touch views without checking.
        unbinder.unbind();
        unbinder = null;
        letterButtons = null;
        letterPlaces = null;
    }

    /**
     * Both transition builders return null, so this mode supplies no transition of its own.
     */
    @Override
    public Transition buildTransition(int durationMillis, int delayMillis) {
        return null;
    }

    @Override
    public Transition buildDirectedTransition(int durationMillis, int delayMillis, boolean includeSlide) {
        return null;
    }

    @Override
    public void showAnswer() {
        // An already solved round just advances as if Continue were tapped; otherwise every letter
        // is revealed, and showCompletion acts only if that leaves quizState.solved true.
        if (quizState != null) {
            if (quizState.solved)
                onContinueClick();
            else {
                quizState.revealAll();
                showCompletion();
            }
        }
    }

    @OnClick(R.id.continue_button)
    public void onContinueClick() {
        // Made unclickable before reporting, so a second tap cannot report completion and advance
        // again.
        mContinueButton.setClickable(false);
        QuizFragment qf = getQuizFragment();
        if (qf != null) {
            qf.onModeComplete(true, null);
            qf.advance();
        }

        Sounds.play(R.raw.fly);
    }

    /**
     * Does nothing until quizState.solved is true, so it can be called after every pick and hint;
     * once solved it locks input, turns places gold, slides the board and Open hint out, and
     * slides Continue and, if available, the wiki button in.
     */
    public final void showCompletion() {
        if (quizState.solved) {
            QuizFragment qf = getQuizFragment();
            if (qf != null)
                qf.onModeComplete(true, null);

            if (letterButtons != null)
                for (View v : letterButtons)
                    v.setClickable(false);

            for (TextView tv : letterPlaces) {
                tv.setClickable(false);
                tv.setTextColor(mColorGold);
            }

            mOpenHint.setClickable(false);
            mInfoHint.setClickable(false);

            // Each animated view gets its own Animation instance, so slide_out_left is loaded once
            // per view rather than shared.
            Animation slideInRight = AnimationUtils.loadAnimation(
                    getContext(),
                    R.anim.slide_in_right
            );
            Animation slideOutLeft = AnimationUtils.loadAnimation(
                    getContext(),
                    R.anim.slide_out_left
            );
            Animation slideOutLeft2 = AnimationUtils.loadAnimation(
                    getContext(),
                    R.anim.slide_out_left
            );

            mContinueButton.setVisibility(View.VISIBLE);
            mContinueButton.startAnimation(slideInRight);
            mContinueButton.setClickable(true);

            // setFillAfter keeps the sliding views at their end position, since their visibility
            // is left unchanged.
            slideOutLeft.setFillAfter(true);
            mLetters.startAnimation(slideOutLeft);

            slideOutLeft2.setFillAfter(true);
            mOpenHint.startAnimation(slideOutLeft2);

            // Info hint is animated only while it is shown; it stays hidden when the question has
            // no hints.
            if ((mInfoHint != null) && (mInfoHint.getVisibility() == View.VISIBLE)) {
                Animation slideOutLeft3 = AnimationUtils.loadAnimation(
                        getContext(),
                        R.anim.slide_out_left
                );

                slideOutLeft3.setFillAfter(true);
                mInfoHint.startAnimation(slideOutLeft3);
            }

            if (WikiUtils.hasLink(quizState.wikiLink(0))) {
                Animation slideInRight2 = AnimationUtils.loadAnimation(
                        getContext(),
                        R.anim.slide_in_right
                );
                mButtonWiki.setVisibility(View.VISIBLE);
                mButtonWiki.startAnimation(slideInRight2);
                mButtonWiki.setClickable(true);
            }

            Sounds.play(R.raw.win);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View rootView = inflater.inflate(R.layout.fragment_letters_mode, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // A null question leaves the bare layout with no board, letters or places.
        final Question question = (LetterQuestion) quizState.question;
        if (question == null)
            return rootView;

        View questionView = createQuestionView(question, mSmallestFontSize, mQuestionFontSize);
        if (questionView != null)
            mQuestionView.addView(questionView);

        // A solved or finished round skips the board. Only Continue remains, clickable unless the
        // question is finished, plus the wiki button when a link exists. The state is forced to
        // fully revealed and solved.
        if (quizState.solved || question.finished) {
            mLetters.setVisibility(View.GONE);
            mOpenHint.setVisibility(View.GONE);
            mInfoHint.setVisibility(View.GONE);

            mContinueButton.setVisibility(View.VISIBLE);
            mContinueButton.setClickable(!question.finished);

            if (WikiUtils.hasLink(quizState.wikiLink(0))) {
                mButtonWiki.setVisibility(View.VISIBLE);
                mButtonWiki.setClickable(true);
            } else
                mButtonWiki.setVisibility(View.GONE);

            quizState.revealAll();
            quizState.solved = true;
        } else {
            // Buttons are gathered from mLetters by Views.collectChildren; a button's list
            // position is the index passed to pickLetter and the slot.index its observer uses.
            letterButtons = new ArrayList<>();
            Views.collectChildren(letterButtons, mLetters, true, Button.class);
            for (int i = 0; i < letterButtons.size(); ++i) {
                final int index = i;

                letterButtons.get(i).setOnClickListener(view -> {
                    if (hardMode) {
                        QuizState.LetterPlace place = quizState.pickLetter(index, false);
                        // The float argument grows by 0.04 per place: place 0 gives 0.9 and place
                        // 5 gives 1.1.
                        if (place != null)
                            Sounds.instance().play(R.raw.right, .9f + .04f * place.index);
                    } else {
                        // In normal mode a null result counts as a wrong pick. It records 1 on the
                        // score tracker, shows wrongButtonTint and plays the wrong sound.
                        QuizState.LetterPlace place = quizState.pickLetter(index, true);
                        if (place != null)
                            Sounds.instance().play(R.raw.right, .9f + .04f * place.index);
                        else {
                            QuizFragment qf2 = getQuizFragment();
                            if (qf2 != null)
                                qf2.scoreTracker.record(1);
                            if (view != null) {
                                ViewCompat.setBackgroundTintList(view, wrongButtonTint);
                                view.animate().cancel();
                                // scaleX(1f) leaves the size unchanged and only acts as a 500 ms
                                // timer whose end action restores imageTint; cancel() first drops
                                // a pending restore from an earlier wrong tap.
                                view.animate().scaleX(1f).setDuration(500).withEndAction(() -> {
                                    ViewCompat.setBackgroundTintList(view, imageTint);
                                });
                            }
                            Sounds.play(R.raw.wrong);
                        }
                    }
                    // Runs after every tap, so whichever pick leaves the state solved starts the
                    // completion sequence.
                    showCompletion();
                });
            }

            // LiveData delivers each current value once the view lifecycle starts, so restored
            // buttons are drawn right away. Used slots get blank text and are disabled, and every
            // button is disabled once solved. slot.index must be smaller than the number of
            // buttons in the layout.
            for (int i = 0; i < quizState.letterButtonStates.size(); ++i)
                quizState.letterButtonStates.get(i).observe(this.getViewLifecycleOwner(), slot -> {
                    Button b = letterButtons.get(slot.index);
                    b.setClickable(!slot.used && !quizState.solved);
                    b.setEnabled(!slot.used && !quizState.solved);
                    b.setText(slot.used ? "" : slot.letter);
                });

            // Label is the OPEN string, a newline and the cost, e.g. "<OPEN>\n10$", with an icon
            // sized to the button's text size in pixels.
            String openHint = getString(R.string.OPEN) + '\n' + 10 + '$';
            int dimen = (int) mOpenHint.getTextSize();
            mOpenHint.setText(Texts.withIcon(getContext(), openHint, R.drawable.icon_hint_copy, dimen, dimen, false));

            // Info hint appears only if a hint was already revealed or a first hint resource
            // exists (non-zero id), and stays enabled only while more can be revealed.
            if ((quizState.revealedCount > 0) ||
                    (quizState.hintResource(0) != 0)) {
                String infoHint = getString(R.string.Info) + '\n' + 5 + '$';
                int dimen2 = (int) mInfoHint.getTextSize();
                mInfoHint.setText(Texts.withIcon(getContext(), infoHint, R.drawable.icon_hint_copy, dimen2, dimen2, false));
                mInfoHint.setEnabled(quizState.canRevealMore());
                mInfoHint.setVisibility(View.VISIBLE);
            }
        }

        // Restores revealed hints. With revealedCount 3, hints 0, 1 and 2 go to info_view1,
        // info_view2 and info_view1, so the last one shown there is hint 2.
        int infoTag = quizState.revealedCount;
        for (int i = 0; i < infoTag; ++i) {
            TextView tv = (TextView) rootView.findViewById(infoViewIds[i % infoViewIds.length]);
            if (tv != null) {
                tv.setText(quizState.hintResource(i));
                tv.setVisibility(View.VISIBLE);
            }
        }

        LetterQuestion lq = (LetterQuestion) quizState.question;
        if (lq != null) {
            letterPlaces = new ArrayList<>();

            LetterPlacesLayout llayout = rootView.findViewById(R.id.letter_places);

            // Consecutive LABEL parts collect here and become one Label view when a non-label part
            // or the end is reached; a lone "-" is shown as an em dash.
            StringBuilder placeBuffer = new StringBuilder(10);
            for (Pair<LetterQuestion.PartType, String> part : lq.parts) {
                if (part.first == LetterQuestion.PartType.LABEL)
                    placeBuffer.append(part.second.equals("-") ? "\u2014" : part.second);
                else {
                    // Label builder
                    flushLabel(llayout, placeBuffer);

                    // Part kinds by ordinal: 0 is a letter place, 2 to 4 add spacing, the rest add nothing
                    switch (part.first.ordinal()) {
                        // The three spacer kinds differ only in width (0 or mLetterPlaceSpace) and
                        // the third LayoutParams argument (3, 2 or 5) given to LetterPlacesLayout.
                        case 2: {
                            LetterPlacesLayout.LayoutParams spaceParams =
                                    new LetterPlacesLayout.LayoutParams(0, 0, 3);
                            llayout.addView(new Space(getContext()), spaceParams);
                            break;
                        }
                        case 3: {
                            LetterPlacesLayout.LayoutParams spaceParams =
                                    new LetterPlacesLayout.LayoutParams(mLetterPlaceSpace, 0, 2);
                            llayout.addView(new Space(getContext()), spaceParams);
                            break;
                        }
                        case 4: {
                            LetterPlacesLayout.LayoutParams spaceParams =
                                    new LetterPlacesLayout.LayoutParams(mLetterPlaceSpace, 0, 5);
                            llayout.addView(new Space(getContext()), spaceParams);
                            break;
                        }
                        case 0: {
                            final AppCompatTextView placeView = new AppCompatTextView(getContext());

                            placeView.setBackgroundResource(R.drawable.letter_place);

                            // Text starts at the maximum size; uniform autosizing may shrink it
                            // toward the minimum in 2 px steps so one letter fits the fixed place
                            // size.
                            placeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mLetterPlaceMaxTextSize);
                            int min = mLetterPlaceMinTextSize;
                            int max = mLetterPlaceMaxTextSize;
                            if (Build.VERSION.SDK_INT >= 27)
                                placeView.setAutoSizeTextTypeUniformWithConfiguration(
                                        min,
                                        max,
                                        2,
                                        TypedValue.COMPLEX_UNIT_PX
                                );
                            else
                                placeView.setAutoSizeTextTypeUniformWithConfiguration(
                                        min,
                                        max,
                                        2,
                                        TypedValue.COMPLEX_UNIT_PX
                                );

                            // Background is tinted from letterPlaceTint with SRC_ATOP, so the tint
                            // covers the drawable's visible pixels.
                            ViewCompat.setBackgroundTintList(placeView, letterPlaceTint);
                            ViewCompat.setBackgroundTintMode(placeView, PorterDuff.Mode.SRC_ATOP);

                            placeView.setMaxLines(1);
                            placeView.setGravity(Gravity.CENTER);

                            if (quizState.solved)
                                placeView.setTextColor(mColorGold);

                            // Added before being laid out, in parts order, which keeps list
                            // position equal to the place index.
                            letterPlaces.add(placeView);

                            LetterPlacesLayout.LayoutParams placeLayout =
                                    new LetterPlacesLayout.LayoutParams(
                                            mLetterPlaceWidth,
                                            mLetterPlaceHeight,
                                            0
                                    );
                            llayout.addView(placeView, placeLayout);
                            break;
                        }
                    }
                }
            }
            // Emits any label text that trails the last non-label part.
            flushLabel(llayout, placeBuffer);

            for (int i = 0; i < quizState.letterPlaceStates.size(); ++i) {
                quizState.letterPlaceStates.get(i).observe(this.getViewLifecycleOwner(), slot -> {
                    TextView tv = letterPlaces.get(slot.index);
                    // Only a filled, unconfirmed place in an unsolved round can be tapped, and a
                    // tap clears it. Confirmed letters are gold and all others use
                    // mColorLetterUnconfirmed.
                    tv.setClickable((slot.letter != null) && !slot.confirmed && !quizState.solved);
                    if (slot.confirmed)
                        tv.setTextColor(mColorGold);
                    else
                        tv.setTextColor(mColorLetterUnconfirmed);
                    tv.setText(slot.letter != null ? slot.letter.letter : "");
                });

                final int index = i;
                letterPlaces.get(index).setOnClickListener(v -> quizState.clearPlace(index));
            }
        }

        // Hint availability follows the global score: Open needs at least 10 and Info at least 5
        // plus hints left, matching the costs charged in the click handlers.
        Score.INSTANCE.scoreLive.observe(getViewLifecycleOwner(), value -> {
            if (mOpenHint != null)
                mOpenHint.setEnabled(value >= 10);

            if ((mInfoHint != null) && (mInfoHint.getVisibility() == View.VISIBLE))
                mInfoHint.setEnabled(quizState.canRevealMore() && (value >= 5));
        });

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        quizState = restoreState(QuizState.class, savedInstanceState);

        Context context = getContext();
        int resId = R.string.letters;
        LetterQuestion question = (LetterQuestion) quizState.question;
        if (question != null) {
            // The spelled word text is the cache key. When it and the language id match the saved
            // ones, load runs without clearing and the saved slot states are kept. Otherwise the
            // question's lists and both state lists are cleared first, so everything is rebuilt.
            String letters = question.getWord().spell(question.wordId);
            String cacheKey = Texts.spell(context, letters);
            String cacheLanguage = context.getString(R.string.lang_id);
            if ((quizState.cacheLanguage != null) && quizState.cacheLanguage.equals(cacheLanguage) &&
                    (quizState.cacheKey != null) && quizState.cacheKey.equals(cacheKey))
                question.load(context, resId);
            else {
                question.buttonLetters.clear();
                question.parts.clear();
                question.load(context, resId);

                quizState.letterButtonStates.clear();
                quizState.letterPlaceStates.clear();

                quizState.cacheKey = cacheKey;
                quizState.cacheLanguage = cacheLanguage;
            }

            // Button slots are created only when the list is empty, on a first run or after a
            // cache miss; e.g. letters ["A","B"] give LetterButton(0,"A",null) and
            // LetterButton(1,"B",null).
            if (quizState.letterButtonStates.size() == 0) {
                String[] arrs = question.buttonLetters.toArray(new String[0]);
                for (int i = 0; i < arrs.length; ++i) {
                    MutableLiveData<QuizState.LetterButton> data = new MutableLiveData<>();
                    data.setValue(new QuizState.LetterButton(i, arrs[i], null));
                    quizState.letterButtonStates.add(data);
                }
            }

            // Only LETTER_PLACE parts become places, numbered 0, 1, 2 in parts order, which is the
            // order onCreateView adds place views.
            if (quizState.letterPlaceStates.size() == 0) {
                int placeIndex = 0;
                for (Pair<LetterQuestion.PartType, String> part : question.parts)
                    if (part.first == LetterQuestion.PartType.LETTER_PLACE) {
                        MutableLiveData<QuizState.LetterPlace> data = new MutableLiveData<>();
                        data.setValue(new QuizState.LetterPlace(placeIndex++, part.second, null));
                        quizState.letterPlaceStates.add(data);
                    }
            }
        }

        // getArguments() must be non-null here; a missing key reads as false, giving normal mode.
        hardMode = getArguments().getBoolean("hard-flag");
        letterPlaceTint = AppCompatResources.getColorStateList(getContext(), R.color.letter_place_tint);
        wrongButtonTint = AppCompatResources.getColorStateList(getContext(), R.color.button_tint_wrong);
        imageTint = AppCompatResources.getColorStateList(getContext(), R.color.image_tint);
    }

    @OnClick(R.id.open_hint) void onOpenHintClick() {
        // No charge and no change when the round is solved or the score cannot cover 10.
        if (quizState.solved || !Score.INSTANCE.canAfford(10))
            return;

        // Confirm right letters and clear wrong ones; if nothing was cleared, put one right letter in place
        boolean cleared = false;
        boolean confirmed = false;
        // Correct places are re-posted after confirming so their observers redraw them gold; wrong
        // or empty places go to clearPlace, and a true result sets cleared.
        for (MutableLiveData<QuizState.LetterPlace> data : quizState.letterPlaceStates) {
            QuizState.LetterPlace place = data.getValue();
            if (place.confirmed)
                continue;
            if (place.isCorrect()) {
                place.confirmed = true;
                data.setValue(place);
                confirmed = true;
                continue;
            }
            if (quizState.clearPlace(place.index))
                cleared = true;
        }

        // changed decides the charge. Clearing a wrong letter is always paid; otherwise one right
        // letter goes into the first empty place, and if that fails the hint is paid only when
        // something was confirmed. E.g. all places correct but unconfirmed: confirmed true, no
        // empty place, so 10 is charged.
        boolean changed = true;
        if (!cleared) {
            QuizState.LetterPlace emptyPlace = quizState.firstEmptyPlace();
            if (emptyPlace != null) {
                QuizState.LetterButton button = quizState.findButton(emptyPlace.expected);
                if ((button == null) || (quizState.placeLetter(button, emptyPlace, true) == null))
                    changed = confirmed;
            } else
                changed = confirmed;
        }

        if (changed) {
            Score.INSTANCE.add(-10);
            showCompletion();
        }

        // The hint sound plays whether or not anything changed.
        Sounds.play(R.raw.hint);
    }

    @OnClick(R.id.info_hint) void onInfoHintClick() {
        int infoIndex = quizState.revealedCount;
        int resId = quizState.hintResource(infoIndex);
        if (resId != 0)
            quizState.revealedCount++;
        else
            resId = 0;

        // Nothing is charged or shown when solved, when no hint resource exists (id 0), or when
        // the score cannot cover 5.
        if (quizState.solved || (resId == 0) || !Score.INSTANCE.canAfford(5))
            return;

        View rootView = getView();
        if (rootView != null) {
            // Uses the same slot rule as the restore loop in onCreateView: hint n goes to
            // infoViewIds[n % 2].
            TextView tv = (TextView) rootView.findViewById(infoViewIds[infoIndex % infoViewIds.length]);
            if (tv != null) {
                // Charged only once a target view is found, right before the text is shown.
                Score.INSTANCE.add(-5);
                tv.setText(Texts.loadText(getContext(), resId));
                tv.setVisibility(View.VISIBLE);
                tv.startAnimation(AnimationUtils.loadAnimation(
                        getContext(),
                        R.anim.slide_only_in_left_rel
                ));

                // Info hint is disabled as soon as no further hint can be revealed, without
                // waiting for the next score change.
                if (!quizState.canRevealMore())
                    if (mInfoHint != null)
                        mInfoHint.setEnabled(false);

                Sounds.play(R.raw.hint);
            }
        }
    }

    @OnClick(R.id.button_wiki) void onWikiClick() {
        WikiLink wikiLink = quizState.wikiLink(0);

        // Uses the first wiki link of the state; the string returned by t.f().a is passed on only
        // when it is non-null.
        String url = t.f().a(getContext(), wikiLink);
        if (url != null)
            t.a(getActivity(), url);

        Sounds.play(R.raw.button);
    }

    @Override
    public void setInteractive(boolean allow) {
        // Without bound views there is nothing to toggle.
        if (unbinder == null)
            return;

        // A solved round allows only Continue and wiki; an unsolved one allows only the hints and
        // the buttons whose letter is unused, so allow=true never reactivates a used button.
        if (quizState.solved) {
            mContinueButton.setClickable(allow);
            mButtonWiki.setClickable(allow);

            mOpenHint.setClickable(false);
            mInfoHint.setClickable(false);

            if (letterButtons != null)
                for (Button b : letterButtons)
                    b.setClickable(false);
        } else {
            mContinueButton.setClickable(false);
            mButtonWiki.setClickable(false);

            mOpenHint.setClickable(allow);
            mInfoHint.setClickable(allow);

            if (letterButtons != null)
                for (int i = 0; i < letterButtons.size(); ++i) {
                    Button b = letterButtons.get(i);
                    // Buttons without a matching state entry are left as they are.
                    if ((b != null) && (i >= 0) && (i < quizState.letterButtonStates.size())
                            && !quizState.letterButtonStates.get(i).getValue().used)
                        b.setClickable(allow);
                }
        }
    }

    /**
     * Turns the buffered text into one Label with the place min and max font sizes, then empties
     * the buffer; an empty buffer adds nothing, so calling it before every non-label part adds no
     * views.
     */
    public final void flushLabel(LetterPlacesLayout llayout, StringBuilder placeBuffer) {
        if (placeBuffer.length() > 0) {
            String text = placeBuffer.toString();
            Label label = new Label(getContext());
            label.setMinFontSize(mLetterPlaceMinTextSize);
            label.setMaxFontSize(mLetterPlaceMaxTextSize);
            label.setTextColor(mColorLetterLabel);
            label.setText(text);
            label.setPadding(0, 0, 0, 0);
            label.setGravity(Gravity.START);
            llayout.addView(label);

            placeBuffer.setLength(0);
        }
    }
}
