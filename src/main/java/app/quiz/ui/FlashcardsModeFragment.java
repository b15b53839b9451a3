/*
 * Shows one flashcard: the question field of the question's first entry is drawn as an image on a
 * card, and the answer field's text sits hidden beneath it until the Show button reveals it along
 * with Yes and No buttons. Each of the five buttons forwards its clicks to a FlashcardsAction.
 * FlashcardsViewModel keeps answerShown and done, so onCreateView can rebuild the same stage after
 * recreation. markAnswered passes the result to the host's QuizGame once, and the enter and exit
 * transitions slide the card across the screen.
 */
package app.quiz.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import app.quiz.DataEntry;
import app.quiz.ImageParams;
import app.quiz.Question;
import app.quiz.QuizGame;
import app.quiz.QuizInfo;
import app.widget.util.DelegatingHandler;
import com.dralerex.maps.R;
import com.dralerex.maps.databinding.CardLayoutBinding;
import com.dralerex.maps.databinding.FragmentFlashcardsModeBinding;
import com.dralerex.quiz.views.ScalableTextView;
import androidx.transition.TransitionSet;
import androidx.transition.Slide;
import androidx.transition.Transition;
import support.DeveloperContact;
import util.ViewHelper;
import util.ThrottledClickListener;
import widget.AnimatorCallback;

import java.util.ArrayList;

public class FlashcardsModeFragment extends QuestionFragment {
    public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    public static final AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    public FlashcardsViewModel flashcardsViewModel;
    /**
     * Views kept invisible until showAnswer makes them visible; filled in onCreateView and cleared
     * in onDestroyView.
     */
    public final ArrayList<View> questionViews = new ArrayList<>(4);
    /**
     * Null whenever no view exists; the methods that touch views return early in that case.
     */
    public FragmentFlashcardsModeBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flashcardsViewModel = (FlashcardsViewModel) createViewModel(savedInstanceState, FlashcardsViewModel.class);
    }

    @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        final FragmentFlashcardsModeBinding binding = FragmentFlashcardsModeBinding.inflate(inflater, container, false);
        this.binding = binding;
        // Each button gets its own index, 0 to 4, so one action class can serve Next, Show, No,
        // Yes and Wiki.
        binding.buttonNext.setOnClickListener(new ThrottledClickListener(new FlashcardsAction(this, 0)));
        binding.buttonShow.setOnClickListener(new ThrottledClickListener(new FlashcardsAction(this, 1)));
        binding.buttonNo.setOnClickListener(new ThrottledClickListener(new FlashcardsAction(this, 2)));
        binding.buttonYes.setOnClickListener(new ThrottledClickListener(new FlashcardsAction(this, 3)));
        binding.buttonWiki.setOnClickListener(new ThrottledClickListener(new FlashcardsAction(this, 4)));

        final Question question = flashcardsViewModel.question;
        final DataEntry entry = question != null ? question.getEntry(0) : null;
        if (entry != null) {
            final CardView cardView = binding.cardView;

            // The card content is inflated with attachToRoot false and then added by hand, so the
            // binding below is bound to that inner view rather than to the card.
            final View innerView = inflater.inflate(R.layout.card_layout, cardView, false);
            cardView.addView(innerView);
            final CardLayoutBinding cardBinding = CardLayoutBinding.bind(innerView);

            final ScalableTextView textView = cardBinding.questionText;
            final ImageView imageView = cardBinding.questionImage;
            final String answerField = question.answerField;
            final String questionField = question.questionField;

            // Only the image kinds are drawn from the question field: 1 and 4 load a drawable
            // resource, with 4 kept at its own size by CENTER_INSIDE, and 5 draws an ImageParams
            // map picture; any other kind leaves the image empty.
            final int dataType = entry.getValueType(questionField);
            switch (dataType) {
                case 1:
                    loadImageInto(entry.getResId(questionField), imageView);
                    break;
                case 4:
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    loadImageInto(entry.getResId(questionField), imageView);
                    break;
                case 5:
                    final Object value = entry.getValue(questionField);
                    if (value instanceof ImageParams) {
                        ViewHelper.showMapPicture((ImageParams) value, imageView, 0);
                    }
                    break;
            }

            // The answer text goes into the card now but stays hidden; showAnswer reveals it
            // through questionViews.
            textView.setText(entry.getText(requireContext(), answerField));
            questionViews.add(textView);
            textView.setVisibility(View.INVISIBLE);

        } else {
            // With no question or entry, the card stays empty and input is switched off.
            DeveloperContact.report("question == null || entry == null");
            setEnabledUnlessFinished(false);
        }
        // A restored answerShown shows the answer again without the slide, since the view is new;
        // otherwise the host's wiki menu item is turned off while the answer is hidden.
        if (flashcardsViewModel.answerShown) {
            showAnswer(false);
        } else {
            QuizFragment quizFragment = getQuizHost();
            if (quizFragment != null) {
                quizFragment.updateWikiMenu(false);
            }
        }
        // Checked after the answer step, so a card answered before recreation ends with input
        // turned off even after showAnswer has run.
        if (flashcardsViewModel.done) {
            setEnabledUnlessFinished(false);
        }
        return binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        // The list holds views of the hierarchy being destroyed, and onCreateView adds to it
        // again, so without clearing it would keep stale views.
        questionViews.clear();
        if (binding != null) {
            binding.buttonNo.setOnClickListener(null);
            binding.buttonYes.setOnClickListener(null);
            binding.buttonNext.setOnClickListener(null);
            binding.buttonShow.setOnClickListener(null);
            binding.buttonWiki.setOnClickListener(null);
            binding.buttonNo.animate().cancel();
            binding.buttonYes.animate().cancel();
            binding.buttonNext.animate().cancel();
            binding.buttonShow.animate().cancel();
            binding = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void setInputEnabled(boolean enabled) {
        // The buttons that follow enabled depend on the stage: before the answer only Next and
        // Show, after it only No, Yes and Wiki; the other group is always made unclickable.
        if (binding == null) return;
        if (flashcardsViewModel.answerShown) {
            binding.buttonNext.setClickable(false);
            binding.buttonShow.setClickable(false);
            binding.buttonNo.setClickable(enabled);
            binding.buttonYes.setClickable(enabled);
            binding.buttonWiki.setClickable(enabled);
        } else {
            binding.buttonNext.setClickable(enabled);
            binding.buttonShow.setClickable(enabled);
            binding.buttonNo.setClickable(false);
            binding.buttonYes.setClickable(false);
            binding.buttonWiki.setClickable(false);
        }
    }

    public final void markAnswered(int result) {
        // done is set before anything else, so a second call, such as a repeated tap, returns here
        // and the result is reported at most once.
        if (flashcardsViewModel.done) return;
        flashcardsViewModel.done = true;
        setEnabledUnlessFinished(false);
        // Without a host, the card is still marked done and locked, but no result reaches the
        // game.
        final QuizFragment parent = getQuizHost();
        if (parent != null) {
            final QuizScreenViewModel viewModel = parent.viewModel;
            // The result goes to the game's current question, not to this fragment's own, and only
            // while the screen is not finished and a question exists; the floating text and the
            // interrupt follow either way.
            if (!viewModel.isFinished()) {
                final QuizGame quiz = viewModel.quiz;
                final Question actualQuestion = quiz.question;
                if (actualQuestion != null) {
                    quiz.onAnswered(actualQuestion, result);
                }
            }
            parent.showFloatingText(true, false, null);
            parent.interrupt(true);
        }
    }

    public final void showAnswer(boolean animateButtons) {
        // Set before the binding check, so the stage is kept even with no view, and the next
        // onCreateView shows the answer.
        flashcardsViewModel.answerShown = true;
        if (binding == null) return;
        final Question question = flashcardsViewModel.question;
        if (question != null) {
            question.getEntry(0);
        }
        binding.buttonShow.setClickable(false);
        binding.buttonNext.setClickable(false);
        // The slide needs the buttons' parent as a View to measure its width; when it is not one,
        // or animateButtons is false, the buttons swap at once.
        if (animateButtons && binding.buttonShow.getParent() instanceof View) {
            final int layoutDirection = binding.getRoot().getLayoutDirection();
            final boolean rtl = layoutDirection == View.LAYOUT_DIRECTION_RTL;
            // The offset is the parent width signed by layout direction. For a 600 px parent in
            // left-to-right layout it is 600: Show and Next slide to -600, and Yes and No start at
            // 600 and end at 0. In right-to-left layout the signs flip.
            final float sign = rtl ? -1.0f : 1.0f;
            final float offset = sign * ((View) binding.buttonShow.getParent()).getWidth();
            // No and Yes stay unclickable while they slide in, so no answer can be given
            // mid-animation.
            binding.buttonNo.setClickable(false);
            binding.buttonYes.setClickable(false);

            binding.buttonYes.setVisibility(View.VISIBLE);
            binding.buttonNo.setVisibility(View.VISIBLE);

            binding.buttonShow.animate().translationX(-offset);
            binding.buttonNext.animate().translationX(-offset);

            binding.buttonYes.setTranslationX(offset);
            binding.buttonYes.animate().translationX(0);

            binding.buttonNo.setTranslationX(offset);
            binding.buttonNo.animate().translationX(0).setListener(
                    new AnimatorCallback(2, this)
            );
        } else {
            binding.buttonShow.setVisibility(View.INVISIBLE);
            binding.buttonNext.setVisibility(View.INVISIBLE);
            binding.buttonYes.setVisibility(View.VISIBLE);
            binding.buttonNo.setVisibility(View.VISIBLE);
        }

        for (View v : questionViews) {
            if (v != null) v.setVisibility(View.VISIBLE);
        }

        // The wiki link appears only for an entry with a wiki tag. In modes with allowReuse it
        // goes to the host's menu; otherwise, including when no game is found, it goes to the
        // in-card button, which is raised above its siblings and enabled.
        if (DelegatingHandler.hasWikiTag(flashcardsViewModel.getEntry())) {
            final QuizGame game = getQuizMode();
            if (game != null && ((QuizInfo) game.mode).allowReuse) {
                final QuizFragment quizParent = getQuizHost();
                if (quizParent != null) {
                    quizParent.updateWikiMenu(true);
                }
            } else {
                binding.buttonWiki.setVisibility(View.VISIBLE);
                binding.buttonWiki.bringToFront();
                binding.buttonWiki.setClickable(true);
                binding.buttonWiki.setEnabled(true);
            }
        }
    }

    @Nullable
    @Override
    public final Transition createEnterTransition(int duration) {
        // Targets the card by id rather than through the binding, so it can be built before the
        // view exists. Propagation is removed so the slide starts with no per-view delay, and its
        // length is fixed at 200 ms.
        final Transition exit = new Slide(Gravity.END);
        exit.addTarget(R.id.card_view);
        exit.setPropagation(null);
        exit.setDuration(200);
        exit.setInterpolator(decelerateInterpolator);
        final TransitionSet transition = new TransitionSet();
        transition.addTransition(exit);

        setEnterTransition(transition);
        return transition;
    }

    @Nullable
    @Override
    public final Transition createExitTransition(int duration, int startDelay, boolean toResultScreen) {
        // The targets come from the binding, so with no view there is nothing to animate and null
        // is returned.
        if (binding == null) return null;
        // The card and tmpView leave toward the start edge over a fixed 200 ms, speeding up as
        // they go.
        final Transition entry = new Slide(Gravity.START);
        entry.addTarget(binding.cardView);
        entry.addTarget(binding.tmpView);
        entry.setPropagation(null);
        entry.setDuration(200);
        entry.setInterpolator(accelerateInterpolator);

        // A positive start delay is set; zero or negative leaves the default.
        if (startDelay > 0) {
            entry.setStartDelay(startDelay);
        }
        setExitTransition(entry);
        return entry;
    }
}
