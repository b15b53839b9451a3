package app.quiz.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.BidiFormatter;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentActivity;

import java.util.Locale;

import ads.AdManager;
import ads.QuizHost;
import ads.RewardedManager;
import ads.RewardedState;
import app.binding.ScreenBinding;
import config.AppConfig;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import events.AdsInitializedEvent;
import app.quiz.QuizGame;
import app.quiz.QuizInfo;
import data.QuizRepository;
import util.TextHelper;
import util.ThrottledClickListener;
import app.widget.util.DelegatingHandler;
import com.dralerex.maps.R;
import quiz.main.QuizMainActivity;

/** A simple {@link Fragment} subclass. */
public class GameOverFragment extends QuizModeFragment {

    /**
     * Null whenever no view exists. Every use must check it first.
     */
    public ScreenBinding binding;
    /**
     * Counts load tries. It drives the progress spinner and the one-time failure toast, and is
     * reset when ads finish initialising.
     */
    public transient int adAttempts;
    public transient boolean adShowing;
    /**
     * Main-looper handler for the ad retry timeout. It is fully cleared in onPause.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public RewardedAdListener adListener;
    /**
     * Action 0 of GameOverAction, posted as the delayed ad retry.
     */
    public final ClickAction3 adTimeoutTask = new ClickAction3(this, 0);

    @Override
    public final void onCreate(Bundle b) {
        super.onCreate(b);
        // Restores the flag so the ad offer is not shown again after recreation.
        if (b != null) {
            this.rewardedShown = b.getBoolean("rewarded-shown", false);
        }
        EventBus.getDefault().register(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_game_over, container, false);
        int i2 = R.id.button_continue;
        // Each lookup records its id in i2 before checking it, so the exception at the end names
        // the first missing view.
        Button continueButton = (Button) AppConfig.findChildViewById(inflate, R.id.button_continue);
        if (continueButton != null) {
            i2 = R.id.button_main_menu;
            Button mainMenuButton = (Button) AppConfig.findChildViewById(inflate, R.id.button_main_menu);
            if (mainMenuButton != null) {
                i2 = R.id.button_try_again;
                Button tryAgainButton = (Button) AppConfig.findChildViewById(inflate, R.id.button_try_again);
                if (tryAgainButton != null) {
                    i2 = R.id.button_video_ad;
                    Button videoAdButton = (Button) AppConfig.findChildViewById(inflate, R.id.button_video_ad);
                    if (videoAdButton != null) {
                        i2 = R.id.guideline;
                        Guideline guideline = (Guideline) AppConfig.findChildViewById(inflate, R.id.guideline);
                        if (guideline != null) {
                            i2 = R.id.guideline_left;
                            Guideline guidelineLeft = (Guideline) AppConfig.findChildViewById(inflate, R.id.guideline_left);
                            if (guidelineLeft != null) {
                                // The middle guidelines are optional and may be null. They are not
                                // checked, and i2 is not updated for them.
                                final Guideline guidelineMiddleLeft = (Guideline) AppConfig.findChildViewById(
                                        inflate, R.id.guideline_middle_left);
                                final Guideline guidelineMiddleRight = (Guideline) AppConfig.findChildViewById(
                                        inflate, R.id.guideline_middle_right);
                                i2 = R.id.guideline_right;
                                Guideline guidelineRight = (Guideline) AppConfig.findChildViewById(inflate, R.id.guideline_right);
                                if (guidelineRight != null) {
                                    i2 = R.id.progress_video_ad;
                                    ProgressBar adProgress = (ProgressBar) AppConfig.findChildViewById(inflate, R.id.progress_video_ad);
                                    if (adProgress != null) {
                                        i2 = R.id.text_best;
                                        TextView bestText = (TextView) AppConfig.findChildViewById(inflate, R.id.text_best);
                                        if (bestText != null) {
                                            i2 = R.id.text_give_answers;
                                            TextView giveAnswers = (TextView) AppConfig.findChildViewById(inflate, R.id.text_give_answers);
                                            if (giveAnswers != null) {
                                                i2 = R.id.text_result;
                                                TextView resultText = (TextView) AppConfig.findChildViewById(inflate, R.id.text_result);
                                                if (resultText != null) {
                                                    binding = new ScreenBinding(
                                                            (ConstraintLayout) inflate,
                                                            continueButton, mainMenuButton, tryAgainButton,
                                                            videoAdButton, guideline, guidelineLeft,
                                                            guidelineMiddleLeft, guidelineMiddleRight,
                                                            guidelineRight, adProgress, bestText, giveAnswers,
                                                            resultText);
                                                    // Actions 1 to 4 map to continue, main menu, try
                                                    // again and video ad. Each is wrapped to throttle
                                                    // repeated taps.
                                                    continueButton.setOnClickListener(new ThrottledClickListener(
                                                            new ClickAction3(this, 1)));
                                                    ((Button) binding.buttonMainMenu).setOnClickListener(new ThrottledClickListener(
                                                            new ClickAction3(this, 2)));
                                                    ((Button) binding.buttonTryAgain).setOnClickListener(new ThrottledClickListener(
                                                            new ClickAction3(this, 3)));
                                                    ((Button) binding.buttonVideoAd).setOnClickListener(new ThrottledClickListener(
                                                            new ClickAction3(this, 4)));
                                                    QuizGame game = this.quizMode;
                                                    // 1 for right-to-left layouts, -1 otherwise. It
                                                    // selects the BidiFormatter direction so numbers
                                                    // stay in the right place.
                                                    int hAlignHelper = TextHelper.isRtl(getContext()) ? 1 : -1;
                                                    // A positive timeBonus means continuing is possible
                                                    // at the cost of that many hints. Zero or below
                                                    // hides the continue option.
                                                    int timeBonusSize = ((QuizInfo) game.mode).timeBonus;
                                                    boolean hasBonus = timeBonusSize > 0;
                                                    if (hasBonus) {
                                                        String str;
                                                        if (game.hasHints()) {
                                                            BidiFormatter formatter = BidiFormatter.getInstance(
                                                                    hAlignHelper > 0);
                                                            str = formatter.unicodeWrap("+20") + " " + getString(R.string.seconds);
                                                        } else {
                                                            str = getString(R.string.Continue);
                                                        }
                                                        // The trailing '$' is a placeholder that
                                                        // formatWithIcons turns into an icon. The span runs
                                                        // from after the space to before it, so only the
                                                        // cost text, e.g. "-20", is coloured.
                                                        String string = str
                                                                + " " + BidiFormatter.getInstance(hAlignHelper > 0).unicodeWrap(
                                                                "-" + timeBonusSize) + '$';
                                                        int buttonTextSize = (int) ((Button) binding.buttonContinue).getTextSize();
                                                        SpannableString spannableString = TextHelper.formatWithIcons(requireContext(), string,
                                                                buttonTextSize, buttonTextSize);
                                                        spannableString.setSpan(
                                                                new ForegroundColorSpan(TextHelper.getThemeColor(requireContext(),
                                                                        R.attr.minusHintsColor, R.color.colorWrongAnswer)),
                                                                str.length() + 1, string.length() - 1,
                                                                33 /* SPAN_EXCLUSIVE_EXCLUSIVE */
                                                        );
                                                        ((Button) binding.buttonContinue).setText(spannableString);
                                                        // Re-evaluates the continue button whenever the hint
                                                        // count changes. It is tied to the view lifecycle,
                                                        // so it stops with the view.
                                                        QuizRepository.instance.hints.observe(getViewLifecycleOwner(),
                                                                new ContinueButtonObserver(timeBonusSize,
                                                                        this));
                                                    } else {
                                                        ((Button) binding.buttonContinue).setVisibility(View.GONE);
                                                    }
                                                    int minResultForAd = ((QuizInfo) game.mode).minResultForAd;
                                                    // The ad button is shown only if no reward was taken
                                                    // yet, continuing is possible, and the score reaches
                                                    // a non-negative minResultForAd. A negative value
                                                    // turns the ad offer off.
                                                    if (rewardedShown || !hasBonus
                                                            || !(minResultForAd >= 0 && game.progress >= minResultForAd)) {
                                                        ((Button) binding.buttonVideoAd).setVisibility(View.GONE);
                                                        ((ProgressBar) binding.progressVideoAd).setVisibility(View.GONE);
                                                    } else {
                                                        String str = getString(R.string.Watch_video_ad);
                                                        final BidiFormatter formatter = BidiFormatter.getInstance(hAlignHelper > 0);
                                                        // Same layout as the continue label. 0x24 is '$',
                                                        // the icon placeholder, and the span colours only
                                                        // the "+300" part.
                                                        String string = str + " "
                                                                + formatter.unicodeWrap("+300") + (char) 0x24;
                                                        int buttonTextSize = (int) ((Button) binding.buttonVideoAd).getTextSize();
                                                        SpannableString spannableString = TextHelper.formatWithIcons(requireContext(),
                                                                string, buttonTextSize, buttonTextSize);
                                                        spannableString.setSpan(
                                                                new ForegroundColorSpan(TextHelper.getThemeColor(requireContext(),
                                                                        R.attr.plusHintsColor, R.color.colorCorrectAnswer)),
                                                                str.length() + 1, string.length() - 1,
                                                                33 /* SPAN_EXCLUSIVE_EXCLUSIVE */
                                                        );
                                                        ((Button) binding.buttonVideoAd).setText(spannableString);
                                                    }
                                                    // The star hint is shown only when there is a win
                                                    // goal that is not yet reached. INVISIBLE keeps its
                                                    // layout space.
                                                    if (!game.hasWinGoal() || game.isWon()) {
                                                        ((TextView) binding.textGiveAnswers)
                                                                .setVisibility(View.INVISIBLE);
                                                    } else {
                                                        String str = String.format(Locale.US,
                                                                getString(R.string.Need__d_answers_to_get_a_star),
                                                                ((QuizInfo) game.mode).winScore
                                                        );
                                                        ((TextView) binding.textGiveAnswers)
                                                                .setText(str);
                                                    }
                                                    ((TextView) binding.textResult).setText(
                                                            String.format(Locale.US, getString(R.string.Result__d),
                                                                    game.progress));
                                                    ((TextView) binding.textBest).setText(
                                                            String.format(Locale.US, getString(R.string.Best__d),
                                                                    game.bestProgress));
                                                    return (ConstraintLayout) binding.root;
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
        // Reached only when a required view is missing from the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }

    @Override
    public final void onDestroy() {
        // Detaches the show callback so the ad manager does not call into a destroyed fragment.
        AdManager ads = this.getGameController();
        if (ads != null) {
            ads.rewardedManager.callback = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        ScreenBinding binding = this.binding;
        if (binding != null) {
            ((Button) binding.buttonContinue).setOnClickListener(null);
            ((Button) binding.buttonMainMenu).setOnClickListener(null);
            ((Button) binding.buttonTryAgain).setOnClickListener(null);
            ((Button) binding.buttonVideoAd).setOnClickListener(null);
            this.binding = null;
        }
    }

    @Override
    public final void onPause() {
        AdManager ads = this.getGameController();
        if (ads != null) {
            ads.rewardedManager.loadCallback = null;
        }
        this.handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.loadRewardedAd();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("child-finished", this.childFinished);
        outState.putBoolean("rewarded-shown", this.rewardedShown);
    }

    @Subscribe
    public void onAdsInitialized(AdsInitializedEvent event) {
        this.adAttempts = 0;
        loadRewardedAd();
    }

    @Override
    public final void setInputEnabled(boolean isEnabled) {
        ScreenBinding binding = this.binding;
        if (binding == null) {
            return;
        }
        ((Button) binding.buttonContinue).setClickable(isEnabled);
        ((Button) binding.buttonVideoAd).setClickable(isEnabled);
        ((Button) binding.buttonMainMenu).setClickable(isEnabled);
        ((Button) binding.buttonTryAgain).setClickable(isEnabled);
    }

    /**
     * Returns null when there is no activity or the host is not a QuizHost.
     */
    public final AdManager getGameController() {
        FragmentActivity host = this.getActivity();
        return (host instanceof QuizHost) ?
                ((QuizMainActivity) host).adManager : null;
    }

    /**
     * Enables the ad button if an unshown ad is already cached. Otherwise it starts another load
     * and counts the attempt.
     */
    public final void loadRewardedAd() {
        if (rewardedShown || binding == null ||
                ((Button) binding.buttonVideoAd).getVisibility() == View.GONE) {
            return;
        } else if (getParentFragment() == null && !adShowing) {
            return;
        }
        AdManager ads = this.getGameController();
        if (ads == null) {
            return;
        }
        final RewardedManager manager = ads.rewardedManager;
        // The false argument is passed through as is. Afterwards the state is read to find a
        // ready, unshown ad.
        manager.refresh(false);
        RewardedState state = manager.state;
        if (state != null && state.ad != null && !state.shown) {
            ((Button) binding.buttonVideoAd).setEnabled(true);
            ((ProgressBar) binding.progressVideoAd).setVisibility(View.GONE);
            // A ready ad makes any pending retry unnecessary.
            handler.removeCallbacks(adTimeoutTask);
            return;
        }
        adAttempts++;
        ((Button) binding.buttonVideoAd).setEnabled(false);
        ((ProgressBar) binding.progressVideoAd).setVisibility(
                adAttempts < 2 ? View.VISIBLE : View.GONE);
        // The listener is created once and reused across retries.
        if (adListener == null) {
            adListener = new RewardedAdListener(this);
        }
        manager.loadCallback = adListener;
        manager.load();
    }

    public DelegatingHandler rewardCallback;
    public boolean rewardedShown;
    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }
}
