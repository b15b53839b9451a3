/*
 * Carries references to the mode-complete screen's views, plus an int layout variant. All are
 * final and set once in the constructor.
 */
package app.binding;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

/** View binding of fragment_mode_complete; variant is the layout variant. */
public final class FragmentModeCompleteBinding {
    public final int variant;
    public final ConstraintLayout root;
    /**
     * The continue control is an ImageButton, while main menu and promo are plain Buttons.
     */
    public final ImageButton buttonContinue;
    public final Button buttonMainMenu, buttonPromo;
    public final Guideline guideline;
    public final ImageView imageStar;
    public final TextView textComplete, textContinue, textPromo, textResult;

    /**
     * Parameter names differ from the field names, and variant comes last, after the views. Each
     * argument is stored as given, without checks.
     */
    public FragmentModeCompleteBinding(ConstraintLayout root, ImageButton continueButton, Button mainMenu,
            Button promo, Guideline guideline, ImageView star, TextView complete, TextView continueText,
            TextView promoText, TextView result, int variant) {
        this.root = root;
        buttonContinue = continueButton;
        buttonMainMenu = mainMenu;
        buttonPromo = promo;
        this.guideline = guideline;
        imageStar = star;
        textComplete = complete;
        textContinue = continueText;
        textPromo = promoText;
        textResult = result;
        this.variant = variant;
    }
}
