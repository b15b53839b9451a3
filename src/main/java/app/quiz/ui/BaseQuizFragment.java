/*
 * Hands quiz fragments the ad manager of their host activity, or null when the host is not a
 * QuizHost or the static adsDisabled flag turns ads off.
 */
package app.quiz.ui;

import ads.AdManager;
import ads.QuizHost;
import quiz.main.QuizMainActivity;

public abstract class BaseQuizFragment extends androidx.fragment.app.Fragment {
    public final AdManager getAdManager() {
        androidx.fragment.app.FragmentActivity activity = getActivity();
        if (activity instanceof QuizHost) {
            QuizMainActivity mainActivity = (QuizMainActivity) activity;
            return QuizMainActivity.adsDisabled ? null : mainActivity.adManager;
        }
        return null;
    }
}
