/*
 * Shows the end-of-round screen: the result, the best score, how many answers a star still needs,
 * a paid Continue button and a rewarded video ad button. onCreateView builds the captions and
 * hides the buttons that don't apply. updateVideoAdButton runs on resume, on an ads-initialized
 * event and after failed loads; it asks the activity's AdManager to load an ad and enables the
 * button once one is ready. onPause drops the load callback and pending retries, and onDetach
 * drops the reward callback and the EventBus registration made in onCreate;
 * GameOverFragment_ViewBinding attaches the click handlers.
 */
package com.dralerex.quiz.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import quiz.core.app.Colors;
import quiz.core.app.Drawables;
import quiz.core.app.Handlers;
import quiz.core.app.Layouts;
import quiz.core.app.Strings;
import quiz.core.app.ads.AdHost;
import quiz.core.app.ads.AdManager;
import quiz.core.app.events.AdsInitializedEvent;
import quiz.core.app.fragments.BaseFragment;
import quiz.core.app.hints.Hints;
import quiz.core.app.model.GameConfig;
import quiz.core.app.util.SpanUtils;
import quiz.core.app.util.Toasts;
import c.d.b.a.a.v.c_2;
import c.d.b.a.a.v.d_2;

public class GameOverFragment extends BaseFragment {
    /**
     * Posts the ten-second load retries; it is passed to Handlers.track in onCreate, and onPause
     * clears all of its messages.
     */
    public final Handler handler = new Handler();
    public final Runnable retryRunnable = this::updateVideoAdButton;
    /**
     * Set when the user taps the video button; it lets updateVideoAdButton proceed even when
     * getActiveParent returns null.
     */
    public transient boolean videoAdRequested;
    /**
     * Counts load attempts since the last reset, which happens on an ads-initialized event or a
     * video tap; the spinner shows only on the first attempt, and the "not available" toast only
     * when the second one fails.
     */
    public transient int adAttempts;
    /**
     * Kept across recreation through the saved-state bundle; once it is true, the video button
     * stays hidden and updateVideoAdButton does nothing.
     */
    public boolean rewardedShown;
    @BindView
    public Button mContinueButton;
    @BindView
    public ProgressBar mVideoAdProgress;
    @BindView
    public Button mVideoAdButton;
    @BindView
    public Button mMainMenuButton;
    @BindView
    public Button mTryAgainButton;
    @BindView
    public TextView mStarText;
    @BindView
    public TextView mResultText;
    @BindView
    public TextView mBestText;
    public Unbinder unbinder;
    /**
     * Created lazily once and reused for every load.
     */
    public d_2 adListener;
    public c_2 rewardListener;

    @Override
    public void onDetach() {
        // Clears the reward callback that is set just before an ad is shown, so the AdManager
        // obtained from the activity no longer points at this fragment.
        AdManager adManager = getAdController();
        if (adManager != null) {
            adManager.rewardCallback = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is nulled so that setUserVisibleHint can tell the views are gone.
        unbinder.unbind();
        unbinder = null;
    }

    @Override
    public void onPause() {
        AdManager adManager = getAdController();
        if (adManager != null) {
            // Drops the load callback and any pending retry, so a load that finishes while the
            // fragment is paused doesn't touch it; onResume runs the check again.
            adManager.loadCallback = null;
        }
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVideoAdButton();
    }

    /**
     * Returns null when the fragment is not attached or the activity is not an AdHost; every
     * caller checks for that.
     */
    public final AdManager getAdController() {
        androidx.fragment.app.FragmentActivity activity = getActivity();
        if (activity instanceof AdHost) {
            AdHost adHost = (AdHost) activity;
            return adHost.getAdManager();
        }
        return null;
    }

    public final void updateVideoAdButton() {
        // Each early return leaves the button as it is: after a reward, when views are unbound,
        // when the button was hidden in onCreateView, or when there is no active parent and no
        // video request.
        if (rewardedShown) return;
        if (mVideoAdButton == null) return;
        if (mVideoAdButton.getVisibility() == View.GONE) return;
        if (getActiveParent() == null && !videoAdRequested) return;
        AdManager adManager = getAdController();
        if (adManager == null) return;
        // A ready ad enables the button and cancels any pending retry.
        if (adManager.isLoaded()) {
            mVideoAdButton.setEnabled(true);
            mVideoAdProgress.setVisibility(View.GONE);
            handler.removeCallbacks(retryRunnable);
            return;
        }
        ++adAttempts;
        mVideoAdButton.setEnabled(false);
        // Example: the first attempt after a reset sets adAttempts to 1 and shows the spinner; a
        // retry ten seconds later makes it 2 and hides the spinner.
        mVideoAdProgress.setVisibility(adAttempts < 2 ? View.VISIBLE : View.GONE);
        if (adListener == null) {
            adListener = new d_2() {
                @Override
                public void a() {
                    // The callbacks check mVideoAdButton because a load can finish after
                    // onDestroyView has nulled the views.
                    if (mVideoAdButton != null) {
                        mVideoAdButton.setEnabled(true);
                        mVideoAdProgress.setVisibility(View.GONE);
                    }
                }

                @Override
                public void a(int errorCode) {
                    if (mVideoAdButton != null) {
                        mVideoAdButton.setEnabled(false);
                        // Only the failure of the second attempt shows the toast, so later retries
                        // fail silently.
                        if (adAttempts == 2) {
                            Toasts.show(getActivity(), Strings.Video_ad_is_not_available, 1);
                        }
                        // Retries after 10000 ms through retryRunnable, which calls
                        // updateVideoAdButton again.
                        handler.postDelayed(retryRunnable, 10000);
                    }
                }
            };
        }
        adManager.loadCallback = adListener;
        adManager.load();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(Layouts.fragment_game_over, container, false);
        unbinder = ButterKnife.bind(this, view);

        GameConfig config = (GameConfig) gameState.config;
        int continueCost = config.continueCost;
        // A continue cost of zero or less hides the Continue button, and below it also hides the
        // video ad button.
        boolean mayContinue = continueCost > 0;

        if (mayContinue) {
            String newCaption;
            if (gameState.isTimed()) {
                // Timed games advertise 20 extra seconds, which matches the 20000 ms that the
                // continue handler sets on timeLeft.
                newCaption = "+" + 20 + " " + getString(Strings.seconds);
            } else {
                newCaption = getString(Strings.Continue);
            }
            // Example: with the caption "Continue" and a cost of 50, the text is "Continue -50$"
            // (13 chars); the span from 9 to 12 covers "-50".
            String fullCaption = newCaption + " -" + continueCost + "$";
            int size = (int) mContinueButton.getTextSize();
            SpannableString spannable = SpanUtils.withIcon(requireContext(), fullCaption, Drawables.icon_hint_copy, size, size, false);
            // colour the cost between the caption and the trailing "$"
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), Colors.colorWrongAnswer)), newCaption.length() + 1, fullCaption.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mContinueButton.setText(spannable);
            // Continue is enabled only while the hint balance covers the cost, and it is
            // re-checked on each balance change for the view's lifetime.
            Hints.instance.balance.observe(getViewLifecycleOwner(), integer -> {
                if (mContinueButton != null) {
                    mContinueButton.setEnabled(integer >= continueCost);
                }
            });
        } else {
            mContinueButton.setVisibility(View.GONE);
        }

        // The video ad is offered only when continuing is possible, no reward has been shown yet,
        // videoAdMinResult is non-negative and the result reaches it.
        if (rewardedShown || !mayContinue || config.videoAdMinResult < 0 || gameState.result < config.videoAdMinResult) {
            mVideoAdButton.setVisibility(View.GONE);
            mVideoAdProgress.setVisibility(View.GONE);
        } else {
            final String newCaption = getString(Strings.Watch_video_ad);
            // The span from the caption length + 1 up to the last character colours "+290" and
            // leaves the trailing "$".
            String newCaption2 = newCaption + " +" + 290 + "$";
            int size = (int) mVideoAdButton.getTextSize();
            SpannableString spannable = SpanUtils.withIcon(requireContext(), newCaption2, Drawables.icon_hint_copy, size, size, false);
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), Colors.colorAddHint)), newCaption.length() + 1, newCaption2.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mVideoAdButton.setText(spannable);
        }

        if (gameState.hasStarGoal() && !gameState.hasStar()) {
            String requiresStars = requireContext().getString(Strings.Need__d_answers_to_get_a_star, gameState.getAnswersForStar());
            mStarText.setText(requiresStars);
        } else {
            // INVISIBLE rather than GONE keeps the text's space in the layout.
            mStarText.setVisibility(View.INVISIBLE);
        }

        mResultText.setText(getResources().getString(Strings.Result__d, gameState.result));
        mBestText.setText(requireContext().getString(Strings.Best__d, gameState.best));

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restoring rewardedShown keeps the video button hidden in a recreated fragment after a
        // reward.
        if (savedInstanceState != null) {
            rewardedShown = savedInstanceState.getBoolean("rewarded-shown", false);
        }

        // Paired with the unregister in onDetach.
        EventBus.getDefault().register(this);

        Handlers.track(handler);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Returns early while the views are not bound; unbinder is null before onCreateView and
        // after onDestroyView.
        if (unbinder == null) return;
        mContinueButton.setClickable(isVisibleToUser);
        mVideoAdButton.setClickable(isVisibleToUser);
        mMainMenuButton.setClickable(isVisibleToUser);
        mTryAgainButton.setClickable(isVisibleToUser);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // childFinished comes from BaseFragment; only "rewarded-shown" is read back in this class,
        // in onCreate.
        bundle.putBoolean("child-finished", childFinished);
        bundle.putBoolean("rewarded-shown", rewardedShown);
    }

    @Subscribe
    public void onAdsInitialized(AdsInitializedEvent event) {
        // Resetting the count lets the spinner show again for the first load after ads become
        // available.
        adAttempts = 0;
        updateVideoAdButton();
    }
}
