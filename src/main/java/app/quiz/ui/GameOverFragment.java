/*
 * Shows the quiz result screen after a round: the result and best scores, an optional continue
 * button priced in hints, an optional rewarded-video button and a win-goal reminder. onCreateView
 * builds the view and decides which buttons appear. onResume and the ads-initialized event then
 * drive loadRewardedAd, whose loads report back through RewardedAdListener. The binding field is
 * shared with ContinueButtonObserver and RewardedAdListener and is nulled in onDestroyView, so
 * each of them checks it before touching views. onPause drops the pending retry task and the load
 * callback, and onDestroy drops the manager's callback.
 */
package app.quiz.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.BidiFormatter;
import android.text.SpannableString;
import android.text.Spanned;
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
import app.binding.FragmentGameOverBinding;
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
     * Null until onCreateView completes and again after onDestroyView; callbacks that arrive in
     * those windows skip their UI work.
     */
    public FragmentGameOverBinding binding;
    /**
     * Load attempts since the last ads-initialized event, not written to the saved-state bundle.
     * On attempt 1 the spinner shows; at attempt 2 the spinner is hidden and RewardedAdListener
     * shows the unavailable toast.
     */
    public transient int adAttempts;
    /**
     * Read only by loadRewardedAd, where it lets a load go ahead for a fragment that has no parent
     * fragment.
     */
    public transient boolean adShowing;
    /**
     * Bound to the main looper, so adTimeoutTask runs on the UI thread, where touching views is
     * allowed.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Created on first need and then reused; loadRewardedAd sets it as the manager's load callback
     * on every load, because onPause clears that slot.
     */
    public RewardedAdListener adListener;
    /**
     * Posted 10 seconds after a failed load. It is removed once a ready ad is found, and onPause
     * drops it along with all other handler work.
     */
    public final GameOverAction adTimeoutTask = new GameOverAction(this, 0);

    /**
     * Restores rewardedShown so that a video already watched keeps its button hidden after
     * recreation. The bus registration here pairs with the unregister in onDestroy, so the
     * subscription outlives view rebuilds.
     */
    @Override
    public final void onCreate(Bundle b) {
        super.onCreate(b);
        if (b != null) {
            this.rewardedShown = b.getBoolean("rewarded-shown", false);
        }
        EventBus.getDefault().register(this);
    }

    /**
     * Looks up every required view, builds the binding, wires the buttons and fills the labels
     * from quizMode. If any required view is missing it throws instead of returning a partial
     * layout.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_over, container, false);
        int missingId = R.id.button_continue;
        // Each lookup records its id in missingId before checking it, so the exception at the end
        // names the first missing view.
        Button continueButton = (Button) AppConfig.findChildViewById(view, R.id.button_continue);
        if (continueButton != null) {
            missingId = R.id.button_main_menu;
            Button mainMenuButton = (Button) AppConfig.findChildViewById(view, R.id.button_main_menu);
            if (mainMenuButton != null) {
                missingId = R.id.button_try_again;
                Button tryAgainButton = (Button) AppConfig.findChildViewById(view, R.id.button_try_again);
                if (tryAgainButton != null) {
                    missingId = R.id.button_video_ad;
                    Button videoAdButton = (Button) AppConfig.findChildViewById(view, R.id.button_video_ad);
                    if (videoAdButton != null) {
                        missingId = R.id.guideline;
                        Guideline guideline = (Guideline) AppConfig.findChildViewById(view, R.id.guideline);
                        if (guideline != null) {
                            missingId = R.id.guideline_left;
                            Guideline guidelineLeft = (Guideline) AppConfig.findChildViewById(view, R.id.guideline_left);
                            if (guidelineLeft != null) {
                                // The middle guidelines are optional and may be null. They are not
                                // checked, and missingId is not updated for them.
                                final Guideline guidelineMiddleLeft = (Guideline) AppConfig.findChildViewById(
                                        view, R.id.guideline_middle_left);
                                final Guideline guidelineMiddleRight = (Guideline) AppConfig.findChildViewById(
                                        view, R.id.guideline_middle_right);
                                missingId = R.id.guideline_right;
                                Guideline guidelineRight = (Guideline) AppConfig.findChildViewById(view, R.id.guideline_right);
                                if (guidelineRight != null) {
                                    missingId = R.id.progress_video_ad;
                                    ProgressBar adProgress = (ProgressBar) AppConfig.findChildViewById(view, R.id.progress_video_ad);
                                    if (adProgress != null) {
                                        missingId = R.id.text_best;
                                        TextView bestText = (TextView) AppConfig.findChildViewById(view, R.id.text_best);
                                        if (bestText != null) {
                                            missingId = R.id.text_give_answers;
                                            TextView giveAnswers = (TextView) AppConfig.findChildViewById(view, R.id.text_give_answers);
                                            if (giveAnswers != null) {
                                                missingId = R.id.text_result;
                                                TextView resultText = (TextView) AppConfig.findChildViewById(view, R.id.text_result);
                                                if (resultText != null) {
                                                    binding = new FragmentGameOverBinding(
                                                            (ConstraintLayout) view,
                                                            continueButton, mainMenuButton, tryAgainButton,
                                                            videoAdButton, guideline, guidelineLeft,
                                                            guidelineMiddleLeft, guidelineMiddleRight,
                                                            guidelineRight, adProgress, bestText, giveAnswers,
                                                            resultText);
                                                    // Each button gets a GameOverAction with its own
                                                    // code from 1 to 4, wrapped in
                                                    // ThrottledClickListener; code 0 is the one
                                                    // adTimeoutTask uses.
                                                    continueButton.setOnClickListener(new ThrottledClickListener(
                                                            new GameOverAction(this, 1)));
                                                    binding.buttonMainMenu.setOnClickListener(new ThrottledClickListener(
                                                            new GameOverAction(this, 2)));
                                                    binding.buttonTryAgain.setOnClickListener(new ThrottledClickListener(
                                                            new GameOverAction(this, 3)));
                                                    binding.buttonVideoAd.setOnClickListener(new ThrottledClickListener(
                                                            new GameOverAction(this, 4)));
                                                    QuizGame game = this.quizMode;
                                                    // Set to 1 for a right-to-left context and -1
                                                    // otherwise. Only its sign is read, to choose the
                                                    // BidiFormatter direction so the signed numbers keep
                                                    // their order beside translated text.
                                                    int rtlSign = TextHelper.isRtl(getContext()) ? 1 : -1;
                                                    int timeBonusSize = ((QuizInfo) game.mode).timeBonus;
                                                    // A time bonus of zero or less hides the continue
                                                    // button and also rules out the video button below.
                                                    boolean hasBonus = timeBonusSize > 0;
                                                    if (hasBonus) {
                                                        String str;
                                                        // With hints, the label starts with the wrapped +20
                                                        // and the seconds string; without hints it is the
                                                        // plain continue string.
                                                        if (game.hasHints()) {
                                                            BidiFormatter formatter = BidiFormatter.getInstance(
                                                                    rtlSign > 0);
                                                            str = formatter.unicodeWrap("+20") + " " + getString(R.string.seconds);
                                                        } else {
                                                            str = getString(R.string.Continue);
                                                        }
                                                        // The label is str, a space, the wrapped negative
                                                        // cost and a trailing '$'. The span starts after str
                                                        // and its space and stops before the '$', so only
                                                        // the cost is coloured. For example, with an
                                                        // 8-character str the span starts at index 9 and
                                                        // ends one short of the label's length.
                                                        String string = str
                                                                + " " + BidiFormatter.getInstance(rtlSign > 0).unicodeWrap(
                                                                "-" + timeBonusSize) + '$';
                                                        // The icons are sized to the button's text size in
                                                        // pixels, truncated to an int.
                                                        int buttonTextSize = (int) binding.buttonContinue.getTextSize();
                                                        SpannableString spannableString = TextHelper.formatWithIcons(requireContext(), string,
                                                                buttonTextSize, buttonTextSize);
                                                        spannableString.setSpan(
                                                                new ForegroundColorSpan(TextHelper.resolveColor(requireContext(),
                                                                        R.attr.minusHintsColor, R.color.colorWrongAnswer)),
                                                                str.length() + 1, string.length() - 1,
                                                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                                        );
                                                        binding.buttonContinue.setText(spannableString);
                                                        // Observed with the view lifecycle, so the observer
                                                        // stops when the view is destroyed and a new one is
                                                        // added for each new view. The button stays disabled
                                                        // while hints are below the bonus size, for example
                                                        // 30 hints against a bonus of 50.
                                                        QuizRepository.instance.hints.observe(getViewLifecycleOwner(),
                                                                new ContinueButtonObserver(timeBonusSize,
                                                                        this));
                                                    } else {
                                                        // GONE also frees the button's space in the layout.
                                                        binding.buttonContinue.setVisibility(View.GONE);
                                                    }
                                                    // A negative minimum hides the video button
                                                    // outright. Otherwise progress must reach the
                                                    // minimum: with a minimum of 5, a result of 4 hides
                                                    // the button and a result of 5 shows it.
                                                    int minResultForAd = ((QuizInfo) game.mode).minResultForAd;
                                                    if (rewardedShown || !hasBonus
                                                            || !(minResultForAd >= 0 && game.progress >= minResultForAd)) {
                                                        binding.buttonVideoAd.setVisibility(View.GONE);
                                                        binding.progressVideoAd.setVisibility(View.GONE);
                                                    } else {
                                                        String str = getString(R.string.Watch_video_ad);
                                                        final BidiFormatter formatter = BidiFormatter.getInstance(rtlSign > 0);
                                                        // Same layout as the continue label. '$' is the
                                                        // icon placeholder, and the span colours only the
                                                        // "+300" part.
                                                        String string = str + " "
                                                                + formatter.unicodeWrap("+300") + '$';
                                                        int buttonTextSize = (int) binding.buttonVideoAd.getTextSize();
                                                        SpannableString spannableString = TextHelper.formatWithIcons(requireContext(),
                                                                string, buttonTextSize, buttonTextSize);
                                                        spannableString.setSpan(
                                                                new ForegroundColorSpan(TextHelper.resolveColor(requireContext(),
                                                                        R.attr.plusHintsColor, R.color.colorCorrectAnswer)),
                                                                str.length() + 1, string.length() - 1,
                                                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                                        );
                                                        binding.buttonVideoAd.setText(spannableString);
                                                    }
                                                    // INVISIBLE rather than GONE keeps the line's space,
                                                    // so the layout does not shift when there is no goal
                                                    // or the goal was met.
                                                    if (!game.hasWinGoal() || game.isWon()) {
                                                        binding.textGiveAnswers
                                                                .setVisibility(View.INVISIBLE);
                                                    } else {
                                                        // Locale.US keeps the number in ASCII digits
                                                        // whatever the device locale; the same holds for the
                                                        // result and best lines below.
                                                        String str = String.format(Locale.US,
                                                                getString(R.string.Need__d_answers_to_get_a_star),
                                                                ((QuizInfo) game.mode).winScore
                                                        );
                                                        binding.textGiveAnswers
                                                                .setText(str);
                                                    }
                                                    binding.textResult.setText(
                                                            String.format(Locale.US, getString(R.string.Result__d),
                                                                    game.progress));
                                                    binding.textBest.setText(
                                                            String.format(Locale.US, getString(R.string.Best__d),
                                                                    game.bestProgress));
                                                    return binding.root;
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
        // getResourceName gives the full package:type/entry name of the first view whose lookup
        // failed.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Clears the rewarded manager's callback before unregistering from the event bus; with no host
     * ad manager, only the unregister happens.
     */
    @Override
    public final void onDestroy() {
        AdManager ads = this.getHostAdManager();
        if (ads != null) {
            ads.rewardedManager.callback = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Detaches the click listeners and drops the binding. Observer and ad callbacks that arrive
     * later then see null and do nothing.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        FragmentGameOverBinding binding = this.binding;
        if (binding != null) {
            binding.buttonContinue.setOnClickListener(null);
            binding.buttonMainMenu.setOnClickListener(null);
            binding.buttonTryAgain.setOnClickListener(null);
            binding.buttonVideoAd.setOnClickListener(null);
            this.binding = null;
        }
    }

    /**
     * With the load callback removed, a load that finishes while the fragment is paused updates
     * nothing. Every pending handler message, including adTimeoutTask, is dropped too, and
     * onResume starts a fresh load.
     */
    @Override
    public final void onPause() {
        AdManager ads = this.getHostAdManager();
        if (ads != null) {
            ads.rewardedManager.loadCallback = null;
        }
        this.handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    /**
     * Each resume re-checks or restarts the rewarded load, which balances the cleanup done in
     * onPause.
     */
    @Override
    public final void onResume() {
        super.onResume();
        this.loadRewardedAd();
    }

    /**
     * Stores childFinished and rewardedShown; onCreate reads rewardedShown back under the same
     * key.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("child-finished", this.childFinished);
        outState.putBoolean("rewarded-shown", this.rewardedShown);
    }

    /**
     * Resetting adAttempts makes the next load count as a first attempt again, with the spinner
     * shown and no toast.
     */
    @Subscribe
    public void onAdsInitialized(AdsInitializedEvent event) {
        this.adAttempts = 0;
        loadRewardedAd();
    }

    /**
     * Toggles clickability on all four buttons together; does nothing while there is no view.
     */
    @Override
    public final void setInputEnabled(boolean isEnabled) {
        FragmentGameOverBinding binding = this.binding;
        if (binding == null) {
            return;
        }
        binding.buttonContinue.setClickable(isEnabled);
        binding.buttonVideoAd.setClickable(isEnabled);
        binding.buttonMainMenu.setClickable(isEnabled);
        binding.buttonTryAgain.setClickable(isEnabled);
    }

    /**
     * Returns null when the fragment is detached or its activity is not a QuizHost, so every
     * caller checks for null.
     */
    public final AdManager getHostAdManager() {
        FragmentActivity host = this.getActivity();
        return (host instanceof QuizHost) ?
                ((QuizMainActivity) host).adManager : null;
    }

    /**
     * Either marks a ready ad as available or starts a new load. It returns early when the video
     * was already shown, when there is no view or the video button is hidden, when there is
     * neither a parent fragment nor adShowing, or when the host has no ad manager.
     */
    public final void loadRewardedAd() {
        if (rewardedShown || binding == null ||
                binding.buttonVideoAd.getVisibility() == View.GONE) {
            return;
        } else if (getParentFragment() == null && !adShowing) {
            return;
        }
        AdManager ads = this.getHostAdManager();
        if (ads == null) {
            return;
        }
        final RewardedManager manager = ads.rewardedManager;
        manager.refresh(false);
        RewardedState state = manager.state;
        // A loaded ad that has not been shown is used at once: the button is enabled, the spinner
        // hidden and any pending timeout cancelled, and no attempt is counted.
        if (state != null && state.ad != null && !state.shown) {
            binding.buttonVideoAd.setEnabled(true);
            binding.progressVideoAd.setVisibility(View.GONE);
            handler.removeCallbacks(adTimeoutTask);
            return;
        }
        // The count is raised before the spinner is chosen, so attempt 1 shows the spinner and
        // attempt 2 and later hide it. The button stays disabled until
        // RewardedAdListener.onAdLoaded enables it.
        adAttempts++;
        binding.buttonVideoAd.setEnabled(false);
        binding.progressVideoAd.setVisibility(
                adAttempts < 2 ? View.VISIBLE : View.GONE);
        if (adListener == null) {
            adListener = new RewardedAdListener(this);
        }
        // The callback is set before load(), so a result reported during that call still reaches
        // this fragment.
        manager.loadCallback = adListener;
        manager.load();
    }

    public DelegatingHandler rewardCallback;
    public boolean rewardedShown;
    public static final int DEFAULT_STATE = 0;
}
