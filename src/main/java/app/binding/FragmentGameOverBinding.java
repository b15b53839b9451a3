/*
 * Holds the game-over screen's views as final fields, each set once by the constructor. The class
 * only carries references and runs no logic, so screen behaviour lives in whatever code reads
 * these fields.
 */
package app.binding;

import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

/** View binding of fragment_game_over; the middle guidelines are optional (null when absent). */
public final class FragmentGameOverBinding {
    public final ConstraintLayout root;
    public final Button buttonContinue, buttonMainMenu, buttonTryAgain, buttonVideoAd;
    /**
     * The constructor takes the guidelines in this same order. Swapping two Guideline arguments
     * still compiles but binds the wrong lines.
     */
    public final Guideline guideline, guidelineLeft, guidelineMiddleLeft, guidelineMiddleRight, guidelineRight;
    public final ProgressBar progressVideoAd;
    public final TextView textBest, textGiveAnswers, textResult;

    /**
     * Stores every argument as given, with no null checks, so a null passed for any view comes
     * back from its field as null.
     */
    public FragmentGameOverBinding(ConstraintLayout root, Button buttonContinue, Button buttonMainMenu,
            Button buttonTryAgain, Button buttonVideoAd, Guideline guideline, Guideline guidelineLeft,
            Guideline guidelineMiddleLeft, Guideline guidelineMiddleRight, Guideline guidelineRight,
            ProgressBar progressVideoAd, TextView textBest, TextView textGiveAnswers, TextView textResult) {
        this.root = root;
        this.buttonContinue = buttonContinue;
        this.buttonMainMenu = buttonMainMenu;
        this.buttonTryAgain = buttonTryAgain;
        this.buttonVideoAd = buttonVideoAd;
        this.guideline = guideline;
        this.guidelineLeft = guidelineLeft;
        this.guidelineMiddleLeft = guidelineMiddleLeft;
        this.guidelineMiddleRight = guidelineMiddleRight;
        this.guidelineRight = guidelineRight;
        this.progressVideoAd = progressVideoAd;
        this.textBest = textBest;
        this.textGiveAnswers = textGiveAnswers;
        this.textResult = textResult;
    }
}
