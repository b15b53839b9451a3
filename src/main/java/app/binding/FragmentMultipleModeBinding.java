package app.binding;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

/**
 * View binding of fragment_multiple_mode. Field letters are the names MultipleChoiceFragment uses:
 * r root, s..v answer_button1..4, w guideline, x question_view.
 */
public final class FragmentMultipleModeBinding {
    public final ConstraintLayout r;
    public final FrameLayout s, t, u, v, x;
    public final Guideline w;

    public FragmentMultipleModeBinding(ConstraintLayout root, FrameLayout answer1, FrameLayout answer2,
            FrameLayout answer3, FrameLayout answer4, Guideline guideline, FrameLayout question) {
        r = root;
        s = answer1;
        t = answer2;
        u = answer3;
        v = answer4;
        w = guideline;
        x = question;
    }
}
