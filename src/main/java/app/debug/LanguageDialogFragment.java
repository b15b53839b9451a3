/*
 * Builds a single-choice dialog from the shared LanguageManager's languages. Each label is the
 * language name, plus the qualifier in parentheses when there is one. The current language is
 * preselected. A tap hands the chosen language's menu item id to QuizMainActivity.
 */
package app.debug;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.dralerex.maps.R;

import config.AppConfig;
import quiz.main.Language;
import quiz.main.LanguageManager;
import quiz.main.QuizMainActivity;
import quiz.main.SoundPlayer;

/**
 * The settings screen's language choice: the app's languages, the current one checked. A choice
 * changes the language as the options menu's language submenu does.
 */
public class LanguageDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final LanguageManager languageManager = AppConfig.getLanguageManager();
        final Language[] languages = languageManager.languages;
        CharSequence[] names = new CharSequence[languages.length];
        // checked stays -1 when no listed language is the current one, and then no row starts
        // selected.
        int checked = -1;
        for (int i = 0; i < languages.length; i++) {
            // The label has the same form LanguageSummaryProvider uses, so the list and the
            // settings summary read alike.
            names[i] = languages[i].qualifier == null ? languages[i].name
                    : languages[i].name + " (" + languages[i].qualifier + ")";
            if (languages[i] == languageManager.currentLanguage) checked = i;
        }
        // In the item callback, which is an index into names. names was filled in the same order
        // as languages, so languages[which] is the tapped entry.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.Language)
                .setSingleChoiceItems(names, checked, (dialog, which) -> {
                    SoundPlayer.play(R.raw.button);
                    // The dialog is dismissed before changeLanguage runs. The cast requires the
                    // fragment to be hosted by QuizMainActivity.
                    dialog.dismiss();
                    ((QuizMainActivity) requireActivity()).changeLanguage(languages[which].menuItemId);
                })
                .setNegativeButton(R.string.button_cancel, new DialogButtonListener(3))
                .create();
    }
}
