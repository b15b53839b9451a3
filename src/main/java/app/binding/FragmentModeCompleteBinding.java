package app.binding;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

/**
 * View binding of fragment_mode_complete. Field letters are the names ModeCompleteFragment uses:
 * s root, t button_continue, u button_main_menu, v button_promo, w guideline, x image_star,
 * y text_complete, z text_continue, A text_promo, B text_result; r is the layout variant.
 */
public final class FragmentModeCompleteBinding {
    public final int r;
    public final ConstraintLayout s;
    public final ImageButton t;
    public final Button u, v;
    public final Guideline w;
    public final ImageView x;
    public final TextView y, z, A, B;

    public FragmentModeCompleteBinding(ConstraintLayout root, ImageButton continueButton, Button mainMenu,
            Button promo, Guideline guideline, ImageView star, TextView complete, TextView continueText,
            TextView promoText, TextView result, int variant) {
        s = root;
        t = continueButton;
        u = mainMenu;
        v = promo;
        w = guideline;
        x = star;
        y = complete;
        z = continueText;
        A = promoText;
        B = result;
        r = variant;
    }
}
