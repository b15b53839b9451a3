/*
 * Runs one quiz session screen: it builds a custom toolbar header from bit flags worked out in
 * onCreate, swaps question, completion and result child fragments into the question container
 * under the tag "child-fragment", and moves the game forward through a bitmask of pending events.
 * Answer outcomes come in through showFloatingText, which updates lives, time and hints, and
 * through interrupt, which advances the game and decides whether an interstitial ad is due. Both
 * paths call postAdvance, which queues event bits on a main-thread Handler. processPendingEvents
 * then dispatches them once the fragment is started and no child transition is running. Game state
 * lives in QuizScreenViewModel and survives recreation through the saved-instance bundle.
 */
package app.quiz.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.BidiFormatter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.dralerex.maps.R;
import com.dralerex.quiz.views.BoundedLinearLayout;
import com.dralerex.quiz.views.Label;
import com.dralerex.quiz.views.LabelAttributes;
import com.dralerex.quiz.views.UniformLayout;

import ads.AdManager;
import ads.AdTimer;
import ads.FullScreenCallback;
import anim.HideOnEndListener;
import app.binding.FragmentQuizBinding;
import app.view.BoundedLayoutAttributes;
import app.view.BoundedLayoutParams;
import app.view.CountdownView;
import config.AppConfig;
import game.MenuGroup;
import data.MenuRepository;
import data.QuizRepository;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import events.ResetProgressEvent;
import app.quiz.DataEntry;
import app.quiz.Question;
import app.quiz.QuizGame;
import app.quiz.QuizInfo;
import app.quiz.QuizOption;
import layout.UniformAttributes;
import app.debug.OnClickAction;
import ads.QuizHost;
import quiz.main.QuizMainActivity;
import quiz.main.SoundPlayer;
import util.TextHelper;
import types.QuestionTypes;
import support.DeveloperContact;
import app.widget.util.DelegatingHandler;

public class QuizFragment extends BaseQuizFragment implements ScreenInfo {
    public static final int FLAG_NONE = 0;
    /**
     * Pixel padding read from toolbar_hints_padding in onCreate; used both as the hint label's
     * padding on all sides and as its icon padding.
     */
    public int hintPadding;
    public QuizScreenViewModel viewModel;
    public QuizHost host;
    public ProgressBar progressBar;
    public UniformLayout heartsLayout;
    public UniformLayout hintLayout;
    public Label hintLabel;
    public Label counterLabel;
    public CountdownView timerView;
    /**
     * Number of filled heart icons drawn when the header was built; it starts equal to the game's
     * lives at that moment.
     */
    public int filledHearts;
    /**
     * Hint count used when the hint icons were drawn, so the visible icons match this value.
     */
    public int remainingHints;
    public MenuItem wikiMenuItem;
    // Bits: 1 = next question, 2 = result, 4 = completion, 8 = interstitial ad
    public int pendingEvents;
    public FragmentQuizBinding binding;
    /**
     * Header bits set in onCreate: 1 hint label, 2 title, 4 hearts, 8 hint icons, 16 countdown, 32
     * counter. A value of exactly 2 (title only) builds no custom header; getTitleRes then
     * supplies the toolbar title instead.
     */
    public int layoutFlags;
    /**
     * These drawables are loaded lazily in onCreateView, reused when the view is rebuilt, and
     * released in onDestroy.
     */
    public Drawable heartDrawable;
    public Drawable heartBorderDrawable;
    public Drawable hintDrawable;
    public int toolbarTextColor;
    public int smallTextSize;
    public int mediumTextSize;
    public int largeTextSize;
    public int contentPadding;
    /**
     * Every pending-event runnable is posted here. onPause and onDestroy remove all callbacks, so
     * nothing is posted while the fragment is not resumed.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posted by postAdvance, and reposted every 20 ms by processPendingEvents while dispatch has
     * to wait.
     */
    public final PendingEventsRunnable advanceRunnable = new PendingEventsRunnable(this, 0);
    /**
     * Posted immediately by onResume when event bits are still pending, and 20 seconds after an
     * interstitial ad is shown. processPendingEvents removes it after a dispatch.
     */
    public final PendingEventsRunnable timerRunnable = new PendingEventsRunnable(this, 1);
    /**
     * Set as the interstitial callback only between onResume and onPause.
     */
    public final FullScreenCallback timerCallback = new FullScreenCallback(this);
    /**
     * Remembers the last requested wiki state, so a menu created later by onCreateOptionsMenu
     * starts with the same state.
     */
    public boolean wikiEnabled = true;
    public int wrongAnswers;

    /**
     * Shows the completion screen. initialCompleted is set before the early return, so the toolbar
     * progress bar stays hidden even when a completion or result fragment is already the child and
     * nothing new is shown.
     */
    public final void showCompletionFragment() {
        this.viewModel.initialCompleted = true;
        if (getChildQuestion() instanceof QuizModeFragment) {
            return;
        }
        QuizGame quizState = this.viewModel.quiz;
        ModeCompleteFragment completionFragment = new ModeCompleteFragment();
        Bundle bundle = new Bundle();
        // The completion fragment finds its game through the mode name, which uses the same
        // argument key this fragment itself receives.
        bundle.putString("quiz-mode-name", quizState.getName());
        completionFragment.setArguments(bundle);
        addChildFragment(completionFragment, false);
        FragmentManager fmMgr = getChildFragmentManager();
        FragmentTransaction transaction = fmMgr.beginTransaction();
        transaction.replace(R.id.question_container, completionFragment, "child-fragment");
        transaction.commit();
        // The count of completion screens shown is persisted at once through the shared
        // repository.
        QuizRepository.instance.completionShownCount++;
        QuizRepository.instance.save(false);
    }

    /**
     * Order matters: a finished game goes to the result screen, and a game that can advance (the
     * win goal is reached) goes to the completion screen. Only otherwise is a question shown.
     * isRestore suppresses the enter and exit transitions.
     */
    public final void showNextQuestion(boolean isRestore) {
        if (this.viewModel.isCompleted()) {
            showResultFragment();
            return;
        }

        if (this.viewModel.canAdvance(false)) {
            showCompletionFragment();
            return;
        }

        QuizScreenViewModel vm = this.viewModel;
        QuizGame quiz = vm.quiz;
        // The id of the shown question is stored so onResume can check that the game still points
        // at it, either as the current or the previous question.
        vm.shownQuestionId = quiz.currentOrAdvance().questionId;
        // Progress is zero-based, so with progress 0 the counter publishes 1.
        vm.questionNumber.setValue(Integer.valueOf(quiz.progress + 1));
        Question question = quiz.question;
        updateWikiMenu(true);
        QuestionFragment fragment;
        // Question type ordinal selects the child: 1 multiple choice, 2 and 3 letters (with
        // hard-flag false and true), 4 flashcards, 5 six-mode, 6 match. Any other value falls back
        // to multiple choice.
        switch (QuestionTypes.ordinal(question.type)) {
            case 1:
                fragment = new MultipleChoiceFragment();
                fragment.createArguments(quiz, question);
                break;
            case 2:
                fragment = new LettersFragment();
                fragment.createArguments(quiz, question).putBoolean("hard-flag", false);
                break;
            case 3:
                fragment = new LettersFragment();
                fragment.createArguments(quiz, question).putBoolean("hard-flag", true);
                break;
            case 4:
                fragment = new FlashcardsModeFragment();
                fragment.createArguments(quiz, question);
                break;
            case 5:
                fragment = new SixModeFragment();
                fragment.createArguments(quiz, question);
                break;
            case 6:
                fragment = new MatchModeFragment();
                fragment.createArguments(quiz, question);
                break;
            default:
                fragment = new MultipleChoiceFragment();
                fragment.createArguments(quiz, question);
                break;
        }

        // For a live advance, the new question enters over 490 ms, chained to the outgoing child's
        // exit transition. Disabling overlap makes the exit finish before the enter starts.
        if (!isRestore) {
            ChildFragment activeChild = getChildQuestion();
            fragment.bindTransitions(490, activeChild != null ? activeChild.createExitTransition(490, 0, false) : null);
            fragment.setAllowReturnTransitionOverlap(false);
            fragment.setAllowEnterTransitionOverlap(false);
        }

        FragmentManager fmManager = getChildFragmentManager();
        FragmentTransaction fmTransaction = fmManager.beginTransaction();
        fmTransaction.replace(R.id.question_container, fragment, "child-fragment");
        fmTransaction.commit();

        // The progress bar condition is checked again after each question. Once it turns false,
        // the bar is hidden through the host and the reference is dropped, so later calls skip
        // this block.
        if (this.progressBar != null) {
            QuizScreenViewModel current = this.viewModel;
            QuizGame game = current.quiz;
            // Visible only with a win goal, before the first completion, and when the game is not
            // open-ended or is timed.
            boolean progressVisible = (game.hasWinGoal() && !current.initialCompleted && (!game.isOpenEnded() || game.isTimed()));
            if (!progressVisible) {
                QuizHost quizHost = this.host;
                if (quizHost != null) {
                    ((QuizMainActivity) quizHost).showProgress(false);
                }
                this.progressBar = null;
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // host stays null for an activity that is not a QuizHost, and onCreateView then builds no
        // toolbar header.
        if (context instanceof QuizHost) {
            this.host = (QuizHost) context;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The factory receives the saved bundle and the mode name. requireArguments throws if the
        // fragment was created without arguments.
        QuizScreenViewModelFactory factory = new QuizScreenViewModelFactory(savedInstanceState, this.requireArguments().getString("quiz-mode-name"));
        this.viewModel = new ViewModelProvider(this, factory).get(QuizScreenViewModel.class);
        Context ctx = this.requireContext();
        Resources res = ctx.getResources();
        this.toolbarTextColor = TextHelper.resolveColor(ctx, R.attr.toolbarTextColor, R.color.colorLightPrimaryDark);
        this.smallTextSize = res.getDimensionPixelSize(R.dimen.smallest_font_size);
        this.mediumTextSize = res.getDimensionPixelSize(R.dimen.medium_font_size);
        this.largeTextSize = res.getDimensionPixelSize(R.dimen.large_font_size);
        this.contentPadding = res.getDimensionPixelSize(R.dimen.toolbar_content_padding);
        this.hintPadding = res.getDimensionPixelSize(R.dimen.toolbar_hints_padding);
        QuizGame game = this.viewModel.quiz;
        QuizInfo mode = (QuizInfo) game.mode;
        // Example: an untimed game with hints shown, 3 lives and no title gives 1 | 4 = 5. A timed
        // game never gets hearts (4), even if it has lives, because it gets the countdown (16).
        int flags = 0;
        if (game.hasOption(QuizOption.SHOW_HINTS)) flags |= 1;
        if (game.hasOption(QuizOption.SHOW_TITLE)) flags |= 2;
        if (mode.showCounter) flags |= 32;
        if (!game.isTimed() && game.getMaxLives() > 0) flags |= 4;
        if (game.hasOption(QuizOption.SHOW_EXTRA_HINTS)) flags |= 8;
        if (game.isTimed()) flags |= 16;
        this.layoutFlags = flags;
        if (savedInstanceState != null) {
            // Event bits queued before a configuration change are restored here and replayed in
            // onResume.
            this.pendingEvents = savedInstanceState.getInt("key-events", 0);
        }
        this.setHasOptionsMenu(mode.hasMenu);
        // Registered here and unregistered in onDestroy, so reset events reach the fragment for
        // its whole lifetime, not just while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.wiki_options, menu);
        this.wikiMenuItem = menu.findItem(R.id.menu_wiki);
        // Applies the wiki state stored before the menu existed.
        this.updateWikiMenu(this.wikiEnabled);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quiz, container, false);
        FragmentContainerView questionContainer = (FragmentContainerView) AppConfig.findChildViewById(view, R.id.question_container);
        // Fails at once with the resource name when the layout lacks the question container,
        // instead of failing later at the first fragment replace.
        if (questionContainer == null) {
            String missingId = view.getResources().getResourceName(R.id.question_container);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        FrameLayout frameLayout = (FrameLayout) view;
        // The root FrameLayout is passed twice. It serves as both the binding root and the overlay
        // that floating penalty text is added to.
        this.binding = new FragmentQuizBinding(frameLayout, questionContainer, frameLayout);
        if (this.host != null) {
            QuizGame modeState = this.viewModel.quiz;
            int flags = this.layoutFlags;
            ProgressBar toolbarProgress = null;

            // The header is built for every flag set except title-only. With zero flags it still
            // holds the placeholder Space.
            if (flags != 2) {
                Context ctx = this.requireContext();
                BoundedLayoutAttributes attrs = new BoundedLayoutAttributes(0);
                attrs.offset = this.contentPadding;
                attrs.gravity = Gravity.START;
                BoundedLinearLayout headerLayout = new BoundedLinearLayout(ctx, attrs);

                // The hint label shows the hint icon before the text and the plus icon after it.
                // It is made clickable further down, once the host check has passed.
                if ((flags & 1) != 0) {
                    LabelAttributes hintAttrs = new LabelAttributes(null);
                    hintAttrs.minTextSize = this.smallTextSize;
                    hintAttrs.maxTextSize = this.mediumTextSize;
                    hintAttrs.textColor = this.toolbarTextColor;
                    hintAttrs.sampleText = "000000000000000";
                    Drawable startDrawable = AppCompatResources.getDrawable(ctx, R.drawable.icon_hint);
                    Drawable endDrawable = AppCompatResources.getDrawable(ctx, R.drawable.icon_plus);
                    hintAttrs.startIcon = startDrawable;
                    hintAttrs.endIcon = endDrawable;
                    hintAttrs.iconPadding = this.hintPadding;
                    Label hintLabel = new Label(ctx, hintAttrs);
                    this.hintLabel = hintLabel;
                    hintLabel.setBackgroundResource(R.drawable.hints_background);
                    int pad = this.hintPadding;
                    hintLabel.setPaddingRelative(pad, pad, pad, pad);
                    BoundedLayoutParams hintLp = new BoundedLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 40);
                    hintLp.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                    hintLp.exactSize = true;
                    headerLayout.addView(hintLabel, hintLp);
                } else {
                    this.hintLabel = null;
                    // With neither hint label nor title, an empty Space takes the hint label's
                    // slot, using the same layout params.
                    if ((flags & 2) == 0) {
                        Space space = new Space(ctx);
                        BoundedLayoutParams spaceLp = new BoundedLayoutParams(0, 0, 40);
                        spaceLp.exactSize = true;
                        headerLayout.addView(space, spaceLp);
                    }
                }

                if ((flags & 2) != 0) {
                    // The title text is resolved from the mode's title resource when the view is
                    // created.
                    int modeNameRes = modeState.mode.titleRes;
                    String resolved = ctx.getString(modeNameRes);
                    LabelAttributes labelAttrs = new LabelAttributes(resolved);
                    labelAttrs.minTextSize = this.smallTextSize;
                    labelAttrs.maxTextSize = this.largeTextSize;
                    labelAttrs.textColor = this.toolbarTextColor;
                    labelAttrs.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                    Label titleLabel = new Label(ctx, labelAttrs);
                    BoundedLayoutParams titleLp = new BoundedLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0);
                    titleLp.gravity = Gravity.CENTER;
                    headerLayout.addView(titleLabel, titleLp);
                }

                if ((flags & 32) != 0) {
                    LabelAttributes counterAttrs = new LabelAttributes(null);
                    counterAttrs.minTextSize = this.smallTextSize;
                    counterAttrs.maxTextSize = this.largeTextSize;
                    counterAttrs.textColor = this.toolbarTextColor;
                    counterAttrs.sampleText = "000000000000000";
                    counterAttrs.gravity = Gravity.CENTER;
                    Label counter = new Label(ctx, counterAttrs);
                    this.counterLabel = counter;
                    BoundedLayoutParams counterLp = new BoundedLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0);
                    counterLp.gravity = Gravity.CENTER;
                    headerLayout.addView(counter, counterLp);
                } else {
                    this.counterLabel = null;
                }

                if ((flags & 4) != 0) {
                    UniformAttributes uniformParams = new UniformAttributes(2);
                    uniformParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                    UniformLayout heartsLayout = new UniformLayout(ctx, uniformParams);
                    this.heartsLayout = heartsLayout;

                    if (this.heartDrawable == null) {
                        this.heartDrawable = AppCompatResources.getDrawable(this.requireContext(), R.drawable.icon_heart);
                    }
                    if (this.heartBorderDrawable == null) {
                        this.heartBorderDrawable = AppCompatResources.getDrawable(this.requireContext(), R.drawable.icon_heart_border);
                    }

                    // Example: 3 max lives with 1 left draws a filled heart followed by two border
                    // hearts.
                    heartsLayout.removeAllViews();
                    int maxHearts = this.viewModel.quiz.getMaxLives();
                    int filledCount = this.viewModel.quiz.lives;

                    for (int i = 0; i < maxHearts; i++) {
                        Drawable icon = (i < filledCount) ? this.heartDrawable : this.heartBorderDrawable;
                        Context iconCtx = this.requireContext();
                        AppCompatImageView iconView = new AppCompatImageView(iconCtx);
                        iconView.setImageDrawable(icon);
                        heartsLayout.addView(iconView);
                    }
                    this.filledHearts = filledCount;

                    BoundedLayoutParams heartsLp = new BoundedLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 40);
                    heartsLp.gravity = Gravity.CENTER;
                    heartsLp.exactSize = true;
                    headerLayout.addView(this.heartsLayout, heartsLp);
                } else {
                    this.heartsLayout = null;
                }

                if ((flags & 8) != 0) {
                    UniformAttributes uniformParams = new UniformAttributes(2);
                    uniformParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                    UniformLayout hintsLayout = new UniformLayout(ctx, uniformParams);
                    this.hintLayout = hintsLayout;

                    if (this.hintDrawable == null) {
                        this.hintDrawable = AppCompatResources.getDrawable(this.requireContext(), R.drawable.icon_hint);
                    }

                    hintsLayout.removeAllViews();
                    QuizScreenViewModel hintsModel = this.viewModel;
                    // One icon is created per hint the mode allows. Icons are hidden from the
                    // front, so the visible ones sit at the end. Example: total 3 and current 1
                    // hides indices 0 and 1 and shows index 2. INVISIBLE keeps each slot's space,
                    // so the row does not shift.
                    int totalHints = ((QuizInfo) hintsModel.quiz.mode).bonusPoints;
                    int currentHints = hintsModel.hintsRemaining();
                    int i = 0;

                    while (i < totalHints) {
                        Context iconCtx = this.requireContext();
                        AppCompatImageView hintIcon = new AppCompatImageView(iconCtx);
                        hintIcon.setImageDrawable(this.hintDrawable);
                        int reverseIndex = totalHints - i - 1;
                        if (reverseIndex >= currentHints) {
                            hintIcon.setVisibility(View.INVISIBLE);
                        }
                        hintsLayout.addView(hintIcon);
                        i++;
                    }

                    this.remainingHints = currentHints;
                    BoundedLayoutParams hintsLp = new BoundedLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 40);
                    hintsLp.gravity = Gravity.CENTER;
                    hintsLp.exactSize = true;
                    headerLayout.addView(this.hintLayout, hintsLp);
                } else {
                    this.hintLayout = null;
                }

                if ((flags & 16) != 0) {
                    Context timerCtx = this.requireContext();
                    CountdownView countdownView = new CountdownView(timerCtx);
                    // Refresh interval in milliseconds for the countdown display.
                    countdownView.interval = 200L;
                    this.timerView = countdownView;
                    countdownView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    CountdownView timer = this.timerView;

                    // The single-argument setTextAppearance exists only from API 23; older
                    // releases need the Context overload.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        timer.setTextAppearance(R.style.TimerText);
                    } else {
                        timer.setTextAppearance(timer.getContext(), R.style.TimerText);
                    }

                    BoundedLayoutParams timerLp = new BoundedLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 40);
                    timerLp.gravity = Gravity.CENTER;
                    timerLp.exactSize = true;
                    headerLayout.addView(this.timerView, timerLp);
                } else {
                    this.timerView = null;
                }

                ((QuizMainActivity) this.host).setToolbarCustomView(headerLayout, 17);
            }

            QuizScreenViewModel currentModel = this.viewModel;
            QuizGame quiz = currentModel.quiz;
            // The same visibility condition as in showNextQuestion. When it holds, the bar
            // borrowed from the host's toolbar is scaled to the mode's win score and filled to the
            // current progress.
            boolean showPrimary = quiz.hasWinGoal() && !currentModel.initialCompleted && (!quiz.isOpenEnded() || quiz.isTimed());

            if (showPrimary) {
                com.dralerex.maps.databinding.ActivityMainBinding toolbar = ((QuizMainActivity) this.host).binding;
                if (toolbar != null) {
                    toolbarProgress = toolbar.progressBar;
                }
                this.progressBar = toolbarProgress;

                if (toolbarProgress != null) {
                    toolbarProgress.setMax(((QuizInfo) modeState.mode).winScore);
                    this.progressBar.setProgress(modeState.progress);
                    ((QuizMainActivity) this.host).showProgress(true);
                }
            }

            CountdownView timer = this.timerView;
            if (timer != null) {
                // Each ToolbarObserver id selects which header element it updates. The LiveData
                // observers are tied to the view lifecycle owner, so they detach when the view is
                // destroyed. Each is registered only when its view exists.
                timer.setListener(new ToolbarObserver(this, 0));
            }

            if (this.hintLabel != null) {
                QuizRepository.instance.hints.observe(this.getViewLifecycleOwner(), new ToolbarObserver(this, 1));
                this.hintLabel.setClickable(true);
                this.hintLabel.setFocusable(true);
                this.hintLabel.setOnClickListener(new OnClickAction(3, this));
            }

            if (this.progressBar != null) {
                this.viewModel.answeredCount.observe(this.getViewLifecycleOwner(), new ToolbarObserver(this, 2));
            }

            if (this.counterLabel != null) {
                this.viewModel.questionNumber.observe(this.getViewLifecycleOwner(), new ToolbarObserver(this, 3));
            }

            if (this.heartsLayout != null) {
                this.viewModel.lives.observe(this.getViewLifecycleOwner(), new ToolbarObserver(this, 4));
            }

            if (this.hintLayout != null) {
                this.viewModel.hintsLeft.observe(this.getViewLifecycleOwner(), new ToolbarObserver(this, 5));
            }
        }
        return this.binding.root;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drawables are released with the fragment. The EventBus registration and all queued
        // handler work end here as well.
        this.heartDrawable = null;
        this.heartBorderDrawable = null;
        this.hintDrawable = null;
        EventBus.getDefault().unregister(this);
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onDestroyOptionsMenu() {
        this.wikiMenuItem = null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
        CountdownView timer = this.timerView;
        if (timer != null) {
            timer.stopRunning();
            this.timerView.setListener(null);
        }
        this.progressBar = null;
        this.hintLabel = null;
        this.counterLabel = null;
        this.heartsLayout = null;
        this.hintLayout = null;
        this.timerView = null;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        this.host = null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Once the view model exists, the wiki item counts as handled even when the current
        // question's first entry has no wiki tag. The click sound plays only when a link was
        // tagged.
        if (item.getItemId() == R.id.menu_wiki) {
            QuizScreenViewModel current = this.viewModel;
            if (current != null) {
                Question entry = current.quiz.question;
                DataEntry web = entry != null ? entry.getEntry(0) : null;

                if (DelegatingHandler.hasWikiTag(web)) {
                    androidx.fragment.app.FragmentActivity activity = this.getActivity();
                    if (activity != null) {
                        String url = AppConfig.getInstance().getItemUrl(activity, web);
                        if (url != null) {
                            DeveloperContact.openUrl(activity, url);
                        }
                    }

                    SoundPlayer.play(R.raw.button);
                }

                return true;
            }
        }

        return false;
    }

    @Override
    public final boolean keepsToolbarView() {
        return true;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        QuizScreenViewModel current = this.viewModel;
        // Saves the view model's timing, completion and shown-question state together with the
        // pending event bits. The progress index is written only when a question number has been
        // published.
        outState.putBoolean("initial-completion-status", current.initialCompleted);
        outState.putBoolean("time-flag", current.timeUp);
        outState.putLong("start-time", current.startTime);
        outState.putInt("shown-question-id", current.shownQuestionId);
        Integer progressIndex = current.questionNumber.getValue();
        if (progressIndex != null) {
            outState.putInt("progress-index", progressIndex);
        }
        outState.putInt("key-events", this.pendingEvents);
    }

    @Override
    public final void onResume() {
        super.onResume();
        QuizScreenViewModel current = this.viewModel;
        if (current != null) {
            // Looks for the saved question id in the current question, then in the previous one.
            // If neither matches, the game moved on or was reset elsewhere, so the screen resets,
            // shows a new question without transitions and drops the stale events.
            int questionId = current.shownQuestionId;
            QuizGame state = current.quiz;
            Question shown = state.question;
            if (shown == null || shown.questionId != questionId) {
                shown = state.previousQuestion;
                if (shown == null || shown.questionId != questionId) {
                    shown = null;
                }
            }
            if (shown == null) {
                current.reset();
                this.showNextQuestion(true);
                this.pendingEvents = 0;
            }
        }
        // A queued interstitial bit is dropped on resume, so no ad is shown right after returning.
        // Any other remaining bits are dispatched at once.
        this.pendingEvents &= ~8;
        if (this.pendingEvents != 0) {
            this.handler.postDelayed(this.timerRunnable, 0L);
        }

        // Rebinds the countdown view to the view model's timer state, which onPause stopped.
        this.viewModel.bindTimer(this.timerView);
        AdManager adManager = this.getAdManager();
        if (adManager != null) {
            adManager.interstitialManager.callback = this.timerCallback;
        }
    }

    @Override
    public final boolean showsProgress() {
        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Only the queued runnables are removed. The bits stay in pendingEvents, so onResume can
        // repost them.
        this.handler.removeCallbacksAndMessages(null);
        CountdownView timer = this.timerView;
        if (timer != null) {
            timer.stopRunning();
        }
        AdManager adManager = this.getAdManager();
        if (adManager != null) {
            adManager.interstitialManager.callback = null;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // A child restored by the child fragment manager after recreation is kept. The first
        // question is shown only when no child is tagged yet.
        if (this.getChildFragmentManager().findFragmentByTag("child-fragment") == null) {
            this.showNextQuestion(true);
        }
    }

    @Override
    public final int getTitleRes() {
        // The toolbar shows the mode title as a normal title only in title-only mode; 0 means no
        // title.
        if (this.layoutFlags == 2) {
            QuizScreenViewModel current = this.viewModel;
            if (current != null) {
                return current.quiz.mode.titleRes;
            }
        }
        return 0;
    }

    @Subscribe
    public void onResetProgress(ResetProgressEvent resetProgressEvent) {
        QuizScreenViewModel current = this.viewModel;
        if (current != null) {
            MenuGroup group = resetProgressEvent.group;
            // A null group resets every mode; otherwise only the group that contains this quiz's
            // mode is reset. The next question is posted only when the fragment is at least
            // started. Otherwise no advance is queued.
            if (group == null || MenuRepository.containsMode(group, current.quiz.getName())) {
                this.viewModel.reset();
                this.viewModel.bindTimer(this.timerView);
                this.pendingEvents = 0;
                if (this.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
                    this.postAdvance(1);
                }
            }
        }
    }

    /**
     * Only configures transitions; the caller commits the replace. The 400 ms enter waits for the
     * outgoing child's exit, which gets an extra 1500 ms delay when the game is over, so the last
     * answer stays visible first.
     */
    public final void addChildFragment(QuizModeFragment completionFragment, boolean gameOver) {
        ChildFragment currentChild = this.getChildQuestion();
        completionFragment.bindTransitions(400, currentChild != null ? currentChild.createExitTransition(400, gameOver ? 1500 : 0, true) : null);
        completionFragment.setAllowReturnTransitionOverlap(false);
        completionFragment.setAllowEnterTransitionOverlap(false);
    }

    @Override
    public final String getScreenName() {
        BaseBundle args = getArguments();
        // Falls back to "Quiz" when the fragment has no arguments.
        return args != null ? args.getString("quiz-mode-name") : "Quiz";
    }

    /**
     * The item is enabled only when enabled is requested and the current question's first entry
     * carries a wiki tag. The request is stored even while no menu item exists.
     */
    public final void updateWikiMenu(boolean enabled) {
        this.wikiEnabled = enabled;
        MenuItem item = this.wikiMenuItem;
        if (item != null) {
            boolean hasWiki = false;
            if (enabled) {
                QuizScreenViewModel current = this.viewModel;
                if (current != null) {
                    Question data = current.quiz.question;
                    hasWiki = DelegatingHandler.hasWikiTag(data != null ? data.getEntry(0) : null);
                }
            }

            item.setEnabled(hasWiki);
        }
    }

    public final void postAdvance(int events) {
        // Marks the current child finished and disables its input, so no further answers arrive
        // while the advance is pending.
        ChildFragment currentChild = this.getChildQuestion();
        if (currentChild != null) {
            currentChild.childFinished = true;
            currentChild.setEnabledUnlessFinished(false);
        }

        // Bits are merged rather than replaced. Example: a queued 8 followed by postAdvance(1)
        // leaves 9.
        this.pendingEvents = events | this.pendingEvents;
        this.handler.postDelayed(this.advanceRunnable, 0);
    }

    public final ChildFragment getChildQuestion() {
        return (ChildFragment) this.getChildFragmentManager().findFragmentByTag("child-fragment");
    }

    /**
     * A lost life or a finished question advances the game, publishes the new progress and hint
     * count, and counts down the questions left before an ad.
     */
    public final void interrupt(boolean isLifeLost) {
        QuizScreenViewModel model = this.viewModel;
        if (isLifeLost || model.isFinished()) {
            QuizGame quizState = model.quiz;
            quizState.advance();
            model.answeredCount.setValue(Integer.valueOf(quizState.progress));
            model.hintsLeft.setValue(Integer.valueOf(model.hintsRemaining()));
            model.questionsUntilAd--;
        }

        QuizScreenViewModel current = this.viewModel;
        int adFrequency = ((QuizInfo) current.quiz.mode).adFrequency;
        boolean showAd = false;

        // An ad is considered only when the mode has an ad frequency and neither completion nor
        // the result screen is due.
        if (adFrequency > 0 && !current.canAdvance(false) && !current.isCompleted()) {
            AdTimer adTimer = AdTimer.getInstance();
            long now = SystemClock.elapsedRealtime();
            boolean longDue = false;
            if (now >= adTimer.nextShowTime) {
                long elapsed = now - adTimer.lastShownTime;
                // An ad becomes due once the earliest allowed time has passed and 300000 ms (5
                // minutes) have passed since the last ad, whatever the question count.
                longDue = elapsed >= 300000L;
            }

            if (!longDue) {
                // Otherwise an ad needs the question countdown at zero or below and 120000 ms (2
                // minutes) since the last ad. Example: last ad 150 s ago, countdown 0 and earliest
                // time passed gives 9; countdown 2 gives 1.
                if (current.questionsUntilAd <= 0) {
                    long now2 = SystemClock.elapsedRealtime();
                    if (now2 >= adTimer.nextShowTime) {
                        long elapsed = now2 - adTimer.lastShownTime;
                        if (elapsed >= 120000L) {
                            showAd = true;
                        }
                    }
                }
            } else {
                showAd = true;
            }
        }

        // 9 queues the interstitial and then the next question; 1 queues only the next question.
        this.postAdvance(showAd ? 9 : 1);
    }

    /** A wrong answer was given (count answers); only counted. */
    public final void onWrongAnswer(int count) {
        this.wrongAnswers += count;
    }

    public final void showFloatingText(boolean correct, boolean unlimitedHints, Rect bounds) {
        QuizScreenViewModel current = this.viewModel;
        // Score, time and lives change only while the game is neither finished nor completed. The
        // penalty text below is still worked out either way.
        if (!current.isFinished() && !current.isCompleted()) {
            long startTime = current.startTime;
            QuizGame game = current.quiz;
            // In a timed game the clock starts on the first answer; a startTime of zero or less
            // means not started.
            if (startTime <= 0L && game.isTimed()) {
                current.startTime = SystemClock.elapsedRealtime();
            }

            if (correct) {
                Question entry = game.question;
                if (entry != null) {
                    int bonus = entry.extraHints;
                    // Bonus hints are added to the shared store and to the view model together, so
                    // both counts stay in step.
                    if (bonus > 0) {
                        QuizRepository.instance.addHints(bonus);
                        current.addHints(bonus);
                    }
                    entry.answered = true;
                }
            } else {
                if (game.isTimed()) {
                    // A time penalty moves the start time back, which shortens the time left. The
                    // floor of 1 keeps the clock counted as started, where 0 would mean not
                    // started.
                    current.startTime -= ((QuizInfo) game.mode).timePenaltyMs;
                    if (current.startTime <= 0L) {
                        current.startTime = 1L;
                    }
                }
                // Lives never drop below zero. The new value is published to the hearts observer.
                game.lives = game.lives - 1;
                if (game.lives < 0) {
                    game.lives = 0;
                }
                current.lives.setValue(Integer.valueOf(game.lives));
            }
        }

        String penaltyText = "";

        if (this.viewModel.quiz.isTimed()) {
            CountdownView timer = this.timerView;
            if (timer != null) {
                this.viewModel.bindTimer(timer);
                if (!correct) {
                    // Integer division truncates: 5000 ms gives "-5", 1500 ms gives "-1", and 800
                    // ms gives 0, so no text appears. BidiFormatter wraps the text so the minus
                    // sign keeps its place in right-to-left locales.
                    int seconds = ((QuizInfo) this.viewModel.quiz.mode).timePenaltyMs / 1000;
                    if (seconds > 0) {
                        String text = String.valueOf(-seconds);
                        penaltyText = BidiFormatter.getInstance(TextHelper.getLocale(getContext())).unicodeWrap(text);
                    }
                }
            }
        }

        // When unlimitedHints is set and the game is completed, the result screen is queued.
        if (unlimitedHints && this.viewModel.isCompleted()) {
            postAdvance(2);
        }

        if (!penaltyText.isEmpty() && bounds != null && this.binding != null) {
            Context floatCtx = requireContext();
            TextView overlay = new TextView(floatCtx);

            overlay.setTextColor(Color.RED);
            overlay.setTextSize(40.0F);
            overlay.setText(penaltyText);
            overlay.setGravity(Gravity.CENTER);

            // The overlay is placed over the answer bounds. In right-to-left layout its X
            // translation is measured from the right edge, hence bounds.right minus the overlay
            // width.
            float transX = this.binding.overlay.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL
                    ? bounds.right - this.binding.overlay.getWidth()
                    : bounds.left;

            overlay.setTranslationX(transX);
            overlay.setTranslationY(bounds.top);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    bounds.right - bounds.left,
                    bounds.bottom - bounds.top);
            this.binding.overlay.addView(overlay, params);

            // The text rises by a fifth of the overlay's measured height. It falls back to 100 px
            // when that is 1 or less, for example before measurement.
            int rootHeight = this.binding.overlay.getMeasuredHeight() / 5;
            if (rootHeight <= 1) {
                rootHeight = 100;
            }

            // Fades over 800 ms, and HideOnEndListener gets the text view when the animation ends.
            overlay.animate()
                    .translationYBy(-rootHeight)
                    .alpha(0.0F)
                    .setDuration(800L)
                    .setListener(new HideOnEndListener(this, 1, overlay));
        }
    }

    /**
     * Dispatches queued event bits by priority: completion (4), then result (2), then the
     * interstitial (8), then the next question (1). After completion or result, the lower bits are
     * cleared without being acted on.
     */
    public final void processPendingEvents(boolean userInitiated) {
        if (this.pendingEvents == 0) {
            return;
        }

        boolean canProcess = false;
        if (this.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
            ChildFragment child = getChildQuestion();
            // Dispatch needs the fragment at least STARTED. It also needs the current child's
            // transition to have ended, unless the call is user-initiated or there is no child.
            // Otherwise it retries every 20 ms.
            canProcess = userInitiated || child == null || !child.transitionRunning;
        }

        Handler handler = this.handler;
        PendingEventsRunnable advanceRunnable = this.advanceRunnable;

        if (!canProcess) {
            handler.postDelayed(advanceRunnable, 20L);
            return;
        }

        int events = this.pendingEvents;
        PendingEventsRunnable timerRunnable = this.timerRunnable;

        if ((events & 4) != 0) {
            showCompletionFragment();
        } else if ((events & 2) != 0) {
            showResultFragment();
        } else {
            if ((events & 8) != 0) {
                // The ad bit is cleared first, so the recursive call below cannot try the ad
                // again.
                this.pendingEvents = events & ~8;
                boolean adShown;

                AdManager adManager = getAdManager();
                if (adManager != null) {
                    adShown = adManager.showInterstitial();
                    // A failed show reloads the ad and holds off the next attempt for 30000 ms,
                    // then falls through recursively to the remaining bits at once.
                    if (!adShown) {
                        adManager.interstitialManager.loadInterstitial();
                        AdTimer throttle = AdTimer.getInstance();
                        long now = SystemClock.elapsedRealtime();
                        throttle.nextShowTime = now + 30000L;
                    }
                } else {
                    adShown = false;
                }

                if (adShown) {
                    // While the ad shows, the countdown is paused, the ad time is recorded and the
                    // hold-off is cleared. The remaining bits stay queued, and the timer runnable
                    // is posted as a fallback after 20000 ms.
                    handler.postDelayed(timerRunnable, 20000L);
                    this.viewModel.setTimerActive(false);

                    AdTimer throttle = AdTimer.getInstance();
                    throttle.lastShownTime = SystemClock.elapsedRealtime();
                    throttle.nextShowTime = 0L;
                } else {
                    processPendingEvents(userInitiated);
                }
                return;
            }
            if ((events & 1) != 0) {
                showNextQuestion(userInitiated);
            }
        }

        // Every dispatch except the ad path ends here, removing both runnables and clearing all
        // bits.
        handler.removeCallbacks(advanceRunnable);
        handler.removeCallbacks(timerRunnable);
        this.pendingEvents = 0;
    }

    public final void showResultFragment() {
        // Both the reset flag and the save happen before the early return, so the game is marked
        // and persisted even if a completion or result fragment is already showing.
        this.viewModel.quiz.resetOnStart = true;
        QuizRepository.instance.save(false);
        if (getChildQuestion() instanceof QuizModeFragment) {
            return;
        }

        QuizGame quizState = this.viewModel.quiz;
        GameOverFragment result = new GameOverFragment();
        Bundle bundle = new Bundle();
        bundle.putString("quiz-mode-name", quizState.getName());
        result.setArguments(bundle);

        ChildFragment child = getChildQuestion();
        QuestionFragment question = child instanceof QuestionFragment ? (QuestionFragment) child : null;
        if (question != null) {
            // The outgoing question is notified before the result fragment replaces it.
            question.onQuestionHidden();
        }

        addChildFragment(result, true);
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.question_container, result, "child-fragment");
        transaction.commit();
    }
}
