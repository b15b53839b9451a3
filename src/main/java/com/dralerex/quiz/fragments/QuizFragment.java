/*
 * Hosts one quiz mode: it builds toolbar widgets chosen from the session's options, shows each
 * question as a child fragment tagged "child-fragment" inside the question container, and swaps in
 * a game over or mode complete screen when the session ends. Answers arrive through onAnswer,
 * which updates hints, lives and the clock in QuizViewModel, and LiveData observers then redraw
 * the toolbar widgets. Screen changes are not made directly: they are queued as bits in
 * pendingEvents and run by dispatchEvents from the main-thread Handler once the fragment is
 * started and the child is not busy. Queued bits survive recreation through the saved bundle, and
 * an ad may be shown between questions before the queued advance runs.
 */
package com.dralerex.quiz.fragments;

import a.b.k.t;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.quiz.core.AppConfig;
import app.quiz.core.R;
import app.quiz.core.Sounds;
import app.quiz.core.ToolbarHost;
import app.quiz.core.ads.AdController;
import app.quiz.core.ads.AdTimer;
import app.quiz.core.data.Category;
import app.quiz.core.data.Session;
import app.quiz.core.data.Stats;
import app.quiz.core.dialogs.HintsDialog;
import app.quiz.core.events.ResetProgressEvent;
import app.quiz.core.model.Question;
import app.quiz.core.model.QuizMode;
import app.quiz.core.model.QuizSession;
import app.quiz.core.ui.AnswerListener;
import app.quiz.core.ui.BaseFragment;
import app.quiz.core.ui.ChildFragment;
import app.quiz.core.ui.ModeFragment;
import app.quiz.core.ui.QuestionFragment;
import app.quiz.core.ui.QuizViewModel;
import app.quiz.core.ui.RemoveViewListener;
import app.quiz.core.util.Texts;
import app.quiz.core.widget.TimerView;

import com.dralerex.quiz.views.BoundedLinearLayout;
import com.dralerex.quiz.views.Label;
import com.dralerex.quiz.views.UniformLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QuizFragment extends BaseFragment implements AnswerListener {

    /**
     * Bits ORed into pendingEvents. dispatchEvents handles one of them per run, in the order mode
     * complete, game over, show toolbar, advance; only the show-toolbar branch can go on to handle
     * another bit before the rest are cleared.
     */
    private static final int EVENT_ADVANCE = 1;
    private static final int EVENT_GAME_OVER = 2;
    private static final int EVENT_MODE_COMPLETE = 4;
    private static final int EVENT_SHOW_TOOLBAR = 8;

    /**
     * Bundle key under which pendingEvents is saved and restored, so a queued screen change
     * survives recreation.
     */
    private static final String KEY_EVENTS = "key-events";
    private static final String EXTRA_MODE_NAME = "quiz-mode-name";
    /**
     * Tag of the single child fragment in question_container; getChildFragment and every replace
     * transaction use it, so the current question or end screen is found only by this tag.
     */
    private static final String FRAGMENT_TAG = "child-fragment";

    /**
     * Flag constants for feature modes
     */
    private static final int FLAG_HINT = 1;
    private static final int FLAG_TITLE = 2;
    /**
     * FLAG_HEARTS is set only for untimed sessions with lives and FLAG_TIMER only for timed ones,
     * so modeFlags never holds both.
     */
    private static final int FLAG_HEARTS = 4;
    private static final int FLAG_EXTRA_HINTS = 8;
    private static final int FLAG_SCORE = 32;
    private static final int FLAG_TIMER = 16;

    public QuizViewModel quizState;
    public Unbinder unbinder;

    @BindDimen public int mSmallestFontSize;
    @BindDimen public int mMediumFontSize;
    @BindDimen public int mLargeFontSize;
    @BindDimen public int mToolbarContentPadding;
    @BindDimen public int mToolbarHintsPadding;

    @BindView public FrameLayout mQuestionContainer;

    public Drawable heartFilled;
    public Drawable heartEmpty;
    public Drawable hintIcon;

    /**
     * Bitwise OR of the FLAG_ constants, fixed in onCreate; a value of exactly FLAG_TITLE means a
     * title-only mode, for which onCreateView builds no toolbar content.
     */
    public int modeFlags;

    public ProgressBar progressBar;
    public Label hintsLabel;
    public Label scoreLabel;
    public UniformLayout heartsLayout;
    public UniformLayout hintsLayout;
    public TimerView timerView;
    public ToolbarHost host;

    public final Handler handler = new Handler();
    /**
     * EVENT_ bits waiting for dispatchEvents; zero means nothing is queued.
     */
    public int pendingEvents;
    /**
     * Number of filled hearts and of visible hint icons currently drawn; updateHearts and
     * updateHints animate only the difference between these and the new LiveData value, then store
     * the new value.
     */
    public int heartsShown;
    public int hintsShown;
    /**
     * tickRunnable dispatches with fromNext false, which waits while the child is busy and
     * advances with a transition; nextRunnable passes true, which skips the busy check and
     * replaces the child without a transition.
     */
    public Runnable tickRunnable = () -> dispatchEvents(false);
    public Runnable nextRunnable = () -> dispatchEvents(true);

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // host stays null when the activity does not implement ToolbarHost; onCreateView then
        // builds no toolbar, progress bar or observers.
        if (context instanceof ToolbarHost) {
            host = (ToolbarHost) context;
        }
    }

    @Override public void onDetach() {
        super.onDetach();
        host = null;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The mode name argument and the saved state go into QuizViewModel.Factory, so arguments
        // must be set before this runs.
        quizState = t.a
                (this, new QuizViewModel.Factory(getArguments().getString(EXTRA_MODE_NAME), savedInstanceState))
                .a(QuizViewModel.class
        );

        QuizSession session = quizState.session;
        // Example: a timed mode with hints and a score gives FLAG_HINT | FLAG_SCORE = 33 here, and
        // FLAG_TIMER below makes it 49.
        modeFlags =
                (session.hasOption(Question.Option.SHOW_HINTS) ? FLAG_HINT : 0) |
                (session.hasOption(Question.Option.SHOW_TITLE) ? FLAG_TITLE : 0) |
                (((QuizMode) session.mode).showScore ? FLAG_SCORE : 0) |
                (!session.isTimed() && session.getMaxLives() > 0 ? FLAG_HEARTS : 0) |
                (session.hasOption(Question.Option.SHOW_EXTRA_HINTS) ? FLAG_EXTRA_HINTS : 0);

        if (session.isTimed()) {
            modeFlags |= FLAG_TIMER;
        }

        if (savedInstanceState != null) {
            // Bits queued before recreation are restored here and re-posted in onResume.
            pendingEvents = savedInstanceState.getInt(KEY_EVENTS, 0);
        }

        // Registered for the whole fragment lifetime and unregistered in onDestroy;
        // onResetProgress receives events from here on.
        EventBus.getDefault().register(this);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_quiz, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        if (host != null) {
            QuizSession session = quizState.session;

            int n = modeFlags;
            // Any flag combination other than exactly FLAG_TITLE, including none, builds one row
            // of widgets from left to right: hints label or placeholder, title, score, hearts,
            // extra hints, timer.
            if (n != FLAG_TITLE) {
                final Context context = requireContext();
                final BoundedLinearLayout.Options p = new BoundedLinearLayout.Options(0);
                p.padding = mToolbarContentPadding;
                p.gravity = Gravity.START;
                final BoundedLinearLayout layout = new BoundedLinearLayout(context, p);

                if ((n & FLAG_HINT) != 0)  {
                    final Label.Options o = new Label.Options(null);
                    o.minTextSize = mSmallestFontSize;
                    o.maxTextSize = mMediumFontSize;
                    o.sampleText = "000000000000000";
                    final Drawable icon = AppCompatResources.getDrawable(context, R.drawable.icon_hint);
                    final Drawable plus = AppCompatResources.getDrawable(context, R.drawable.icon_plus);
                    o.icon = icon;
                    o.badge = plus;
                    o.iconPadding = mToolbarHintsPadding;
                    hintsLabel = new Label(context, o );
                    hintsLabel.setBackgroundResource(R.drawable.hints_background);
                    hintsLabel.setPadding(
                            mToolbarHintsPadding, mToolbarHintsPadding,
                            mToolbarHintsPadding, mToolbarHintsPadding);

                    final BoundedLinearLayout.LayoutParams q =
                            new BoundedLinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    40);
                    q.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                    q.bounded = true;
                    layout.addView(hintsLabel, q);
                } else {
                    hintsLabel = null;
                    // With neither hints label nor title, an empty Space is added in the hints
                    // label's place with the same 40 argument and bounded flag.
                    if ((n & FLAG_TITLE) == 0) {
                        Space space = new Space(context);
                        final BoundedLinearLayout.LayoutParams q = new BoundedLinearLayout.LayoutParams(
                                0, 0, 40);
                        q.bounded = true;
                        layout.addView(space, q);
                    }
                }


                if ((n & FLAG_TITLE) != 0) {
                    final String title = Texts.getTitle(context, session.mode.titleRes);
                    Label.Options o = new Label.Options(title);
                    o.minTextSize = mSmallestFontSize;
                    o.maxTextSize = mLargeFontSize;
                    o.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                    final Label label = new Label(context, o);
                    final BoundedLinearLayout.LayoutParams q =
                            new BoundedLinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    0);
                    q.gravity = Gravity.CENTER;
                    layout.addView(label, q);
                }

                if ((n & FLAG_SCORE) != 0) {
                    Label.Options o = new Label.Options(null);
                    o.minTextSize = mSmallestFontSize;
                    o.maxTextSize = mLargeFontSize;
                    o.sampleText = "000000000000000";
                    o.gravity = Gravity.CENTER;
                    scoreLabel = new Label(context, o);
                    final BoundedLinearLayout.LayoutParams q =
                            new BoundedLinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    0);
                    q.gravity = Gravity.CENTER;
                    layout.addView(scoreLabel, q);
                } else {
                    scoreLabel = null;
                }

                if ((n & FLAG_HEARTS) != 0) {
                    UniformLayout.Options o = new UniformLayout.Options();
                    o.spacing = 2;
                    heartsLayout = new UniformLayout(context, o);
                    // Drawables are loaded once and kept across view recreation until onDestroy
                    // clears them.
                    if (heartFilled == null) {
                        heartFilled = AppCompatResources.getDrawable(requireContext(), R.drawable.icon_heart);
                    }
                    if (heartEmpty == null) {
                        heartEmpty = AppCompatResources.getDrawable(requireContext(), R.drawable.icon_heart_border);
                    }
                    heartsLayout.removeAllViews();

                    final int max = quizState.session.getMaxLives();
                    final int current = quizState.session.lives;
                    // Hearts fill from the left: with max 3 and lives 1, child 0 gets the filled
                    // icon and children 1 and 2 the border icon.
                    for (int i = 0; i < max; i++) {
                        AppCompatImageView image = new AppCompatImageView(requireContext());
                        Drawable drawable = i < current ? heartFilled : heartEmpty;
                        image.setImageDrawable(drawable);
                        heartsLayout.addView(image);
                    }
                    // Records what was just drawn, so the first lives update animates only real
                    // changes.
                    heartsShown = current;
                    final BoundedLinearLayout.LayoutParams q =
                            new BoundedLinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    40);
                    q.gravity = Gravity.CENTER;
                    q.bounded = true;
                    layout.addView(heartsLayout, q);
                } else {
                    heartsLayout = null;
                }

                if ((n & FLAG_EXTRA_HINTS) != 0) {
                    UniformLayout.Options
                            o = new UniformLayout.Options();
                    o.spacing = 2;
                    hintsLayout = new UniformLayout(context, o);
                    if (hintIcon == null) {
                        hintIcon = AppCompatResources.getDrawable(requireContext(), R.drawable.icon_hint);
                    }
                    hintsLayout.removeAllViews();

                    final int max = ((QuizMode) quizState.session.mode).maxExtraHints;
                    final int current = quizState.getExtraHintCount();
                    // Hint icons fill from the right: icon i stays visible when max - i - 1 <
                    // current, so with max 5 and current 2 only children 3 and 4 show. updateHints
                    // uses the same right-to-left indexing.
                    for (int i = 0; i < max; i++) {
                        AppCompatImageView image = new AppCompatImageView(requireContext());
                        image.setImageDrawable(hintIcon);
                        if (max - i - 1 >= current) {
                            image.setVisibility(View.INVISIBLE);
                        }
                        hintsLayout.addView(image);
                    }
                    hintsShown = current;
                    final BoundedLinearLayout.LayoutParams q =
                            new BoundedLinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    40);
                    q.gravity = Gravity.CENTER;
                    q.bounded = true;
                    layout.addView(hintsLayout, q);
                } else {
                    hintsLayout = null;
                }

                if ((n & FLAG_TIMER) != 0) {
                    final Context context1 = requireContext();
                    timerView = new TimerView(context1);
                    timerView.animationDuration = 200;
                    timerView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    TextView timerText = timerView;
                    int style = R.style.TimerText;
                    // setTextAppearance(int) exists only from API 23; older versions need the
                    // overload taking a Context.
                    if (Build.VERSION.SDK_INT >= 23) {
                        timerText.setTextAppearance(style);
                    } else {
                        timerText.setTextAppearance(timerText.getContext(), style);
                    }
                    final BoundedLinearLayout.LayoutParams q =
                            new BoundedLinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    40);
                    q.gravity = Gravity.CENTER;
                    q.bounded = true;
                    layout.addView(timerView, q);
                } else {
                    timerView = null;
                }

                host.setToolbarContent(layout, Gravity.CENTER);
            }

            if (quizState.showsProgress()) {
                progressBar = host.getProgressBar();
                if (progressBar != null) {
                    // The host's progress bar gets the question count as its max and the session
                    // index as its position.
                    progressBar.setMax(session.getQuestionCount());
                    progressBar.setProgress(session.index);
                    host.setProgressVisible(true);
                }
            }

            if (timerView != null) {
                // When the timer runs out during play, the session is marked finished and timed
                // out; isComplete(true) then chooses between the mode complete screen and game
                // over, both queued with no delay.
                timerView.setListener(timer -> {
                    if (!quizState.isGameOver()) {
                        quizState.timeFlag = true;
                        quizState.session.finished = true;
                        if (quizState.isComplete(true)) {
                            scheduleEvent(EVENT_MODE_COMPLETE, 0);
                        } else {
                            scheduleEvent(EVENT_GAME_OVER, 0);
                        }
                        Sounds.play(R.raw.timer);
                    }
                });
            }

            if (hintsLabel != null) {
                // Each observer is bound to the view lifecycle and re-reads its widget field,
                // because onDestroyView nulls these fields.
                Stats.instance.hints.observe(getViewLifecycleOwner(), initialHints -> {
                    Label label=hintsLabel;
                    if (label!=null){
                        label.setText(String.valueOf(initialHints));
                    }
                });
                hintsLabel.setClickable(true);
                hintsLabel.setFocusable(true);

                hintsLabel.setOnClickListener(view -> {
                    FragmentManager fragmentManager = getFragmentManager();
                    // Checking for an existing "dialog" fragment stops repeated taps from stacking
                    // several hints dialogs.
                    if (fragmentManager != null && fragmentManager.findFragmentByTag("dialog") == null) {
                        HintsDialog
                                .newInstance(false).show(fragmentManager, "dialog");
                        Sounds.play(R.raw.button);
                    }
                });
            }

            if (progressBar != null) {
                quizState.progress.observe(getViewLifecycleOwner(), (Integer place) -> {
                    ProgressBar bar=progressBar;
                    if (bar!=null){
                        bar.setProgress(place);
                    }
                });
            }

            if (scoreLabel != null) {
                // scoreLabel shows progressIndex, the 1-based question number set in
                // advanceQuestion.
                quizState.progressIndex.observe(getViewLifecycleOwner(), (Integer score) -> {
                    Label label=scoreLabel;
                    if (label!=null){
                        label.setText(String.valueOf(score));
                    }
                });
            }

            if (heartsLayout != null) {
                quizState.lives.observe(getViewLifecycleOwner(), this::updateHearts);
            }

            if (hintsLayout != null) {
                quizState.extraHints.observe(getViewLifecycleOwner(), this::updateHints);
            }

        }

        return rootView;
    }

    /**
     * Lives gained refill their hearts at once, cancelling any running loss animation and
     * restoring the scale. Each lost heart pulses to 1.2x over 200 ms and back over 100 ms before
     * the empty icon is swapped in. Example: heartsShown 3 and current 1 animates children 1 and
     * 2.
     */
    public final void updateHearts(int current) {
        if (heartsLayout != null) {
            for (int i = heartsShown; i < current; i++) {
                View child = heartsLayout.getChildAt(i);
                if (child instanceof ImageView) {
                    ImageView heart = (ImageView) child;
                    heart.animate().cancel();
                    heart.setScaleX(1.0f);
                    heart.setScaleY(1.0f);
                    heart.setImageDrawable(heartFilled);
                }
            }

            for (int i = current; i < heartsShown; i++) {
                View child = heartsLayout.getChildAt(i);
                if (child instanceof ImageView) {
                    ImageView heart = (ImageView) child;
                    heart.animate().scaleX(1.2f).scaleY(1.2f).setDuration(200).withEndAction(() ->
                            heart.animate().scaleX(1f).scaleY(1f).setDuration(100).withEndAction(() ->
                                    heart.setImageDrawable(heartEmpty)
                            )
                    );
                }
            }
        }

        heartsShown = current;
    }

    /**
     * Hint number i sits in child count - i - 1, matching the right-to-left layout built in
     * onCreateView. Regained hints reappear at once at full scale; lost ones are handled from the
     * highest number down.
     */
    public final void updateHints(int current) {

        if (hintsLayout != null) {
            final int count = hintsLayout.getChildCount();

            int offset = 0;
            for (int i = hintsShown; i < current; i++) {
                View view = hintsLayout.getChildAt( count - i - 1);
                if (view != null) {
                    view.animate().cancel();
                    view.setScaleX(1.0f);
                    view.setScaleY(1.0f);
                    view.setVisibility(View.VISIBLE);
                }
            }

            // Hints that were used shrink away one after another
            for (int i = hintsShown - 1; i >= current; i--) {
                View view = hintsLayout.getChildAt( count - i- 1);
                if (view != null) {
                    // Each lost icon grows to 1.3x and shrinks to 0.1x, 100 ms each, then turns
                    // invisible. The start delay grows by 50 ms per icon: with hintsShown 3 and
                    // current 1, hint 2 (child count - 3) starts at once and hint 1 (child count -
                    // 2) after 50 ms.
                    view.animate().scaleX(1.3f).scaleY(1.3f).setStartDelay(offset).setDuration(100).withEndAction(() ->
                            view.animate().scaleX(0.1f).scaleY(0.1f).setDuration(100).withEndAction(() ->
                                    view.setVisibility(View.INVISIBLE)
                            )
                    );
                }
                offset += 50;
            }
        }

        hintsShown = current;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        // After recreation the fragment manager restores the tagged child, so a first question is
        // shown, with no transition, only when no child exists yet.
        if (getChildFragmentManager().findFragmentByTag(FRAGMENT_TAG) == null) {
            advanceQuestion(true);
        }
    }

    @Override public void onResume() {
        super.onResume();

        // If the session no longer contains the question last shown, the model is reset, the quiz
        // starts again at its current question and any queued events are discarded.
        if (quizState != null &&
                quizState.session.findQuestion(quizState.shownQuestionId) == null) {
            quizState.reset();
            advanceQuestion(true);
            pendingEvents = 0;
        }

        // The show-toolbar bit is dropped on resume, so an ad queued before a pause is not
        // attempted again; the remaining bits are dispatched through nextRunnable, which skips the
        // busy check.
        pendingEvents &= ~EVENT_SHOW_TOOLBAR;
        if (pendingEvents != 0) {
            handler.postDelayed(nextRunnable, 0);
        }

        quizState.updateTimer(timerView);

        // While resumed, the ad controller holds timerListener, whose callback posts tickRunnable;
        // onPause detaches it.
        final AdController in = getAdController();
        if (in != null) {
            in.listener = timerListener;
        }

    }

    @Override public void onPause() {
        super.onPause();
        // Removing every callback stops dispatch while paused; pendingEvents keeps its bits for
        // onResume.
        handler.removeCallbacksAndMessages(null);
        if (timerView != null) {
            timerView.stop();
        }

        final AdController in = getAdController();
        if (in != null) {
            in.listener = null;
        }
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        // The same bundle reaches QuizViewModel.Factory in onCreate; progress-index is written
        // only when the LiveData holds a value.
        outState.putBoolean("initial-completion-status", quizState.initialCompletionStatus);
        outState.putBoolean("time-flag", quizState.timeFlag);
        outState.putLong("start-time", quizState.startTime);
        outState.putInt("shown-question-id", quizState.shownQuestionId);
        Integer progressIndex = quizState.progressIndex.getValue();
        if (progressIndex != null) {
            outState.putInt("progress-index", progressIndex);
        }
        outState.putInt(KEY_EVENTS, pendingEvents);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
        unbinder = null;

        // The toolbar content is cleared and the progress bar hidden, handing both back to the
        // host.
        if (host != null) {
            host.setToolbarContent(null, 0);
            host.setProgressVisible(false);
        }

        if (timerView != null) {
            // The timer is stopped and its listener removed, so an expiry no longer reaches this
            // fragment.
            timerView.stop();
            timerView.setListener(null);
        }

        // With these fields null, the observers, updateHearts and updateHints skip their view
        // work.
        progressBar = null;
        hintsLabel = null;
        scoreLabel = null;
        heartsLayout = null;
        hintsLayout = null;
        timerView = null;
    }

    @Override public void onDestroy() {
        super.onDestroy();
        heartFilled = null;
        heartEmpty = null;
        hintIcon = null;
        // Pairs with the register call in onCreate; callbacks are removed again because events may
        // have been posted since onPause.
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
    }

    public final void showModeComplete() {
        // The completion flag is set before the guard, so it is recorded even when an end screen
        // is already in place; a ModeFragment child means that screen is showing and nothing more
        // is done.
        quizState.initialCompletionStatus = true;

        if (getChildFragment() instanceof ModeFragment) {
            return;
        }

        Session ctrl = quizState.session;

        ModeCompleteFragment
                fragment = new ModeCompleteFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_MODE_NAME, ctrl.mode.name);
        fragment.setArguments(args);

        startModeFragment(fragment, false);

        // create the transaction
        getChildFragmentManager().beginTransaction()
                .replace(R.id.question_container, fragment, FRAGMENT_TAG)
                .commit();

        // completedModes rises only when a new completion screen is committed.
        Stats.instance.completedModes++;
    }

    public final void showGameOver() {
        quizState.session.finished = true;

        if (getChildFragment() instanceof ModeFragment) {
            return;
        }

        Session params = quizState.session;

        GameOverFragment
                fragment = new GameOverFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_MODE_NAME, params.mode.name);
        fragment.setArguments(args);

        // The question fragment being replaced is told the quiz ended before the game over screen
        // takes its place.
        ChildFragment f = getChildFragment();

        QuestionFragment question = null;
        if (f instanceof QuestionFragment) {
            question = (QuestionFragment) f;
        }

        if (question != null) {
            question.onQuizEnd();
        }

        startModeFragment(fragment, true);

        // create the transaction
        getChildFragmentManager().beginTransaction()
                .replace(R.id.question_container, fragment, FRAGMENT_TAG)
                .commit();
    }

    /**
     * Gives the end screen a 400 ms enter transition and asks the current child, if any, for a 400
     * ms exit transition, passing 1500 instead of 0 as its second argument when gone is true, as
     * for game over. Overlap is switched off so the exit finishes before the enter starts.
     */
    public final void startModeFragment(ModeFragment fragment, boolean gone) {

        ChildFragment f = getChildFragment();

        fragment.prepareEnterTransition(400, 0, f != null ? f.createExitTransition(400, gone ? 1500 : 0, true) : null);

        fragment.setAllowEnterTransitionOverlap(false);
        fragment.setAllowReturnTransitionOverlap(false);
    }

    @Override public void onAnswer(boolean result, Rect rect) {

        /* Only count the answer while the question is still open and the game is not over */
        if (!(quizState.isAnswered() || quizState.isGameOver())) {

            // Start the clock on the first answer of a timed mode
            if (quizState.startTime <= 0 && quizState.session.isTimed()) {
                // The clock starts on the first answer of a timed mode, so a startTime of zero or
                // less marks a timer not yet started.
                quizState.startTime = SystemClock.elapsedRealtime();
            }

            if (result) {

            /* Award the question's hints and set the answered flag */
                Question q_i = quizState.session.getCurrentQuestion();
                if (q_i != null) {
                    // The question's hintReward goes both to the global Stats and to the model; a
                    // reward of zero or less adds nothing.
                    final int score = q_i.hintReward;
                    if (score > 0) {
                        Stats.instance.addHints(score);
                        quizState.addHints(score);
                    }
                    q_i.answered = true;
                }
            } else {

            /* Take the mode's time penalty off the time */
                if (quizState.session.isTimed() && (quizState.startTime -= ((QuizMode) quizState.session.mode).timePenalty) <= 0) {
                    // A wrong answer lowers startTime by timePenalty; if that reaches zero or
                    // below it is set to 1, so the check above does not take the clock for
                    // unstarted and restart it.
                    quizState.startTime = 1l;
                }

            /* Update hearts left */
                if (--quizState.session.lives < 0) {
                    quizState.session.lives = 0;
                }
                quizState.lives.setValue(quizState.session.lives);
            }
        }

        // From here the code runs for every answer, counted or not: the timer redraw, the game
        // over check and the penalty bubble.
        String text = "";

        // Set text in little bubble
        if (quizState.session.isTimed() && timerView != null) {

        /* Redraw the time */
            quizState.updateTimer(timerView);

            if (!result) {
                // The bubble shows the penalty in whole seconds, negated: a timePenalty of 5000
                // gives "-5", while anything under 1000 ms gives 0 and no bubble.
                final int delay = ((QuizMode) quizState.session.mode).timePenalty / 1000;
                if (delay > 0) {
                    text = String.valueOf(-delay);
                }
            }
        }

        if (quizState.isGameOver()) {
            scheduleEvent(EVENT_GAME_OVER, 0);
        }

        if (!text.isEmpty() && rect != null) {
            Context context = requireContext();
            final TextView textView = new TextView(context);
            textView.setTextColor(Color.RED);
            textView.setTextSize(40);
            textView.setText(text);
            textView.setGravity(Gravity.CENTER);
            textView.setTranslationX(rect.left);
            textView.setTranslationY(rect.top);

            final FrameLayout.LayoutParams
                    params = new FrameLayout.
                    LayoutParams(rect.right - rect.left, rect.bottom - rect.top);
            mQuestionContainer.addView(textView, params);

            // The bubble is placed at rect's top-left by translation and sized to rect, then
            // floats up a fifth of the container height, or 100 px when that comes to 1 or less,
            // fading out over 800 ms.
            int distance = mQuestionContainer.getMeasuredHeight() / 5;
            if (distance <= 1) {
                distance = 100;
            }
            textView.animate().translationYBy(-distance).alpha(0).setDuration(800).setListener(
                    new RemoveViewListener(this, textView));
        }
    }

    /**
     * Marks the current child as leaving and disables its controls, then ORs the bit in and posts
     * tickRunnable. Repeated calls merge their bits, and dispatchEvents clears them all together.
     */
    public final void scheduleEvent(int event, int delayMillis) {

        ChildFragment f = getChildFragment();
        if (f != null) {
            f.leaving = true;
            f.setControlsEnabled(false);
        }

        pendingEvents |= event;
        handler.postDelayed(tickRunnable, delayMillis);
    }

    public final ChildFragment getChildFragment() {
        return (ChildFragment) getChildFragmentManager().findFragmentByTag(FRAGMENT_TAG);
    }

    /**
     * Shows the next question, or the game over or mode complete screen when the quiz has ended.
     * @param fromStart true to show the question without a transition from the previous one
     */
    public final void advanceQuestion(boolean fromStart) {

        // Show game over etc. screen if dead
        if (quizState.isGameOver()) {
            showGameOver();
            return;
        }

        // Show the mode complete screen if all questions are done
        if (quizState.isComplete(false)) {
            showModeComplete();
            return;
        }

        QuizSession ctrModel = quizState.session;

        quizState.shownQuestionId = ctrModel.getCurrentQuestion().id;

        // progressIndex is 1-based: session index 0 shows as 1.
        quizState.progressIndex.setValue(quizState.session.index + 1);

        // Show new fragment
        final Question nextModel = ctrModel.getCurrentQuestion();

        QuestionFragment nextFragment;
        // Ordinal 0 and any above 5 fall to the default and get MultipleModeFragment; ordinals 2
        // and 3 share LettersModeFragment and differ only in hard-flag.
        switch (nextModel.type.ordinal()) {
            default:
            case 1:
                nextFragment = new MultipleModeFragment();
                nextFragment.initArguments(ctrModel, nextModel);
                break;
            case 3:
                nextFragment = new LettersModeFragment();
                nextFragment.initArguments(ctrModel, nextModel).putBoolean("hard-flag", true);
                break;
            case 2:
                nextFragment = new LettersModeFragment();
                nextFragment.initArguments(ctrModel, nextModel).putBoolean("hard-flag", false);
                break;
            case 4:
                nextFragment = new FlashcardsModeFragment();
                nextFragment.initArguments(ctrModel, nextModel);
                break;
            case 5:
                nextFragment = new SixModeFragment();
                nextFragment.initArguments(ctrModel, nextModel);
                break;
        }

        // From start the question appears with no transitions; otherwise a 490 ms enter transition
        // follows the current child's 490 ms exit, without overlap.
        if (!fromStart) {
            ChildFragment f = getChildFragment();

            nextFragment.prepareEnterTransition(490, 0,
                    f != null ? f.createExitTransition(490, 0, false) : null);

            nextFragment.setAllowEnterTransitionOverlap(false);
            nextFragment.setAllowReturnTransitionOverlap(false);
        }

        // create the transaction
        getChildFragmentManager().beginTransaction()
                .replace(R.id.question_container, nextFragment, FRAGMENT_TAG)
                .commit();

        // Hide the progress bar once the mode no longer shows it
        if (progressBar != null && !quizState.showsProgress()) {
            if (host != null) {
                host.setProgressVisible(false);
            }
            progressBar = null;
        }
    }

    public final boolean hasEvent(int event) {
        return (pendingEvents & event) != 0;
    }

    /**
     * Its one callback re-posts tickRunnable at once, so queued events resume when the ad
     * controller calls it.
     */
    public c.d.b.a.a.b_2 timerListener = new c.d.b.a.a.b_2() {
        @Override public void a() {
            handler.postDelayed(tickRunnable, 0);
        }
    };

    public final void dispatchEvents(boolean fromNext) {
        if (pendingEvents == 0) {
            return;
        }

        // Events run only when the fragment is at least started; a call from tickRunnable also
        // waits while the child is busy. Otherwise the check is retried every 20 ms through
        // tickRunnable, even when the call came from nextRunnable.
        boolean ready = getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        if (ready) {
            final ChildFragment f = getChildFragment();
            if (!fromNext && f != null && f.busy) {
                ready = false;
            }
        }
        if (!ready) {
            handler.postDelayed(tickRunnable, 20);
            return;
        }

        if (hasEvent(EVENT_MODE_COMPLETE)) {
            showModeComplete();
        } else if (hasEvent(EVENT_GAME_OVER)) {
            showGameOver();
        }
        else if (hasEvent(EVENT_SHOW_TOOLBAR)) {
            pendingEvents &= ~EVENT_SHOW_TOOLBAR;
            AdController q;
            final boolean dialogOpen = ((q = getAdController()) != null)
                    && (q.show());
            // No ad shown: one is loaded, further attempts are held off 30 seconds, and the
            // remaining bits are handled by calling this method again.
            if (!dialogOpen) {
                if (q != null) {
                    q.load();

                    // Don't try to show an ad again for 30 seconds
                    AdTimer.getInstance().nextShowTime = SystemClock.elapsedRealtime() + 30000;
                }
                dispatchEvents(fromNext);
                return;
            } else {
                // Ad shown: EVENT_ADVANCE stays queued, and the next question follows through
                // nextRunnable after 5 seconds or earlier through timerListener; the show time is
                // recorded and nextShowTime cleared.
                handler.postDelayed(nextRunnable, 5000);
                quizState.setAdAvailable(false);
                AdTimer timer = AdTimer.getInstance();
                timer.lastShownTime = SystemClock.elapsedRealtime();
                timer.nextShowTime = 0;
                return;
            }

        } else if (hasEvent(EVENT_ADVANCE)) {
            advanceQuestion(fromNext);
        }

        // Both runnables are removed and every bit cleared, so lower-priority bits queued with the
        // handled one are dropped: mode complete plus advance shows only the completion screen.
        handler.removeCallbacks(tickRunnable);
        handler.removeCallbacks(nextRunnable);
        pendingEvents = 0;
    }

    public void offerRetry() {
        QuizViewModel state = quizState;
        // An answered question is reverted, the progress and extra hints LiveData re-published and
        // retryCount lowered before the advance is queued.
        if (state.isAnswered()) {
            state.session.revertAnswer();
            state.progress.setValue(state.session.index);
            state.extraHints.setValue(state.getExtraHintCount());
            state.retryCount--;
        }

        // Decide whether an ad may be shown before the next question
        boolean showAd = false;
        if (!AppConfig.adFree && ((QuizMode) quizState.session.mode).adFrequency > 0
                && !quizState.isComplete(false)) {
            AdTimer timer = AdTimer.getInstance();
            long now = SystemClock.elapsedRealtime();
            // An ad is allowed once nextShowTime has passed and at least 5 minutes went by since
            // the last one; once retryCount drops to zero or below, 2 minutes are enough. Example:
            // 3 minutes after the last ad, with nextShowTime passed, an ad is offered only when
            // retryCount <= 0.
            if (now >= timer.nextShowTime && now - timer.lastShownTime >= 300000L) {
                showAd = true;
            } else if (quizState.retryCount <= 0) {
                long later = SystemClock.elapsedRealtime();
                showAd = later >= timer.nextShowTime && later - timer.lastShownTime >= 120000L;
            }
        }

        // EVENT_SHOW_TOOLBAR, when added, is handled by dispatchEvents before EVENT_ADVANCE.
        int result = EVENT_ADVANCE;
        if (showAd) {
            result |= EVENT_SHOW_TOOLBAR;
        }
        scheduleEvent(result, 0);
    }

    public void restart() {
        // Only queues an advance; the model is not reset here.
        scheduleEvent(EVENT_ADVANCE, 0);
    }

    @Subscribe public void onResetProgress(ResetProgressEvent event) {
        if (quizState != null) {
            Session session = quizState.session;
            Category category = event.category;
            // A null category resets every mode, otherwise only modes listed in the category;
            // queued events are dropped, and the next question is queued only while the fragment
            // is started.
            if (category == null || category.modeNames.contains(session.mode.name)) {
                quizState.reset();
                quizState.updateTimer(timerView);
                pendingEvents = 0;

                boolean ready = getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);

                if (ready) {
                    scheduleEvent(EVENT_ADVANCE, 0);
                }
            }
        }
    }

    @Override public int getCorrectCount() {
        if (modeFlags == FLAG_TITLE) {
            if (quizState != null) {
                return quizState.session.mode.titleRes;
            }
        }

        return 0;
    }

    @Override public String getTitle() {
        Bundle args = getArguments();
        // Falls back to "Quiz" when the fragment has no arguments.
        return args != null ? args.getString(EXTRA_MODE_NAME) : "Quiz";
    }

}
