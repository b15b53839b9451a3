/*
 * Holder for a quiz-group card that observes state updates. On each change it hides the status
 * views, clears the image's color filter, shows the selected group's progress count and star bar,
 * and hides the loading bar. Besides the whole card, it registers itself as the click listener of
 * its action button. DynamicDelivery.instance must be set whenever an update arrives, or onChanged
 * throws IllegalStateException after the status views are hidden.
 */
package app.menu;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.Observer;

import com.dralerex.quiz.views.Label;
import com.dralerex.quiz.views.StarProgress;

import java.util.Locale;

import app.databinding.QuizModeBinding;
import app.delivery.DynamicDelivery;
import data.MenuRepository;
import game.MenuGroup;
import app.state.StateUpdate;
import app.stats.ProgressCount;
import support.DeveloperContact;

public final class QuizModeHolder extends ItemHolder implements Observer, View.OnClickListener
{
    static
    {
        final ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0.0f);
        new ColorMatrixColorFilter(colorMatrix);
    }
    
    public final QuizModeBinding binding;
    
    /**
     * The group whose progress is shown. When it is null, the progress section is skipped and the
     * count and star bar stay as they were.
     */
    public MenuGroup selectedMode;
    
    public QuizModeHolder(final QuizModeBinding binding) {
        super((CardView)binding.root, (CardView)binding.root);
        ((ImageButton)(this.binding = binding).actionButton).setOnClickListener(this);
    }
    
    @Override
    public void reset() {
    }
    
    @Override
    public void onClick(final View view) {
        if (view == this.binding.actionButton) {
        }
    }
    
    @Override
    public void onChanged(final Object o) {
        // Casting the update to StateUpdate makes any other value fail with ClassCastException
        // before any view changes. The visibility value 8 is View.GONE, and 0 is View.VISIBLE.
        final QuizModeBinding binding = this.binding;
        ((StateUpdate)o).getClass();
        ((LinearLayout)binding.statusLayout).setVisibility(8);
        ((TextView)binding.statusText).setVisibility(8);
        final MenuGroup selectedMode = this.selectedMode;
        // The status views are hidden even on the path that throws, because that hiding happens
        // before this check.
        if (DynamicDelivery.instance != null) {
            this.selectedMode = selectedMode;
            final QuizModeBinding binding2 = this.binding;
            final LinearLayout linearLayout = (LinearLayout)binding2.statusLayout;
            final LinearLayout linearLayout2 = (LinearLayout)binding2.progressLayout;
            final Label label = (Label)binding2.countLabel;
            linearLayout.setVisibility(8);
            ((TextView)binding2.statusText).setVisibility(8);
            ((ImageView)binding2.image).setColorFilter(null);
            final MenuGroup selectedMode2 = this.selectedMode;
            if (selectedMode2 != null) {
                // If reading progress fails, the error is logged and the count is left empty, but
                // the progress row is still shown. For example, 7 done out of 20 reads "7 / 20",
                // and the star bar gets a maximum of 20.
                try {
                    final ProgressCount progress = MenuRepository.getProgress(selectedMode2);
                    label.setText(String.format(Locale.US, "%d / %d", progress.current, progress.total));
                    final StarProgress starProgress = (StarProgress)binding2.starProgress;
                    final int current = progress.current;
                    starProgress.maxProgress = progress.total;
                    starProgress.setProgress(current);
                    linearLayout2.setVisibility(0);
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    DeveloperContact.logError("Error: " + ex.getMessage());
                    label.setText("");
                    linearLayout2.setVisibility(0);
                }
            }
            ((ProgressBar)binding2.loadingBar).setVisibility(8);
            return;
        }
        throw new IllegalStateException("DynamicDelivery.instance == null");
    }
}
