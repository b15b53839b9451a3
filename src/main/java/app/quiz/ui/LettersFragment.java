/*
 * Runs the quiz screen where an answer is spelled into letter places. onCreate gets GameState,
 * refreshes the question's letters and tokens, fills GameState's letters and letterPlaces lists
 * when they are empty, and caches colours and pixel sizes. onCreateView binds the layout, pairs
 * each letter button and place view with the GameState holder at the same index, and observes
 * those holders through LettersObserver. Taps go to LetterClickListener and the four action
 * buttons to LettersAction. Once GameState is done, the letters and hint buttons are hidden or
 * slid away and continue and wiki are shown, either at once in onCreateView or animated in
 * showWinState.
 */
package app.quiz.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.lifecycle.MutableLiveData;

import util.ViewHelper;
import util.TextHelper;
import util.ThrottledClickListener;
import app.databinding.LettersBinding;
import app.quiz.QuizGame;
import data.QuizRepository;
import app.view.PlaceLayoutParams;
import app.quiz.LettersQuestion;
import app.quiz.Question;
import app.quiz.TokenType;
import app.widget.util.DelegatingHandler;
import com.dralerex.quiz.views.Label;
import com.dralerex.quiz.views.LetterPlacesLayout;
import config.AppConfig;
import androidx.transition.Transition;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;
import androidx.core.widget.TextViewCompat;
import quiz.main.SoundPlayer;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Quiz screen where the answer is spelled by tapping letter buttons into letter places. Letter and
 * place state lives in GameState so it survives view recreation, while the views built here are
 * dropped in onDestroyView().
 */
public class LettersFragment extends QuestionFragment {
    /**
     * Gives the question, the letters and places lists, the info counter and the done flag that
     * every other member reads.
     */
    public GameState gameState;
    public LettersBinding binding;
    /**
     * Built by createQuestionView and added to questionLayout. It stays null when there is no
     * question, and is null again after onDestroyView.
     */
    public View questionView;

    /**
     * Pixel sizes read from dimension resources in onCreate and passed to createQuestionView.
     */
    public int smallestFontSize;
    public int questionFontSize;

    /**
     * Holds the two info text views. Info number i is shown in infoViews.get(i % 2), so a third
     * info reuses the first view.
     */
    public List infoViews;
    /**
     * Letter buttons in lettersLayout order, so button i pairs with gameState.letters.get(i). It
     * stays null when the question was already answered at view creation, because the buttons are
     * only collected in the input state.
     */
    public ArrayList letterButtons;
    /**
     * Place views in token order, so view i pairs with gameState.letterPlaces.get(i). It is null
     * until the token loop in onCreateView runs and after onDestroyView.
     */
    public ArrayList placeViews;
    /**
     * Tint lists loaded in onCreate. placeTintList, applied with SRC_ATOP, colours each place
     * background.
     */
    public ColorStateList placeTintList;
    public ColorStateList wrongTintList;
    public ColorStateList letterButtonTintList;

    public int labelTextColor;
    /**
     * Text colour for place views once GameState is done, set both when building places and in
     * showWinState.
     */
    public int goldColor;
    /**
     * Place view size in px. letterPlaceSpace is also the width of the two non-zero spacer kinds.
     */
    public int letterPlaceWidth;
    public int letterPlaceHeight;
    public int letterPlaceSpace;
    /**
     * Auto-size range in px, shared by place views and by the labels that flushLabel creates.
     */
    public int letterPlaceMinTextSize;
    public int letterPlaceMaxTextSize;

    /**
     * Read from the "hard-flag" fragment argument in onCreate. getBoolean gives false when the key
     * is absent.
     */
    public boolean hardMode;
    /**
     * Colour loaded in onCreate alongside the other theme colours.
     */
    public int hardColor;

    /**
     * Returns no exit transition, whatever the duration, delay or target screen.
     */
    @Override
    public final Transition createExitTransition(int duration, int startDelay, boolean toResultScreen) {
        return null;
    }

    /**
     * Returns no enter transition for any duration.
     */
    @Override
    public final Transition createEnterTransition(int duration) {
        return null;
    }

    /**
     * Turns the collected LABEL text into one Label view appended to container, then empties the
     * buffer so the next run starts fresh. An empty buffer adds nothing. For example, two LABEL
     * tokens "A" and "B" in a row give one label reading "AB".
     */
    public final void flushLabel(LetterPlacesLayout container, StringBuilder labelBuffer) {
        if (labelBuffer.length() > 0) {
            String labelText = labelBuffer.toString();
            Label label = new Label(this.requireContext());
            label.setMinFontSize(this.letterPlaceMinTextSize);
            label.setMaxFontSize(this.letterPlaceMaxTextSize);
            label.setTextColor(this.labelTextColor);
            label.setText(labelText);
            label.setPaddingRelative(0, 0, 0, 0);
            // Gravity.START aligns labels to the layout direction rather than always to the left.
            label.setGravity(Gravity.START);
            container.addView(label);
            labelBuffer.setLength(0);
        }
    }

    /**
     * Prepares GameState and the cached resources before any view exists. The letters and places
     * built here are what onCreateView later binds to views by index.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // GameState is fetched first because every step below reads its question and lists.
        this.gameState = (GameState) this.createViewModel(savedInstanceState, GameState.class);

        QuizGame quizMode = this.getQuizMode();
        // Starts as the letters string resource id and is replaced by the "letters" entry of the
        // quiz mode arguments when that entry exists. Either value is passed on to
        // populateLetters.
        int letterCountResId = com.dralerex.maps.R.string.letters;
        if (quizMode != null) {
            Map arguments = (Map) quizMode.args.values;
            if (arguments != null) {
                Integer configuredLetterCount = (Integer)arguments.get("letters");
                if (configuredLetterCount != null) {
                    letterCountResId = configuredLetterCount.intValue();
                }
            }

            Question question = ((LettersQuestion)this.gameState.question);
            if (question != null) {
                question.getSelectedEntry();
            }
        }

        Context context = this.requireContext();
        Resources resources = context.getResources();
        // When GameState has no question, the whole block is skipped and the lists keep whatever
        // they held.
        LettersQuestion question = ((LettersQuestion)this.gameState.question);
        if (question != null) {
            String prompt = question.getPrompt(context);
            Pattern pattern = TextHelper.WHITESPACE;
            String langId = context.getString(com.dralerex.maps.R.string.lang_id);
            String cachedLangId = this.gameState.langId;
            ArrayList letterPlaces = this.gameState.letterPlaces;
            ArrayList letters = this.gameState.letters;
            ArrayList tokens = question.tokens;
            ArrayList questionLetters = question.letters;
            // The letters are rebuilt when the language or the answer changed
            if (cachedLangId == null || !cachedLangId.equals(langId) || this.gameState.answerString == null || !this.gameState.answerString.equals(prompt)) {
                // Clearing letters and letterPlaces here makes the two size checks below rebuild
                // them for the new answer.
                questionLetters.clear();
                tokens.clear();
                question.populateLetters(context, letterCountResId);
                letters.clear();
                letterPlaces.clear();
                // Remembering the prompt and language lets the next onCreate tell whether either
                // changed.
                this.gameState.answerString = prompt;
                this.gameState.langId = langId;
            } else {
                // With the same language and answer, only the question is repopulated. GameState's
                // lists are kept, so the progress stored in them stays.
                question.populateLetters(context, letterCountResId);
            }

            // Each letter gets its own observable holder with a LetterSlot whose index is its
            // position in the question letters. The button at that index in onCreateView and setInputEnabled
            // relies on this order.
            if (letters.size() == 0) {
                String[] letterArray = (String[])questionLetters.toArray(new String[0]);
                for (int i = 0; i < letterArray.length; ++i) {
                    MutableLiveData live = new MutableLiveData();
                    // For example, question letters A and B give slots (0, A) and (1, B), each in
                    // its own holder.
                    live.setValue(new LetterSlot(i, letterArray[i]));
                    letters.add(live);
                }
            }

            // Only LETTER_PLACE tokens make places, numbered 0, 1, 2 in token order. onCreateView builds one
            // place view per such token in the same order, so placeViews.get(i) matches
            // letterPlaces.get(i).
            if (letterPlaces.size() == 0) {
                Iterator tokenIterator = tokens.iterator();
                int letterPlaceIndex = 0;
                while (tokenIterator.hasNext()) {
                    Pair token = (Pair)tokenIterator.next();
                    // Other token types are skipped without advancing the counter. A LABEL between
                    // two LETTER_PLACE tokens still gives places 0 and 1.
                    if (token.first == TokenType.LETTER_PLACE) {
                        MutableLiveData live = new MutableLiveData();
                        live.setValue(new PlacedLetter(letterPlaceIndex, (String)token.second));
                        letterPlaces.add(live);
                        ++letterPlaceIndex;
                    }
                }
            }
        }

        this.hardMode = this.requireArguments().getBoolean("hard-flag");

        this.placeTintList = AppCompatResources.getColorStateList(context, com.dralerex.maps.R.color.letter_place_tint);
        this.wrongTintList = AppCompatResources.getColorStateList(context, com.dralerex.maps.R.color.quiz_button_tint_wrong);
        this.letterButtonTintList = AppCompatResources.getColorStateList(context, com.dralerex.maps.R.color.letter_button_tint);
        this.labelTextColor = TextHelper.resolveColor(context, com.dralerex.maps.R.attr.colorLetterLabel, com.dralerex.maps.R.color.colorLightPrimaryDark);
        this.goldColor = ContextCompat.getColor(context, com.dralerex.maps.R.color.colorGold);
        this.hardColor = ContextCompat.getColor(context, com.dralerex.maps.R.color.colorLetterHard);

        // Sizes are read as whole pixels so they can go straight into px text sizes and layout
        // params.
        this.smallestFontSize = resources.getDimensionPixelSize(com.dralerex.maps.R.dimen.smallest_font_size);
        this.questionFontSize = resources.getDimensionPixelSize(com.dralerex.maps.R.dimen.question_font_size);

        this.letterPlaceWidth = resources.getDimensionPixelSize(com.dralerex.maps.R.dimen.letter_place_width);
        this.letterPlaceHeight = resources.getDimensionPixelSize(com.dralerex.maps.R.dimen.letter_place_height);
        this.letterPlaceSpace = resources.getDimensionPixelSize(com.dralerex.maps.R.dimen.letter_place_space);
        this.letterPlaceMinTextSize = resources.getDimensionPixelSize(com.dralerex.maps.R.dimen.letter_place_min_text_size);
        this.letterPlaceMaxTextSize = resources.getDimensionPixelSize(com.dralerex.maps.R.dimen.letter_place_max_text_size);
    }

    /**
     * Inflates and binds the layout and wires the four action buttons. If GameState has a
     * question, it then adds the question view, sets up the input or answered state, restores
     * opened infos, builds the place row from the tokens and registers observers. It throws when
     * any required view is missing.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.dralerex.maps.R.layout.fragment_letters_mode, container, false);
        // Id of the view being looked up, reported if it is missing
        int viewId = com.dralerex.maps.R.id.button_wiki;
        // Each lookup sets viewId before searching, so the exception at the end names the first
        // view not found. For example, if info_view2 is absent, its name is reported and the later
        // views are never looked up.
        Button wikiButton = (Button)AppConfig.findChildViewById(view, com.dralerex.maps.R.id.button_wiki);
        if (wikiButton != null) {
            viewId = com.dralerex.maps.R.id.continue_button;
            Button continueButton = (Button)AppConfig.findChildViewById(view, com.dralerex.maps.R.id.continue_button);
            if (continueButton != null) {
                viewId = com.dralerex.maps.R.id.guideline1;
                Guideline guidelineA = (Guideline)AppConfig.findChildViewById(view, com.dralerex.maps.R.id.guideline1);
                if (guidelineA != null) {
                    viewId = com.dralerex.maps.R.id.guideline2;
                    Guideline guidelineB = (Guideline)AppConfig.findChildViewById(view, com.dralerex.maps.R.id.guideline2);
                    if (guidelineB != null) {
                        viewId = com.dralerex.maps.R.id.info_hint;
                        Button infoButton = (Button)AppConfig.findChildViewById(view, com.dralerex.maps.R.id.info_hint);
                        if (infoButton != null) {
                            viewId = com.dralerex.maps.R.id.info_view1;
                            TextView infoViewOne = (TextView)AppConfig.findChildViewById(view, com.dralerex.maps.R.id.info_view1);
                            if (infoViewOne != null) {
                                viewId = com.dralerex.maps.R.id.info_view2;
                                TextView infoViewTwo = (TextView)AppConfig.findChildViewById(view, com.dralerex.maps.R.id.info_view2);
                                if (infoViewTwo != null) {
                                    viewId = com.dralerex.maps.R.id.letter_places;
                                    LetterPlacesLayout letterPlacesLayout = (LetterPlacesLayout)AppConfig.findChildViewById(view, com.dralerex.maps.R.id.letter_places);
                                    if (letterPlacesLayout != null) {
                                        viewId = com.dralerex.maps.R.id.letters;
                                        LetterPlacesLayout lettersLayout = (LetterPlacesLayout)AppConfig.findChildViewById(view, com.dralerex.maps.R.id.letters);
                                        if (lettersLayout != null) {
                                            viewId = com.dralerex.maps.R.id.open_hint;
                                            Button openHintButton = (Button)AppConfig.findChildViewById(view, com.dralerex.maps.R.id.open_hint);
                                            if (openHintButton != null) {
                                                viewId = com.dralerex.maps.R.id.question_view;
                                                FrameLayout questionLayout = (FrameLayout)AppConfig.findChildViewById(view, com.dralerex.maps.R.id.question_view);
                                                if (questionLayout != null) {
                                                    this.binding = new LettersBinding((ConstraintLayout)view, wikiButton, continueButton, guidelineA, guidelineB, infoButton, infoViewOne, infoViewTwo, letterPlacesLayout, lettersLayout, openHintButton, questionLayout);
                                                    // The two info views in fixed order. The info loop
                                                    // below indexes into this list with a modulo.
                                                    this.infoViews = Arrays.asList(new TextView[]{this.binding.infoView1, this.binding.infoView2});

                                                    ConstraintLayout rootView = this.binding.root;
                                                    // Each action button gets a ThrottledClickListener
                                                    // around a LettersAction, with codes 0 to 3 for
                                                    // continue, open hint, info hint and wiki. The code
                                                    // is the only thing that differs between them.
                                                    this.binding.continueButton.setOnClickListener(new ThrottledClickListener(new LettersAction(this, 0)));
                                                    this.binding.openHintButton.setOnClickListener(new ThrottledClickListener(new LettersAction(this, 1)));
                                                    this.binding.infoHintButton.setOnClickListener(new ThrottledClickListener(new LettersAction(this, 2)));
                                                    this.binding.wikiButton.setOnClickListener(new ThrottledClickListener(new LettersAction(this, 3)));

                                                    Question question = (LettersQuestion)this.gameState.question;
                                                    // Without a question, only the bound action buttons
                                                    // are set up. No question view, letters, places or
                                                    // observers are created.
                                                    if (question == null) {
                                                        return rootView;
                                                    }

                                                    int smallestFontSize = this.smallestFontSize;
                                                    int questionFontSize = this.questionFontSize;
                                                    // createQuestionView may give null, in which case
                                                    // questionLayout is left empty.
                                                    this.questionView = this.createQuestionView(question.getSelectedEntry(), question.questionField, 0, smallestFontSize, questionFontSize, true);
                                                    if (this.questionView != null) {
                                                        this.binding.questionLayout.addView(this.questionView);
                                                    }

                                                    // done comes from GameState and answered from the
                                                    // question. Either one switches to the answered
                                                    // layout.
                                                    boolean answered = this.gameState.done || question.answered;
                                                    if (!answered) {
                                                        // The letter buttons of lettersLayout are
                                                        // collected in order. The button index i is the same
                                                        // as the index in gameState.letters.
                                                        ViewHelper.collectButtons(letterButtons = new ArrayList(), this.binding.lettersLayout);

                                                        // Letter buttons get kind 1 with their button index.
                                                        // Place views below use kind 0 with their place
                                                        // index.
                                                        for (int i = 0; i < letterButtons.size(); ++i) {
                                                            ((Button)letterButtons.get(i)).setOnClickListener(new LetterClickListener(this, i, 1));
                                                        }

                                                        // Each letter holder is observed with kind 2 under
                                                        // the view lifecycle owner, so updates arrive only
                                                        // while this view exists.
                                                        int i = 0;
                                                        while (i < this.gameState.letters.size()) {
                                                            ((MutableLiveData)this.gameState.letters.get(i)).observe(this.getViewLifecycleOwner(), new LettersObserver(this, 2));
                                                            ++i;
                                                        }

                                                        // The hint prices are fixed: 10$ to open a letter, 5$ for info
                                                        if (this.binding != null) {
                                                            String openHintLabel = this.getString(com.dralerex.maps.R.string.OPEN);
                                                            // The hint label and its price sit on two lines of
                                                            // the button text, formatted at the button's current
                                                            // text size.
                                                            String openHintText = openHintLabel + "\n10$";
                                                            int openHintTextSize = (int)this.binding.openHintButton.getTextSize();
                                                            this.binding.openHintButton.setText(TextHelper.formatWithIcons(this.requireContext(), openHintText, openHintTextSize, openHintTextSize));
                                                        }

                                                        // The info button is set up only when some info is
                                                        // already open or info 0 exists. It stays enabled
                                                        // only while info number infoCounter exists. For
                                                        // example, with infoCounter 2 it is enabled only if
                                                        // a third info is available.
                                                        if ((this.gameState.infoCounter > 0 || this.gameState.hasInfo(0)) && this.binding != null) {
                                                            String infoHintLabel = this.getString(com.dralerex.maps.R.string.Info);
                                                            String infoHintText = infoHintLabel + "\n5$";
                                                            int infoHintTextSize = (int)this.binding.infoHintButton.getTextSize();
                                                            this.binding.infoHintButton.setText(TextHelper.formatWithIcons(this.requireContext(), infoHintText, infoHintTextSize, infoHintTextSize));
                                                            this.binding.infoHintButton.setEnabled(this.gameState.hasInfo(this.gameState.infoCounter));
                                                            this.binding.infoHintButton.setVisibility(View.VISIBLE);
                                                        }
                                                    }
                                                    else {
                                                        // Answered layout: the letters and hint buttons are
                                                        // hidden and continue is shown. Continue is
                                                        // clickable only when the question itself is not
                                                        // marked answered.
                                                        this.binding.lettersLayout.setVisibility(View.GONE);
                                                        this.binding.openHintButton.setVisibility(View.GONE);
                                                        this.binding.infoHintButton.setVisibility(View.GONE);
                                                        this.binding.continueButton.setVisibility(View.VISIBLE);
                                                        this.binding.continueButton.setClickable(!question.answered);
                                                        // The wiki button appears only when the entry
                                                        // carries a wiki tag.
                                                        if (DelegatingHandler.hasWikiTag(this.gameState.getEntry())) {
                                                            this.binding.wikiButton.setVisibility(View.VISIBLE);
                                                            this.binding.wikiButton.setClickable(true);
                                                        }
                                                        else {
                                                            this.binding.wikiButton.setVisibility(View.GONE);
                                                        }
                                                        // fixPlacements runs before done is set. done is set
                                                        // even when only question.answered was true, so
                                                        // later calls such as setInputEnabled see the
                                                        // answered state.
                                                        this.gameState.fixPlacements();
                                                        this.gameState.done = true;
                                                    }

                                                    // Restores opened infos 0 to infoCounter - 1 in
                                                    // turn. With two views, info 2 overwrites the text
                                                    // of info 0 in the first view.
                                                    if (this.infoViews != null && !this.infoViews.isEmpty()) {
                                                        for (int i = 0; i < this.gameState.infoCounter; ++i) {
                                                            TextView infoView = (TextView)this.infoViews.get(i % this.infoViews.size());
                                                            if (infoView != null) {
                                                                infoView.setText(this.gameState.getInfoText(this.requireContext(), i));
                                                                infoView.setVisibility(View.VISIBLE);
                                                            }
                                                        }
                                                    }

                                                    LetterPlacesLayout placesLayout = this.binding.letterPlacesLayout;

                                                    LettersQuestion lettersQuestion = (LettersQuestion)this.gameState.question;
                                                    if (lettersQuestion != null) {
                                                        // placeViews is rebuilt on every view creation, so
                                                        // its order matches this pass over the tokens.
                                                        placeViews = new ArrayList();
                                                        StringBuilder labelBuffer = new StringBuilder(10);
                                                        Iterator tokenIterator = ((LettersQuestion)this.gameState.question).tokens.iterator();

                                                        while (tokenIterator.hasNext()) {
                                                            Pair token = (Pair)tokenIterator.next();
                                                            if (token.first == TokenType.LABEL) {
                                                                // A LABEL token holding a lone hyphen is shown as an
                                                                // em dash. Consecutive labels accumulate until a
                                                                // non-label token or the end of the list flushes
                                                                // them.
                                                                labelBuffer.append(token.second.equals("-") ? "—" : (String)token.second);
                                                            } else {
                                                                // Any non-label token closes the pending label
                                                                // first, so the text before a place or spacer
                                                                // becomes its own view.
                                                                flushLabel(placesLayout, labelBuffer);
                                                                // Ordinal 0 is a letter place, 2 to 4 are kinds of spacing
                                                                switch (((TokenType)token.first).ordinal()) {
                                                                    // Token kinds without a case add no view, though
                                                                    // they have already closed the pending label.
                                                                    default:
                                                                        continue;

                                                                    case 0: {
                                                                        // A place view is one line, centred, auto-sized
                                                                        // between the minimum and maximum letter sizes and
                                                                        // tinted with placeTintList. Its text turns gold
                                                                        // when GameState is already done.
                                                                        AppCompatTextView placeView = new AppCompatTextView(this.requireContext(), null);
                                                                        placeView.setBackgroundResource(2131231147);
                                                                        placeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.letterPlaceMaxTextSize);
                                                                        int minSize = this.letterPlaceMinTextSize;
                                                                        int maxSize = this.letterPlaceMaxTextSize;
                                                                        // From API 27 the auto-size is set through
                                                                        // TextViewCompat, on older APIs through the view's
                                                                        // own setter. Both use the same minimum, maximum and
                                                                        // a step of 2, in px.
                                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                                                                            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(placeView, minSize, maxSize, 2, TypedValue.COMPLEX_UNIT_PX);
                                                                        } else {
                                                                            placeView.setAutoSizeTextTypeUniformWithConfiguration(minSize, maxSize, 2, TypedValue.COMPLEX_UNIT_PX);
                                                                        }

                                                                        ViewCompat.setBackgroundTintList(placeView, placeTintList);
                                                                        ViewCompat.setBackgroundTintMode(placeView, PorterDuff.Mode.SRC_ATOP);
                                                                        placeView.setMaxLines(1);
                                                                        placeView.setGravity(Gravity.CENTER);
                                                                        if (this.gameState.done) {
                                                                            placeView.setTextColor(this.goldColor);
                                                                        }

                                                                        this.placeViews.add(placeView);
                                                                        // Places get letterPlaceWidth by letterPlaceHeight
                                                                        // with PlaceLayoutParams kind 0. The spacer cases
                                                                        // below use kinds 3, 2 and 5.
                                                                        placesLayout.addView(placeView, new PlaceLayoutParams(this.letterPlaceWidth, this.letterPlaceHeight, 0));
                                                                        continue;
                                                                    }

                                                                    case 2: {
                                                                        // Zero-sized spacer, set apart only by its kind.
                                                                        PlaceLayoutParams params3 = new PlaceLayoutParams(0, 0, 3);
                                                                        placesLayout.addView(new Space(this.requireContext()), params3);
                                                                        continue;
                                                                    }

                                                                    case 3: {
                                                                        // This spacer and the next are both letterPlaceSpace
                                                                        // wide and differ only in the kind passed to
                                                                        // PlaceLayoutParams.
                                                                        PlaceLayoutParams params2 = new PlaceLayoutParams(this.letterPlaceSpace, 0, 2);
                                                                        placesLayout.addView(new Space(this.requireContext()), params2);
                                                                        continue;
                                                                    }

                                                                    case 4: {
                                                                        PlaceLayoutParams params1 = new PlaceLayoutParams(this.letterPlaceSpace, 0, 5);
                                                                        placesLayout.addView(new Space(this.requireContext()), params1);
                                                                    }
                                                                }
                                                            }
                                                        }

                                                        // Flushes labels at the end of the token list, which
                                                        // no later token would flush.
                                                        flushLabel(placesLayout, labelBuffer);

                                                        // Pairs by index: holder i is observed with kind 1,
                                                        // and place view i gets a LetterClickListener of
                                                        // kind 0 with index i. This needs placeViews to have
                                                        // at least as many views as letterPlaces, which
                                                        // holds when both come from the same tokens.
                                                        for (int i = 0; i < this.gameState.letterPlaces.size(); ++i) {
                                                            ((MutableLiveData)this.gameState.letterPlaces.get(i)).observe(this.getViewLifecycleOwner(), new LettersObserver(this, 1));
                                                            ((TextView)this.placeViews.get(i)).setOnClickListener(new LetterClickListener(this, i, 0));
                                                        }
                                                    }

                                                    // Hint changes from the shared repository are
                                                    // observed with kind 0 under the view lifecycle,
                                                    // whenever a question exists.
                                                    QuizRepository.instance.hints.observe(this.getViewLifecycleOwner(), new LettersObserver(this, 0));

                                                    return rootView;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup above found nothing. getResourceName turns viewId into the
        // resource name used in the message.
        String missingId = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Clears the listeners on the four action buttons and drops every view reference. GameState is
     * untouched, so the next onCreateView rebuilds the same progress.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.binding != null) {
            this.binding.continueButton.setOnClickListener(null);
            this.binding.openHintButton.setOnClickListener(null);
            this.binding.infoHintButton.setOnClickListener(null);
            this.binding.wikiButton.setOnClickListener(null);
            this.binding = null;
        }

        this.questionView = null;
        this.infoViews = null;
        this.letterButtons = null;
        this.placeViews = null;
    }

    /**
     * When GameState is done, the fly-away runs. Otherwise placements are fixed and showWinState
     * is called, which does nothing unless done is true by then.
     */
    @Override
    public final void onQuestionShown() {
        if (this.gameState != null) {
            if (this.gameState.done) {
                this.playFlyAway();
            } else {
                this.gameState.fixPlacements();
                this.showWinState();
            }
        }
    }

    /**
     * In the done state, only continue and wiki follow enabled, while the hint and letter buttons
     * are made unclickable. Otherwise continue and wiki are blocked and the hint buttons follow
     * enabled.
     */
    @Override
    public final void setInputEnabled(boolean enabled) {
        if (this.binding != null) {
            if (this.gameState.done) {
                this.binding.continueButton.setClickable(enabled);
                this.binding.wikiButton.setClickable(enabled);
                this.binding.openHintButton.setClickable(false);
                this.binding.infoHintButton.setClickable(false);
                if (this.letterButtons != null) {
                    Iterator buttonIterator = this.letterButtons.iterator();
                    while (buttonIterator.hasNext()) {
                        Button button = (Button)buttonIterator.next();
                        button.setClickable(false);
                    }
                }
            } else {
                this.binding.continueButton.setClickable(false);
                this.binding.wikiButton.setClickable(false);
                this.binding.openHintButton.setClickable(enabled);
                this.binding.infoHintButton.setClickable(enabled);
                if (this.letterButtons != null) {
                    int i = 0;
                    for (; i < this.letterButtons.size(); ++i) {
                        // A button is changed only when its letter slot exists and is unsolved.
                        // Solved letters and buttons past the end of letters keep their current
                        // clickability.
                        boolean available;
                        Button button = (Button)this.letterButtons.get(i);
                        if (button != null) {
                            available = false;
                            if (i < 0) {
                                this.gameState.getClass();
                            } else if (i < this.gameState.letters.size()) {
                                available = !this.gameState.letters.get(i).getValue().solved;
                            }

                            if (available) {
                                button.setClickable(enabled);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Disables continue, asks the host quiz fragment to show floating text and interrupt, then
     * plays the fly sound. Nothing happens without a binding, and a missing host only skips its
     * two calls.
     */
    public final void playFlyAway() {
        if (this.binding != null) {
            this.binding.continueButton.setClickable(false);
            QuizFragment host = this.getQuizHost();
            if (host != null) {
                host.showFloatingText(true, true, null);
                host.interrupt(false);
            }

            SoundPlayer.play(com.dralerex.maps.R.raw.fly);
        }
    }

    /**
     * Runs only when GameState is done and views exist. It freezes letters and places, turns the
     * place text gold, blocks the hints, slides out the letters and hint buttons and slides in
     * continue and wiki.
     */
    public final void showWinState() {
        if (this.gameState.done && this.binding != null) {
            QuizFragment host = this.getQuizHost();
            if (host != null) {
                host.showFloatingText(true, false, null);
            }

            if (this.letterButtons != null) {
                Iterator buttonIterator = this.letterButtons.iterator();
                while (buttonIterator.hasNext()) {
                    View button = (View)buttonIterator.next();
                    button.setClickable(false);
                }
            }

            if (this.placeViews != null) {
                Iterator placeIterator = this.placeViews.iterator();
                while (placeIterator.hasNext()) {
                    TextView placeView = (TextView)placeIterator.next();
                    placeView.setClickable(false);
                    placeView.setTextColor(this.goldColor);
                }
            }

            this.binding.openHintButton.setClickable(false);
            this.binding.infoHintButton.setClickable(false);

            LettersQuestion question = ((LettersQuestion)this.gameState.question);

            // Each sliding view gets its own Animation instance loaded from the resource.
            Animation continueAnimation = AnimationUtils.loadAnimation(this.requireContext(), com.dralerex.maps.R.anim.slide_in_right);
            Animation slideOut = AnimationUtils.loadAnimation(this.requireContext(), com.dralerex.maps.R.anim.slide_out_left);
            Animation hintSlideOut = AnimationUtils.loadAnimation(this.requireContext(), com.dralerex.maps.R.anim.slide_out_left);
            this.binding.continueButton.setVisibility(View.VISIBLE);
            this.binding.continueButton.startAnimation(continueAnimation);
            this.binding.continueButton.setClickable(true);
            // setFillAfter keeps the slid-out views at their end position after the animation,
            // because their visibility is not changed here.
            slideOut.setFillAfter(true);
            this.binding.lettersLayout.startAnimation(slideOut);
            hintSlideOut.setFillAfter(true);
            this.binding.openHintButton.startAnimation(hintSlideOut);
            // The info button is animated only when it was shown.
            if (this.binding.infoHintButton.getVisibility() == View.VISIBLE) {
                Animation infoSlideOut = AnimationUtils.loadAnimation(this.requireContext(), com.dralerex.maps.R.anim.slide_out_left);
                infoSlideOut.setFillAfter(true);
                this.binding.infoHintButton.startAnimation(infoSlideOut);
            }

            // As in onCreateView, the wiki button is brought in only when the entry has a wiki
            // tag.
            if (DelegatingHandler.hasWikiTag(this.gameState.getEntry())) {
                Animation wikiAnimation = AnimationUtils.loadAnimation(this.requireContext(), com.dralerex.maps.R.anim.slide_in_right);
                this.binding.wikiButton.setVisibility(View.VISIBLE);
                this.binding.wikiButton.startAnimation(wikiAnimation);
                this.binding.wikiButton.setClickable(true);
            }

            // The win sound plays after all animations have been started.
            SoundPlayer.play(com.dralerex.maps.R.raw.win);
        }
    }
}
