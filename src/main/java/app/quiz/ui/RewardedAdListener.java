/*
 * Receives rewarded-video load results for a GameOverFragment and updates its video button and
 * spinner; both callbacks do nothing once the fragment's view binding is gone.
 */
package app.quiz.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.dralerex.maps.R;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.binding.FragmentGameOverBinding;

public final class RewardedAdListener extends RewardedAdLoadCallback {
    public final GameOverFragment fragment;

    public RewardedAdListener(GameOverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        GameOverFragment fragment = this.fragment;
        FragmentGameOverBinding binding = fragment.binding;
        if (binding == null) {
            return;
        }
        binding.buttonVideoAd.setEnabled(false);
        // Only the second attempt shows the toast, so a first failure stays silent and later
        // failures do not repeat the message; after an ads-initialized reset, attempts count from
        // 1 again.
        if (fragment.adAttempts == 2) {
            Context context = fragment.getActivity();
            if (context != null) {
                String message = context.getString(R.string.Video_ad_is_not_available);
                // The toast uses the application context and is placed at the top centre of the
                // screen.
                Toast toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, toast.getYOffset());
                toast.show();
            }
        }
        // The button stays disabled, and adTimeoutTask runs 10 seconds later unless onPause or a
        // ready ad removes it first.
        fragment.handler.postDelayed(fragment.adTimeoutTask, 10000);
    }

    @Override
    public final void onAdLoaded(RewardedAd ad) {
        GameOverFragment fragment = this.fragment;
        FragmentGameOverBinding binding = fragment.binding;
        if (binding == null) {
            return;
        }
        binding.buttonVideoAd.setEnabled(true);
        fragment.binding.progressVideoAd.setVisibility(View.GONE);
    }
}
