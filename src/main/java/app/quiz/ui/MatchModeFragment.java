/*
 * Runs a four-slot matching question in which the user drags answer tiles onto question boxes.
 * onCreate builds the colour filters and caches one drawable or text per answer. onCreateView
 * binds the layout, fills each question box from the question's order array and attaches touch,
 * drag and click listeners. After that, the view model's answersLive and doneLive drive the
 * display: onChanged moves answer content into the slots and hides placed tiles, and showAnswers
 * tints each box with the correct or wrong filter once the question is done. onDestroyView
 * releases every listener and view reference, and the callbacks return early once binding is null.
 */
package app.quiz.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.debug.OnClickAction;
import app.quiz.DataEntry;
import app.quiz.OrderQuestion;
import config.AppConfig;
import com.dralerex.maps.R;
import com.dralerex.quiz.views.BoundedLinearLayout;
import com.dralerex.quiz.views.ScalableTextView;
import androidx.core.view.ViewCompat;
import databinding.MatchModeBinding;
import support.DeveloperContact;
import androidx.appcompat.content.res.AppCompatResources;
import util.TextHelper;

import java.util.Arrays;
import java.util.WeakHashMap;

/**
 * Observes the answers array of the view model through onChanged. Every view array below has one
 * element per slot, indexed 0 to 3.
 */
public class MatchModeFragment extends QuestionFragment implements androidx.lifecycle.Observer {
    /**
     * Created in onCreate and outlives the view; it holds the question, the placed answers and the
     * done flag.
     */
    public MatchQuizState viewModel;
    /**
     * Slot views indexed by slot number; they are filled in onCreateView and set back to null in
     * onDestroyView.
     */
    public final View[] questionBoxes = new View[4];
    public final FrameLayout[] questionFrames = new FrameLayout[4];
    public final ScalableTextView[] questionTexts = new ScalableTextView[4];
    public final FrameLayout[] answerFrames = new FrameLayout[4];
    public final TextView[] infoTexts = new TextView[4];

    /**
     * Pixel sizes read from resources in onCreate; answerPadding also sizes the drag shadow of
     * image answers.
     */
    public int answerPadding;
    public int answerFontSize;
    public int answerTextSize;
    public int smallestFontSize;
    /**
     * One detector per slot, each given an ItemGestureListener that knows its slot index.
     */
    public final GestureDetector[] gestureDetectors = new GestureDetector[4];
    /**
     * Content of each answer in the question's entry order: a Drawable for image types, a
     * CharSequence otherwise, or null for a missing entry. It survives view recreation and is
     * cleared in onDestroy.
     */
    public final Object[] answerValues = new Object[4];

    /**
     * Multiply-mode tints resolved from theme attributes in onCreate and applied through
     * tintBackground.
     */
    public PorterDuffColorFilter matchBackgroundFilter;
    public PorterDuffColorFilter correctFilter;
    public PorterDuffColorFilter wrongFilter;
    public PorterDuffColorFilter dragHighlightFilter;
    public PorterDuffColorFilter currentDragHighlightFilter;

    public MatchModeBinding binding;
    /**
     * Only changed while a view is bound, since setInputEnabled returns early without one.
     */
    public boolean inputDisabled = false;

    /**
     * Starts a system drag of one answer and returns whether it began. answerIndex selects the
     * cached content and must be 0 to 3. A questionIndex of 0 to 3 drags that slot's frame, and a
     * negative one drags the answer tile itself, so startDrag(f, 2, -1) lifts answerFrames[2] and
     * startDrag(f, 2, 1) lifts questionFrames[1]. Nothing starts without a bound view or when the
     * source view is not visible.
     */
    public static boolean startDrag(MatchModeFragment fragment, int answerIndex, int questionIndex) {
        boolean started = false;
        if (answerIndex >= 0) {
            Object[] values = fragment.answerValues;
            if (answerIndex < values.length) {
                FrameLayout[] questionFrames = fragment.questionFrames;
                if (questionIndex < questionFrames.length) {
                    FrameLayout[] answerFrames = fragment.answerFrames;
                    //A negative question index drags from the answer frames
                    View view = questionIndex >= 0 ? questionFrames[questionIndex] : answerFrames[answerIndex];
                    if (fragment.binding != null && view != null && view.getVisibility() == View.VISIBLE) {
                        int sdk = Build.VERSION.SDK_INT;
                        //On API 30-32 the dragged view stays visible
                        boolean hideWhileDragging = sdk <= Build.VERSION_CODES.Q || sdk >= Build.VERSION_CODES.TIRAMISU;
                        // Passed as the drag's local state, so every DragEvent of this drag can
                        // return the answer index, the source slot and the hide flag through
                        // getLocalState.
                        DragData info = new DragData(answerIndex, questionIndex, hideWhileDragging);
                        View.DragShadowBuilder builder;
                        // Image answers get a custom shadow sized from the first question box plus
                        // the answer padding. Text answers use the answer tile as the shadow, even
                        // when the drag starts from a question slot.
                        if (values[answerIndex] instanceof Drawable)
                            builder = new DrawableShadowBuilder(fragment.questionBoxes[0], fragment.answerPadding, (Drawable) values[answerIndex]);
                        else
                            builder = new View.DragShadowBuilder(answerFrames[answerIndex]);
                        // API 24 and later use the ViewCompat wrapper; older versions fall back to
                        // View.startDrag. The flags are 0, so the drag stays inside this window.
                        started = sdk >= Build.VERSION_CODES.N ? ViewCompat.startDragAndDrop(view, null, builder, info, 0) : view.startDrag(null, builder, info, 0);
                        // The source view and the check button are hidden only after the drag has
                        // really begun, so a refused drag leaves the screen as it was. onChanged
                        // sets the frame visibility again whenever the answers change.
                        if (started && hideWhileDragging) {
                            view.setVisibility(View.INVISIBLE);
                            fragment.binding.buttonCheck.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        }
        return started;
    }

    /**
     * Puts content into a slot view by the view's type: an ImageView takes a Drawable and a
     * ScalableTextView takes a CharSequence. Null or mismatched content clears the view, and any
     * other view type is left unchanged.
     */
    public static void setViewContent(View view, Object content) {
        if(view instanceof ImageView)
            ((ImageView) view).setImageDrawable(content instanceof Drawable ? (Drawable) content : null);
        else if(view instanceof ScalableTextView)
            ((ScalableTextView) view).setText(content instanceof CharSequence ? (CharSequence) content : null);
    }

    @Override
    public final void onQuestionShown() {
        // Skips the update when no view is bound or no view model exists.
        if (binding == null || viewModel == null)
            return;
        // Places the right answer in every slot.
        viewModel.update();
    }

    /**
     * Builds an empty content view whose kind matches the answer's value type. Type 1 gives an
     * image fitted to the centre, type 4 gives an image centred inside without scaling up, and any
     * other type gives a text view built with smallestFontSize and the given size.
     */
    public final View createContentView(DataEntry dataEntry, String answerField, int answerSize) {
        int type = dataEntry.getValueType(answerField);
        //Types 1 and 4 are shown as images
        return type == 1 || type == 4?
                createImageView(0,0, type == 1? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_INSIDE, false, true) :
                createTextView(0, smallestFontSize, answerSize, null);
    }

    /**
     * Multiplies a view's background by the filter. For a LayerDrawable only the bottom layer is
     * tinted, so the upper layers keep their colours. A null view or a view without a background
     * is ignored.
     */
    public final void tintBackground(View view, PorterDuffColorFilter filter) {
        if(view == null)
            return;
        //The root view is never tinted
        if(binding == null || view != binding.rootView) {
            Drawable background = view.getBackground();
            if(background instanceof LayerDrawable)
                ((LayerDrawable) background).getDrawable(0).setColorFilter(filter);
            else if(background != null)
                background.setColorFilter(filter);
        }
    }

    /**
     * Runs once the question is done and tints every slot's box. For a wrong slot, the info text
     * shows the questionField text of the entry at the answer index the user placed there.
     */
    public final void showAnswers() {
        OrderQuestion question = viewModel != null && viewModel.question instanceof OrderQuestion? (OrderQuestion) viewModel.question : null;
        if(binding == null || viewModel == null || question == null)
            return;
        // The loop indexes fixed four-element arrays, so it relies on getEntryCount() being 4.
        // onCreateView enforces that before binding.
        Context context = requireContext();
        for (int i = 0; i < question.getEntryCount(); i++) {
            //Tag the question box of correct answers
            if(viewModel.isAnswerCorrect(i))
                tintBackground(questionBoxes[i], correctFilter);
            else {
                tintBackground(questionBoxes[i], wrongFilter);
                // getAnswer(i) is the answer index dropped in slot i, so getEntry returns the
                // entry that the placed answer came from.
                DataEntry answerEntry = question.getEntry(viewModel.getAnswer(i));
                if(answerEntry != null) {
                    infoTexts[i].setText(answerEntry.getText(context, question.questionField));
                    infoTexts[i].setVisibility(View.VISIBLE);
                }
            }
            //Show the user's dropped answers in the question boxes
            if(viewModel.getAnswer(i) >= 0 && questionFrames[i].getVisibility() != View.VISIBLE)
                questionFrames[i].setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model must exist before the answer cache below, because the cache reads its
        // question; createViewModel also receives the saved state.
        viewModel = (MatchQuizState) createViewModel(savedInstanceState, MatchQuizState.class);
        Context context = requireContext();
        // Each filter is built from a theme attribute and a colour resource passed to
        // TextHelper.resolveColor. MULTIPLY mode keeps the background's own shading under the
        // tint.
        matchBackgroundFilter = new PorterDuffColorFilter(TextHelper.resolveColor(context, R.attr.colorMatchQuestionBackground, R.color.colorLightBackground), PorterDuff.Mode.MULTIPLY);
        correctFilter = new PorterDuffColorFilter(TextHelper.resolveColor(context, R.attr.colorButtonCorrect, R.color.colorCorrectAnswer), PorterDuff.Mode.MULTIPLY);
        wrongFilter = new PorterDuffColorFilter(TextHelper.resolveColor(context, R.attr.colorButtonWrong, R.color.colorWrongAnswer), PorterDuff.Mode.MULTIPLY);
        dragHighlightFilter = new PorterDuffColorFilter(TextHelper.resolveColor(context, R.attr.colorDragDropHighlight, R.color.colorHighlightDrop), PorterDuff.Mode.MULTIPLY);
        currentDragHighlightFilter = new PorterDuffColorFilter(TextHelper.resolveColor(context, R.attr.colorDragDropHighlightCurrent, R.color.colorHighlightCurrentDrop), PorterDuff.Mode.MULTIPLY);
        
        Resources res = context.getResources();
        // answerFontSize and answerTextSize read the same dimension; the first sizes the answer
        // tiles and the second the content added to question slots.
        answerPadding = res.getDimensionPixelSize(R.dimen.padding8);
        answerFontSize = res.getDimensionPixelSize(R.dimen.answer_font_size);
        answerTextSize = res.getDimensionPixelSize(R.dimen.answer_font_size);
        smallestFontSize = res.getDimensionPixelSize(R.dimen.smallest_font_size);
        // Detectors are built once per fragment, not once per view, so they outlive view
        // recreation.
        for (int i = 0; i < gestureDetectors.length; i++)
            gestureDetectors[i] = new GestureDetector(context, new ItemGestureListener(this, i));

        OrderQuestion question = viewModel != null && viewModel.question instanceof OrderQuestion? (OrderQuestion) viewModel.question : null;
        // The cache is filled only for a four-entry question. Otherwise answerValues stays null
        // and onCreateView reports the problem and creates no view.
        if(question != null && question.getEntryCount() == 4) {
            //Cache the drawable or text of each answer
            for (int i = 0; i < 4; i++) {
                DataEntry dataEntry = question.getEntry(i);
                if (dataEntry == null)
                    continue;
                String answerField = question.answerField;
                int type = dataEntry.getValueType(answerField);
                // Image types load a drawable from the entry's resource id for the answer field,
                // and other types take the entry's text. Null entries are skipped, so their
                // element stays null.
                if (type == 1 || type == 4) {
                    Drawable drawable = AppCompatResources.getDrawable(context, dataEntry.getResId(answerField));
                    answerValues[i] = drawable;
                } else
                    answerValues[i] = dataEntry.getText(context, answerField);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        OrderQuestion question = viewModel != null && viewModel.question instanceof OrderQuestion? (OrderQuestion) viewModel.question : null;
        // Without a four-entry question the problem is reported and no view is built, because
        // every slot array has exactly four elements.
        if(question == null || question.getEntryCount() != 4) {
            DeveloperContact.report("question == null || question.size() != 4");
            return null;
        }
        View view = inflater.inflate(R.layout.fragment_match_mode, container, false);
        // Each lookup sets id first, so a missing view breaks out of the block with id still
        // naming it, and the exception after the block reports that name. For example, a missing
        // info3 throws with the resource name of R.id.info3.
        int id = R.id.answer1;
        find: {
            FrameLayout answer1 = (FrameLayout) AppConfig.findChildViewById(view, id);
            if (answer1 == null)
                break find;
            id = R.id.answer2;
            FrameLayout answer2 = (FrameLayout) AppConfig.findChildViewById(view, id);
            if (answer2 == null)
                break find;
            id = R.id.answer3;
            FrameLayout answer3 = (FrameLayout) AppConfig.findChildViewById(view, id);
            if (answer3 == null)
                break find;
            id = R.id.answer4;
            FrameLayout answer4 = (FrameLayout) AppConfig.findChildViewById(view, id);
            if (answer4 == null)
                break find;
            id = R.id.answer_box;
            FrameLayout answerBox = (FrameLayout) AppConfig.findChildViewById(view, id);
            if (answerBox == null)
                break find;
            id = R.id.button_check;
            Button buttonCheck = (Button) AppConfig.findChildViewById(view, id);
            if (buttonCheck == null)
                break find;
            id = R.id.guideline;
            // The guideline is checked for presence but not kept.
            if ((Guideline) AppConfig.findChildViewById(view, id) == null)
                break find;
            id = R.id.info1;
            TextView info1 = (TextView) AppConfig.findChildViewById(view, id);
            if (info1 == null)
                break find;
            id = R.id.info2;
            TextView info2 = (TextView) AppConfig.findChildViewById(view, id);
            if (info2 == null)
                break find;
            id = R.id.info3;
            TextView info3 = (TextView) AppConfig.findChildViewById(view, id);
            if (info3 == null)
                break find;
            id = R.id.info4;
            TextView info4 = (TextView) AppConfig.findChildViewById(view, id);
            if (info4 == null)
                break find;
            id = R.id.question1;
            FrameLayout question1 = (FrameLayout) AppConfig.findChildViewById(view, id);
            if (question1 == null)
                break find;
            id = R.id.question2;
            FrameLayout question2 = (FrameLayout) AppConfig.findChildViewById(view, id);
            if (question2 == null)
                break find;
            id = R.id.question3;
            FrameLayout question3 = (FrameLayout) AppConfig.findChildViewById(view, id);
            if (question3 == null)
                break find;
            id = R.id.question4;
            FrameLayout question4 = (FrameLayout) AppConfig.findChildViewById(view, id);
            if (question4 == null)
                break find;
            id = R.id.questionBox1;
            BoundedLinearLayout questionBox1 = (BoundedLinearLayout) AppConfig.findChildViewById(view, id);
            if (questionBox1 == null)
                break find;
            id = R.id.questionBox2;
            BoundedLinearLayout questionBox2 = (BoundedLinearLayout) AppConfig.findChildViewById(view, id);
            if (questionBox2 == null)
                break find;
            id = R.id.questionBox3;
            BoundedLinearLayout questionBox3 = (BoundedLinearLayout) AppConfig.findChildViewById(view, id);
            if (questionBox3 == null)
                break find;
            id = R.id.questionBox4;
            BoundedLinearLayout questionBox4 = (BoundedLinearLayout) AppConfig.findChildViewById(view, id);
            if (questionBox4 == null)
                break find;
            id = R.id.questionText1;
            ScalableTextView questionText1 = (ScalableTextView) AppConfig.findChildViewById(view, id);
            if (questionText1 == null)
                break find;
            id = R.id.questionText2;
            ScalableTextView questionText2 = (ScalableTextView) AppConfig.findChildViewById(view, id);
            if (questionText2 == null)
                break find;
            id = R.id.questionText3;
            ScalableTextView questionText3 = (ScalableTextView) AppConfig.findChildViewById(view, id);
            if (questionText3 == null)
                break find;
            id = R.id.questionText4;
            ScalableTextView questionText4 = (ScalableTextView) AppConfig.findChildViewById(view, id);
            if (questionText4 == null)
                break find;
            // Reached only when every required view was found.
            binding = new MatchModeBinding(answer1, answer2, answer3, answer4, answerBox, buttonCheck,
                    info1, info2, info3, info4, question1, question2, question3, question4,
                    questionBox1, questionBox2, questionBox3, questionBox4,
                    questionText1, questionText2, questionText3, questionText4, (ConstraintLayout) view);

            //Put the views in arrays for the loops below
            questionBoxes[0] = questionBox1;
            questionBoxes[1] = questionBox2;
            questionBoxes[2] = questionBox3;
            questionBoxes[3] = questionBox4;
            questionFrames[0] = question1;
            questionFrames[1] = question2;
            questionFrames[2] = question3;
            questionFrames[3] = question4;
            questionTexts[0] = questionText1;
            questionTexts[1] = questionText2;
            questionTexts[2] = questionText3;
            questionTexts[3] = questionText4;
            answerFrames[0] = answer1;
            answerFrames[1] = answer2;
            answerFrames[2] = answer3;
            answerFrames[3] = answer4;
            infoTexts[0] = info1;
            infoTexts[1] = info2;
            infoTexts[2] = info3;
            infoTexts[3] = info4;
            buttonCheck.setOnClickListener(new OnClickAction(1, this));

            Context context = requireContext();
            // One touch listener serves all four question frames and is built with 1; the answer
            // tiles' listener further down is built with 0.
            MatchTouchListener answerListener = new MatchTouchListener(this, 1, 0);
            for (int i = 0; i < questionTexts.length; i++) {
                // Slot i shows the entry at question.order[i], while the answer tiles follow entry
                // order. With order {2, 0, 3, 1}, slot 0 shows entry 2's question text. An order
                // array shorter than four leaves the remaining slots empty.
                DataEntry dataEntry = i >= 0 && i < question.order.length ? question.getEntry(question.order[i]) : null;
                // The tag holds the slot index on both the box and its frame.
                questionBoxes[i].setTag(i);
                questionBoxes[i].setOnDragListener(new MatchDragListener(this));
                tintBackground(questionBoxes[i], matchBackgroundFilter);

                FrameLayout frame = questionFrames[i];
                frame.setTag(i);
                frame.setOnTouchListener(answerListener);
                if(dataEntry != null) {
                    // The frame gets an empty content view here; onChanged fills it with whichever
                    // answer is placed in this slot.
                    frame.addView(createContentView(dataEntry, question.answerField, answerTextSize));
                    questionTexts[i].setText(dataEntry.getText(context, question.questionField));
                }
            }
            // The answer box and the root view also take drag events, so drops outside any
            // question box still reach a MatchDragListener.
            binding.answerBox.setOnDragListener(new MatchDragListener(this));
            binding.rootView.setOnDragListener(new MatchDragListener(this));
            //Now fill the answer frames and set them up for dragging
            answerListener = new MatchTouchListener(this, 0, 0);
            for (int i = 0; i < answerFrames.length; i++) {
                // Tile i always shows entry i's cached answer. A missing entry leaves an empty
                // frame with no touch listener.
                DataEntry dataEntry = question.getEntry(i);
                FrameLayout frame = answerFrames[i];
                frame.setTag(i);
                if(dataEntry == null)
                    continue;
                View childView = createContentView(dataEntry, question.answerField, answerFontSize);
                frame.addView(childView);
                setViewContent(childView, answerValues[i]);
                frame.setOnTouchListener(answerListener);
            }
            //Observe answer and completion changes
            viewModel.answersLive.observe(getViewLifecycleOwner(), this);
            // Once done, the correct and wrong answers are revealed and the button becomes
            // Continue. When not done, the check button shows once every slot has an answer.
            viewModel.doneLive.observe(getViewLifecycleOwner(), d->{
                if(binding == null)
                    return;
                if(viewModel.done) {
                    showAnswers();
                    binding.buttonCheck.setText(R.string.Continue);
                }
                else {
                    // Before completion, the value of doneLive only decides whether the check
                    // button is visible.
                    binding.buttonCheck.setVisibility((Boolean) d ? View.VISIBLE : View.INVISIBLE);
                }
            });
            // The current state is also applied directly, so a view rebuilt for an existing view
            // model shows the right button and results straight away.
            binding.buttonCheck.setVisibility(viewModel.isAllAnswered() ? View.VISIBLE : View.INVISIBLE);
            if(viewModel.done) {
                showAnswers();
                binding.buttonCheck.setText(R.string.Continue);
            }
            return binding.rootView;
        }
        // Reached only through a break, which means one required view is missing from the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The cached drawables and texts are released only here; they survive onDestroyView so
        // that a recreated view can reuse them.
        Arrays.fill(answerValues, null);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Nothing was bound when onCreateView returned null, so there is nothing to release.
        if (binding == null)
            return;
        // Detaches every per-slot listener and empties each content view, so no view keeps holding
        // a drawable or text.
        for (int i = 0; i < answerValues.length; i++) {
            FrameLayout frame = answerFrames[i];
            FrameLayout questionFrame = questionFrames[i];
            frame.setOnTouchListener(null);
            questionFrame.setOnTouchListener(null);
            questionBoxes[i].setOnDragListener(null);
            View innerView = questionFrame.getChildAt(0);
            if(innerView != null)
                setViewContent(innerView, null);
            innerView = frame.getChildAt(0);
            if(innerView != null)
                setViewContent(innerView, null);
        }
        binding.answerBox.setOnDragListener(null);
        binding.rootView.setOnDragListener(null);
        binding.buttonCheck.setOnClickListener(null);
        // With the arrays and binding cleared, later calls to onChanged, showAnswers and
        // setInputEnabled return early.
        Arrays.fill(questionBoxes, null);
        Arrays.fill(questionFrames, null);
        Arrays.fill(questionTexts, null);
        Arrays.fill(answerFrames, null);
        Arrays.fill(infoTexts, null);
        binding = null;
    }

    @Override
    public final void setInputEnabled(boolean enabled) {
        if(binding == null)
            return;
        inputDisabled = !enabled;
        // Only the check button's clickability changes here; the flag above carries the rest.
        binding.buttonCheck.setClickable(enabled);
    }

    @Override
    public final void onChanged(Object value) {
        // Receives the value of answersLive. Element i is the answer index placed in slot i, and
        // any value outside 0 to 3 marks the slot as empty.
        int[] answers = (int[]) value;
        if(binding == null || viewModel == null || answers == null) return;
        // Bit n is set when answer n sits in some slot. For answers {2, -1, 0, 3} the mask is 4 |
        // 1 | 8 = 13, so slots 0, 2 and 3 show content, slot 1 is hidden, and only answer tile 1
        // stays visible.
        int answerMask = 0;
        //Set the content and visibility of the question frames and remember which answers are placed
        for (int i = 0; i < answers.length; i++) {
            FrameLayout questionFrame = questionFrames[i];
            if (answers[i] >= 0 && answers[i] < answerValues.length) {
                Object answerContent = answerValues[answers[i]];
                View contentView = questionFrame.getChildAt(0);
                if (contentView != null)
                    setViewContent(contentView, answerContent);
                // This also makes a frame visible again after startDrag hid it.
                questionFrame.setVisibility(View.VISIBLE);
                answerMask |= 1 << answers[i];
            } else
                questionFrame.setVisibility(View.INVISIBLE);
        }
        //Show or hide the answer frames based on question progress
        for (int i = 0; i < answerFrames.length; i++)
            //Check if an answer is already being used
            if(((1 << i) & answerMask) == 0)
                //No? Make this answer draggable again
                answerFrames[i].setVisibility(View.VISIBLE);
            else
                //Hide the answers that are already placed
                answerFrames[i].setVisibility(View.INVISIBLE);
    }
}
