/*
 * Holds the multiple-choice screen's views: four answer frames, a question frame and a guideline,
 * all set once by the constructor.
 */
package app.binding;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

/** View binding of fragment_multiple_mode. */
public final class FragmentMultipleModeBinding {
    public final ConstraintLayout root;
    public final FrameLayout answerButton1, answerButton2, answerButton3, answerButton4, questionView;
    public final Guideline guideline;

    /**
     * The question frame is the last argument, after the guideline, although its field is declared
     * beside the answers. Arguments are stored unchecked.
     */
    public FragmentMultipleModeBinding(ConstraintLayout root, FrameLayout answer1, FrameLayout answer2,
            FrameLayout answer3, FrameLayout answer4, Guideline guideline, FrameLayout question) {
        this.root = root;
        answerButton1 = answer1;
        answerButton2 = answer2;
        answerButton3 = answer3;
        answerButton4 = answer4;
        this.guideline = guideline;
        questionView = question;
    }
}
