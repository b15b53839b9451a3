/*
 * Base for question screens: it builds an image or text view for one field of a DataEntry
 * according to the field's value type, and ties each fragment to a QuizViewModel made by
 * QuizViewModelFactory. createArguments must run first, because createViewModel and getQuizMode
 * read the quiz-mode name and question id it stores. onSaveInstanceState writes the child-finished
 * flag and the model's state into one Bundle, which the factory later hands back to restoreState.
 */
package app.quiz.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Px;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import app.quiz.DataEntry;
import app.quiz.ImageParams;
import app.quiz.Question;
import app.quiz.QuizGame;
import com.dralerex.maps.R;
import com.dralerex.quiz.views.ScalableTextView;
import data.MenuRepository;
import quiz.main.AnimationSettings;
import util.ViewHelper;
import util.TextHelper;
import widget.QuizImageView;

import java.text.DecimalFormat;

public abstract class QuestionFragment extends ChildFragment {
    public QuizViewModel viewModel;
    /**
     * Holds the text color once colorResolved is true; a separate flag is needed because 0 is
     * itself a valid color value.
     */
    public int cachedTextColor;
    public boolean colorResolved;

    public final QuizImageView createImageView(
            @DrawableRes int drawableResId, @Px int paddingPx,
            ImageView.ScaleType scaleType, boolean loadAsync, boolean allowCrossFade
    ) {
        final QuizImageView imageView = new QuizImageView(requireContext());
        imageView.setScaleType(scaleType);
        imageView.setPaddingRelative(paddingPx, paddingPx, paddingPx, paddingPx);

        // A resource id of 0 leaves the view empty. When loadAsync is set, the drawable comes
        // through Glide with a cross-fade, tied to the activity's lifecycle; otherwise it is set
        // immediately.
        if (drawableResId != 0) {
            if (loadAsync) {
                if (allowCrossFade) {
                    loadImageInto(drawableResId, imageView);
                } else {
                    final FragmentActivity activity = requireActivity();
                    com.bumptech.glide.Glide.with(activity)
                            .load(drawableResId)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(imageView);
                }
            } else {
                imageView.setImageResource(drawableResId);
            }
        }

        return imageView;
    }

    public final View createQuestionView(
            final DataEntry entry, String fieldName, @Px int paddingPx,
            int minTextSize, int maxTextSize, boolean loadAsync
    ) {
        // Returns null for a missing entry or field name, for a kind not listed below, and for a
        // value of the wrong class, so callers must handle null.
        if (entry == null || fieldName == null) return null;
        final int dataType = entry.getValueType(fieldName);
        switch (dataType) {
            // image values
            case 4:
            case 1:
                // Image values always take the asynchronous path; kind 1 is scaled to fit the
                // view, and kind 4 is only ever scaled down, never up.
                return createImageView(entry.getResId(fieldName), paddingPx,
                        dataType == 1 ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_INSIDE,
                        true, loadAsync);
            // text values
            case 0:
            case 2:
            case 6:
            case 7:
                return createTextView(paddingPx, minTextSize, maxTextSize, entry.getText(requireContext(), fieldName));
            // image group
            case 5:
                final Object value = entry.getValue(fieldName);
                if (value instanceof ImageParams) {
                    final QuizImageView imageView = new QuizImageView(requireContext());
                    ViewHelper.showMapPicture((ImageParams) value, imageView, paddingPx);
                    // Whether the map picture animates follows the global AnimationSettings flag
                    // at creation time.
                    imageView.setAnimating(AnimationSettings.enabled);
                    return imageView;
                }
                return null;
            // number
            case 8:
                final Object numberValue = entry.getValue(fieldName);
                if (numberValue instanceof Double) {
                    // DecimalFormat in the default locale groups digits and keeps up to three
                    // decimals: in an English locale, 1234567.891 gives "1,234,567.891" and 2.50
                    // gives "2.5".
                    String formatted = new DecimalFormat().format(numberValue);
                    return createTextView(paddingPx, minTextSize, maxTextSize, formatted);
                }
                return null;
        }
        return null;
    }

    public final ScalableTextView createTextView(
            @Px int paddingPx,
            int minTextSize, int maxTextSize, CharSequence text
    ) {
        final ScalableTextView textView = new ScalableTextView(requireContext());
        textView.setMinFontSize(minTextSize);
        textView.setMaxFontSize(maxTextSize);
        int color;
        // The theme color is resolved for the first text view only and reused for the rest of this
        // fragment instance.
        if (colorResolved) {
            color = cachedTextColor;
        } else {
            color = TextHelper.resolveColor(
                    requireContext(), R.attr.quizTextColor, R.color.colorLightPrimaryDark);
            cachedTextColor = color;
            colorResolved = true;
        }
        textView.setTextColor(color);
        textView.setPaddingRelative(paddingPx, paddingPx, paddingPx, paddingPx);
        textView.setText(text);
        return textView;
    }

    public final QuizGame getQuizMode() {
        final Bundle arguments = getArguments();
        // Null without arguments; otherwise the game registered under the stored mode name.
        return arguments != null ? MenuRepository.getState(
                arguments.getString("quiz-mode-name")
        ) : null;
    }

    public final QuizViewModel createViewModel(
            Bundle savedInstanceState,
            Class<? extends QuizViewModel> modelType
    ) {
        final Bundle arguments = getArguments();
        final QuizViewModelFactory viewModelFactory = new QuizViewModelFactory(
                arguments.getString("quiz-mode-name"), arguments.getInt("question-id"), savedInstanceState);

        // The provider keeps one model per fragment across configuration changes, so the factory,
        // and with it restoreState from savedInstanceState, runs only when no model exists yet.
        // The result is also kept in viewModel for onSaveInstanceState.
        return viewModel = new ViewModelProvider(this, viewModelFactory).get(modelType);
    }

    public final void loadImageInto(@DrawableRes int drawableResId, final ImageView imageView) {
        final FragmentActivity activity = requireActivity();
        com.bumptech.glide.Glide.with(activity).load(drawableResId)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * Empty hooks that subclasses may override.
     */
    public void onQuestionShown() {
    }

    public void onQuestionHidden() {
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putBoolean("child-finished", childFinished);
        final QuizViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.saveState(outState);
        }
    }

    public final Bundle createArguments(QuizGame quizMode, Question question) {
        final Bundle arguments = new Bundle();
        arguments.putString("quiz-mode-name", quizMode.getName());
        arguments.putInt("question-id", question.questionId);

        setArguments(arguments);
        return arguments;
    }
}
