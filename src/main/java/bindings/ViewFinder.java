package bindings;

import android.view.View;

import config.AppConfig;

/** The view-binding lookup under the name MatchModeFragment uses; see AppConfig.findChildViewById. */
public final class ViewFinder {
    public static <T extends View> T findChildViewById(View view, int id) {
        return AppConfig.findChildViewById(view, id);
    }
}
