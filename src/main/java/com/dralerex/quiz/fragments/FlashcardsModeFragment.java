/*
 * Shows one flashcard of a quiz round. The card holds text from the question key, kept hidden
 * until showAnswer, and an image or map taken from the answer key. The FlashcardsState restored in
 * onCreate is read in onCreateView, which also reapplies the shown and answered flags after
 * recreation. showAnswer swaps the Show and Next buttons for Yes and No and reveals the hidden
 * views and the wiki button. submitAnswer records the result in the hosting QuizFragment's current
 * round and asks it to show the next question. Transitions slide the card in from the end and out
 * to the start.
 */
package com.dralerex.quiz.fragments;

import a.b.k.t;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionSet;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.quiz.core.Ids;
import app.quiz.core.Layouts;
import app.quiz.core.base.FlashcardsState;
import app.quiz.core.base.ModeFragment;
import app.quiz.core.base.ModeState;
import app.quiz.core.base.QuizState;
import app.quiz.core.data.Entry;
import app.quiz.core.data.GeoPoint;
import app.quiz.core.data.Question;
import app.quiz.core.data.Round;
import app.quiz.core.data.Wiki;
import app.quiz.core.util.MapImages;

import com.dralerex.quiz.views.ScalableTextView;

import java.util.ArrayList;
import java.util.List;

public class FlashcardsModeFragment extends ModeFragment {
  public FlashcardsState modeState;
  public Unbinder unbinder;
  /**
   * Holds views that stay invisible until showAnswer makes them visible; onCreateView fills it and
   * onDestroyView empties it, so it never outlives the bound views.
   */
  public final List<View> revealViews = new ArrayList<>(4);

  public static final Interpolator ENTER_INTERPOLATOR = new DecelerateInterpolator();
  public static final Interpolator EXIT_INTERPOLATOR = new AccelerateInterpolator();


  @BindView(Ids.card_view) public CardView mCardView;
  @BindView(Ids.tmp_view) public View mTmpView;

  @BindView(Ids.button_no)   public Button mButtonNo;
  @BindView(Ids.button_yes)  public Button mButtonYes;
  @BindView(Ids.button_next) public Button mButtonNext;
  @BindView(Ids.button_show) public Button mButtonShow;
  @BindView(Ids.button_wiki) public Button mButtonWiki;




  @Override
  public void onDestroyView() {
    // The list holds views from the hierarchy being destroyed, so it is cleared before unbinding.
    revealViews.clear();

    mButtonNo.animate().cancel();
    mButtonYes.animate().cancel();
    mButtonNext.animate().cancel();
    mButtonShow.animate().cancel();

    unbinder.unbind();
    unbinder = null;
    super.onDestroyView();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(Layouts.fragment_flashcards_mode, container, false);
    unbinder = ButterKnife.bind(this, view);

    // modeState comes from onCreate, so onCreate must already have run.
    Question deck = modeState.question;
    Entry entry = deck != null ? deck.getEntry(0) : null;
    // With no entry or card, nothing is inflated into the card, but the saved flags below are
    // still applied.
    if (entry == null || mCardView == null) {
      t.b("question == null || entry == null", new Object[0]);

      /** Disable all answer buttons */
      setAnswerable(false);

    } else {
      // attachToRoot is true, so the card layout becomes a child of mCardView and is searched
      // below.
      inflater.inflate(Layouts.card_layout, mCardView, true);

      ViewGroup cardView = mCardView;

      String questionKey = deck.questionKey;
      String answerKey   = deck.answerKey;

      ImageView image = cardView.findViewById(Ids.question_image);
      ScalableTextView text  = cardView.findViewById(Ids.question_text);
      // The branch is chosen by the answer key's type. Types 1 and 5 both load a resource id, and
      // 5 also fits it with CENTER_INSIDE. Type 4 draws a map only when the value is a GeoPoint.
      // Any other type leaves the image untouched.
      int questionType = entry.getType(answerKey);

      switch (questionType) {
        case 1: {
          int value = entry.getResId(answerKey);
          loadImage(value, image, true);
          break;
        }

        case 5: {
          image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
          int id = entry.getResId(answerKey);
          loadImage(id, image, true);
          break;
        }

        case 4: {
          Object location = entry.getValue(answerKey);
          if (location instanceof GeoPoint) {
            MapImages.showLocation((GeoPoint) location, image, 0);
          }
          break;
        }
      }

      // The question text is hidden and queued in revealViews, so showAnswer is the only place
      // that shows it.
      bindText(text, entry, questionKey);
      if (text != null) {
        revealViews.add(text);
        text.setVisibility(View.INVISIBLE);
      }
    }

    // After recreation, the state restored in onCreate decides what is shown. answerShown reveals at
    // once, and answered keeps the answer buttons off.
    if (modeState.answerShown) {
      // Answer already shown, reveal it without animation
      showAnswer(false);
    }

    if (modeState.answered) {
      // Answered, disable all answer buttons
      setAnswerable(false);
    }

    return view;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    modeState = restoreState(FlashcardsState.class, savedInstanceState);
  }




  /**
   * The answered flag is set before the host check, so a second call never records twice even when
   * no host was found. The result is recorded only while the quiz is unfinished and a current
   * question exists, but onAnswered and showNext run whenever a host exists.
   */
  public final void submitAnswer(int result) {
    ModeState state = this.modeState;
    if (state.answered) {
      return;
    }
    state.answered = true;
    setAnswerable(false);

    QuizFragment host = getQuizFragment();
    if (host == null) {
      return;
    }

    QuizState fragmentState = host.quizState;
    if (!fragmentState.isFinished()) {
      Round roundState = fragmentState.round;
      Question question = roundState.currentQuestion;
      if (question != null) {
        roundState.recordAnswer(question, result);
      }
    }

    host.onAnswered(true, null);
    host.showNext();
  }


  @Override
  public void setButtonsEnabled(boolean enabled) {
    // A null unbinder means the view is gone or not yet bound, so the button fields cannot be
    // used.
    if (unbinder == null) {
      return;
    }

    // Only one button group responds at a time. For example, with enabled true and answerShown
    // false, Next and Show become clickable while No, Yes and Wiki stay unclickable.
    if (modeState.answerShown) {
      mButtonNext.setClickable(false);
      mButtonShow.setClickable(false);

      mButtonNo.setClickable(enabled);
      mButtonYes.setClickable(enabled);
      mButtonWiki.setClickable(enabled);

    } else {
      mButtonNext.setClickable(enabled);
      mButtonShow.setClickable(enabled);

      mButtonNo.setClickable(false);
      mButtonYes.setClickable(false);
      mButtonWiki.setClickable(false);
    }
  }

  public final void showAnswer(boolean animate) {
    // The flag is set first so that later setButtonsEnabled calls pick the Yes/No group.
    modeState.answerShown = true;

    mButtonShow.setClickable(false);
    mButtonNext.setClickable(false);

    // The animated path needs the parent's width. With a width of 400 px, Next slides to -400
    // while Yes and No start at +400 and slide to 0. Yes and No become clickable only when No's
    // animation ends, and the null checks cover a view that was unbound before then.
    if (animate && mButtonShow.getParent() instanceof View) {
      float width = ((View) mButtonShow.getParent()).getWidth();
            mButtonNo.setClickable(false);
           mButtonYes.setClickable(false);

            mButtonYes.setVisibility(View.VISIBLE);
             mButtonNo.setVisibility(View.VISIBLE);
           mButtonShow.setVisibility(View.INVISIBLE);

      mButtonNext.animate().translationX(-width);
            mButtonYes.setTranslationX(width);
      mButtonYes.animate().translationX(0.0f);
             mButtonNo.setTranslationX(width);
      mButtonNo.animate().translationX(0.0f)
          .setListener(
              new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator ignored) {
                  Button nextButton = mButtonShow;
                  if (nextButton != null) {
                    nextButton.setVisibility(View.INVISIBLE);
                  }
                  nextButton = mButtonNext;
                  if (nextButton != null) {
                    nextButton.setVisibility(View.INVISIBLE);
                  }
                  nextButton = mButtonNo;
                  if (nextButton != null) {
                    nextButton.setClickable(true);
                  }
                  nextButton = mButtonYes;
                  if (nextButton != null) {
                    nextButton.setClickable(true);
                  }
                }
              }
          );
    } else {
      // The instant path, used when restoring a shown answer, only swaps visibility and leaves
      // Yes/No clickability as it was.
      mButtonShow.setVisibility(View.INVISIBLE);
      mButtonNext.setVisibility(View.INVISIBLE);
      mButtonYes.setVisibility(View.VISIBLE);
      mButtonNo.setVisibility(View.VISIBLE);
    }

    for (View v : revealViews) {
      if (v != null) {
        v.setVisibility(View.VISIBLE);
      }
    }

    // The wiki button appears only when the first question entry has an article, and it is raised
    // above the other buttons so it receives taps.
    if (Wiki.hasArticle(modeState.getQuestionEntry(0))) {
      mButtonWiki.setVisibility(View.VISIBLE);
      mButtonWiki.bringToFront();
      mButtonWiki.setClickable(true);
      mButtonWiki.setEnabled(true);
    }
  }


  /**
   * Get the transition that will be applied on enter.
   */
  @Override
  public Transition createEnterTransition(int viewType, int y) {
    // Targeting the card by id works before the views are bound; null propagation gives every
    // target the same timing, 200 ms.
    Transition slide = new Slide(Gravity.END).addTarget(Ids.card_view);
    slide.setPropagation(null);
    slide.setDuration(200);
    slide.setInterpolator(ENTER_INTERPOLATOR);

    TransitionSet set = new TransitionSet().addTransition(slide);
    // A positive y is used as the start delay in milliseconds; zero or below starts at once.
    if (y > 0) {
      set.setStartDelay(y);
    }

    setEnterTransition(set);

    return set;
  }

  /**
   * Get the transition that will be applied on exit.
   */
  @Override
  public Transition createExitTransition(int viewType, int y, boolean animated) {
    // The targets below are the bound view instances, so no transition is built once the view is
    // gone.
    if (unbinder == null) {
      return null;
    }

    Transition slide = new Slide(Gravity.START)
        .addTarget(mCardView)
        .addTarget(mTmpView);


    slide.setPropagation(null);
    slide.setDuration(200);
    slide.setInterpolator(EXIT_INTERPOLATOR);

    if (y > 0) {
      slide.setStartDelay(y);
    }

    setExitTransition(slide);

    return slide;
  }
}
