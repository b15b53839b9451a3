/*
 * Gives typed access to three views of the match-mode layout, the root, the answer box and the
 * check button, each set once in the constructor.
 */
package databinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dralerex.quiz.views.BoundedLinearLayout;
import com.dralerex.quiz.views.ScalableTextView;

/** View binding of layout fragment_match_mode; the per-slot views are kept in the fragment's arrays. */
public final class MatchModeBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout answerBox;
    public final Button buttonCheck;

    /**
     * The arguments follow the alphabetical order of the view ids, with rootView last. Only
     * rootView, answerBox and buttonCheck are stored, so callers must pass those three in their
     * exact positions.
     */
    public MatchModeBinding(FrameLayout answer1, FrameLayout answer2, FrameLayout answer3, FrameLayout answer4,
            FrameLayout answerBox, Button buttonCheck, TextView info1, TextView info2, TextView info3,
            TextView info4, FrameLayout question1, FrameLayout question2, FrameLayout question3,
            FrameLayout question4, BoundedLinearLayout questionBox1, BoundedLinearLayout questionBox2,
            BoundedLinearLayout questionBox3, BoundedLinearLayout questionBox4, ScalableTextView questionText1,
            ScalableTextView questionText2, ScalableTextView questionText3, ScalableTextView questionText4,
            ConstraintLayout rootView) {
        this.rootView = rootView;
        this.answerBox = answerBox;
        this.buttonCheck = buttonCheck;
    }
}
