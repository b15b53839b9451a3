/*
 * Builds the completion screen for a quiz mode by inflating its layout, looking up each required
 * view in turn and wrapping them in a binding, then wiring the three buttons to ModeCompleteAction
 * runnables and filling in the result text. The mode comes from the arguments read in
 * QuizModeFragment.onCreate. When the mode is present, the result line shows its progress and a
 * restartable mode relabels the continue text. onDestroyView clears the listeners and the binding,
 * and setInputEnabled toggles the buttons' clickability only while that binding exists.
 */
package app.quiz.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.dralerex.maps.R;
import app.binding.FragmentModeCompleteBinding;
import config.AppConfig;
import util.ThrottledClickListener;

import java.util.Locale;

public class ModeCompleteFragment extends QuizModeFragment {
    /**
     * Non-null only between a completed onCreateView and onDestroyView.
     */
    public FragmentModeCompleteBinding binding;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // Only delegates; the parent chain restores childFinished and looks up quizMode from the
        // arguments.
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater,
                        final ViewGroup container,
                        final Bundle savedInstanceState) {

        // Inflated without attaching, with the container supplying layout parameters.
        final View view = inflater.inflate(R.layout.fragment_mode_complete, container, false);
        // missingId is moved forward before each lookup, so when a lookup returns null it still
        // names the view that was not found, and the code after the nested checks reports that
        // view.
        int missingId = R.id.button_continue;
        final ImageButton continueButton = (ImageButton) AppConfig.findChildViewById(view, R.id.button_continue);
        if (continueButton != null) {
            missingId = R.id.button_main_menu;
            final Button mainMenuButton = (Button) AppConfig.findChildViewById(view, R.id.button_main_menu);
            if (mainMenuButton != null) {
                missingId = R.id.button_promo;
                final Button promoButton = (Button) AppConfig.findChildViewById(view, R.id.button_promo);
                if (promoButton != null) {
                    missingId = R.id.guideline;
                    final Guideline guideline = (Guideline) AppConfig.findChildViewById(view, R.id.guideline);
                    if (guideline != null) {
                        missingId = R.id.image_star;
                        final ImageView starImage = (ImageView) AppConfig.findChildViewById(view, R.id.image_star);
                        if (starImage != null) {
                            missingId = R.id.text_complete;
                            final TextView completeText = (TextView) AppConfig.findChildViewById(view, R.id.text_complete);
                            if (completeText != null) {
                                missingId = R.id.text_continue;
                                final TextView continueText = (TextView) AppConfig.findChildViewById(view, R.id.text_continue);
                                if (continueText != null) {
                                    missingId = R.id.text_promo;
                                    final TextView promoText = (TextView) AppConfig.findChildViewById(view, R.id.text_promo);
                                    if (promoText != null) {
                                        missingId = R.id.text_result;
                                        final TextView resultText = (TextView) AppConfig.findChildViewById(view, R.id.text_result);
                                        if (resultText != null) {
                                            // The final 2 selects the layout case read back
                                            // through completeBinding.variant below.
                                            binding = new FragmentModeCompleteBinding((ConstraintLayout) view, continueButton, mainMenuButton,
                                                    promoButton, guideline, starImage, completeText, continueText,
                                                    promoText, resultText, 2);
                                            // Button and action codes pair as continue 0, main
                                            // menu 1 and promo 2, and each click runs its action
                                            // through a ThrottledClickListener.
                                            binding.buttonContinue.setOnClickListener(new ThrottledClickListener(new ModeCompleteAction(this, 0)));
                                            binding.buttonMainMenu.setOnClickListener(new ThrottledClickListener(new ModeCompleteAction(this, 1)));
                                            binding.buttonPromo.setOnClickListener(new ThrottledClickListener(new ModeCompleteAction(this, 2)));

                                            final var  mode = this.quizMode;
                                            if (mode != null) {
                                                final var result = binding.textResult;
                                                // Locale.US fixes the number format of the progress
                                                // value regardless of the device locale.
                                                result.setText(String.format(Locale.US, getString(R.string.Result__d), mode.progress));
                                                // This is the same restartable test that
                                                // ModeCompleteAction uses to decide whether
                                                // continuing resets the game.
                                                if (mode.isRestartable()) binding.textContinue.setText(getResources().getString(R.string.Try_Again));
                                            }

                                            final FragmentModeCompleteBinding completeBinding = binding;
                                            final ConstraintLayout layout;
                                            // Both branches return the same root view, so the
                                            // variant passed to the binding does not change what
                                            // is returned.
                                            switch (completeBinding.variant) {
                                                case 2:
                                                    layout = completeBinding.root;
                                                    break;
                                                default:
                                                    layout = completeBinding.root;
                                                    break;
                                            }
                                            return layout;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup fails; getResourceName turns the numeric id into a readable
        // name for the exception message.
        final String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        // Listeners are cleared and the binding dropped with the view so the old views are not
        // kept by ModeCompleteAction.
        super.onDestroyView();
        // Skipped when no binding was built, for example if onCreateView threw before creating it.
        if (binding != null) {
            binding.buttonMainMenu.setOnClickListener(null);
            binding.buttonContinue.setOnClickListener(null);
            binding.buttonPromo.setOnClickListener(null);
            binding = null;
        }
    }

    @Override
    public final void setInputEnabled(final boolean enabled) {
        // No binding once the view is destroyed.
        if (binding == null) return;
        // Only clickability changes; the buttons stay visible and keep their listeners.
        binding.buttonMainMenu.setClickable(enabled);
        binding.buttonContinue.setClickable(enabled);
        binding.buttonPromo.setClickable(enabled);
    }

}
