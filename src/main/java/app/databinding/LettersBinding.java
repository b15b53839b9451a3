/*
 * Holds the letters-mode screen's views as final fields set once in the constructor: four buttons,
 * two guidelines, two info texts, the question frame and two LetterPlacesLayout views.
 */
package app.databinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.dralerex.quiz.views.LetterPlacesLayout;

/** View binding of layout fragment_letters_mode. */
public final class LettersBinding {
    public final ConstraintLayout root;
    public final Button wikiButton, continueButton, infoHintButton, openHintButton;
    public final Guideline guideline1, guideline2;
    public final TextView infoView1, infoView2;
    /**
     * Both layouts share the LetterPlacesLayout type, so mixing up the two arguments still
     * compiles.
     */
    public final LetterPlacesLayout letterPlacesLayout, lettersLayout;
    public final FrameLayout questionLayout;

    /**
     * The argument order differs from the field order: the guidelines sit between the continue and
     * info-hint buttons, and the open-hint button comes second to last. Every argument is stored
     * unchecked.
     */
    public LettersBinding(ConstraintLayout root, Button wikiButton, Button continueButton,
            Guideline guideline1, Guideline guideline2, Button infoHintButton, TextView infoView1,
            TextView infoView2, LetterPlacesLayout letterPlacesLayout, LetterPlacesLayout lettersLayout,
            Button openHintButton, FrameLayout questionLayout) {
        this.root = root;
        this.wikiButton = wikiButton;
        this.continueButton = continueButton;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.infoHintButton = infoHintButton;
        this.infoView1 = infoView1;
        this.infoView2 = infoView2;
        this.letterPlacesLayout = letterPlacesLayout;
        this.lettersLayout = lettersLayout;
        this.openHintButton = openHintButton;
        this.questionLayout = questionLayout;
    }
}
