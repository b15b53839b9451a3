/*
 * Robolectric tests that drive the letter-placing question screen through its buttons and read
 * back its game state. open() resets the mode's shared quiz state, starts the main activity,
 * commits a QuizFragment carrying the mode name and idles the main looper so the child question
 * screen exists before it is looked up by tag. The activity's controller is kept in a static
 * field, so close() here and the @After of SixAndMatchModeTest, which also uses open(), both
 * destroy it. letter() picks buttons by the text stored in the game state, and spell() fills the
 * remaining places, so tests never depend on button positions.
 */
package app.quiz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.dralerex.maps.R;

import data.MenuRepository;
import data.QuizRepository;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import com.dralerex.maps.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class LettersFragmentTest {
    static ActivityController<MainActivity> controller;

    /** Closes the activity that open() started. */
    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    /** Opens the mode's quiz screen the way a quiz card does and returns its question screen. */
    static QuestionFragment open(String mode) {
        app.quiz.QuizGame quiz = MenuRepository.getState(mode);
        // Reset before the activity is built, so each test starts on a fresh question whatever an
        // earlier test left in the repository's shared state.
        quiz.reset();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        QuizFragment fragment = new QuizFragment();
        Bundle args = new Bundle();
        args.putString("quiz-mode-name", mode);
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitNow();
        // Runs the posted work of the commit so the child question fragment is already attached
        // when it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return (QuestionFragment) fragment.getChildFragmentManager().findFragmentByTag("child-fragment");
    }

    /** The index of an unused letter button with (or, when match is false, without) that text. */
    static int letter(LettersFragment f, String text, boolean match) {
        // Scans in button order and returns the first unsolved slot whose equality with text
        // equals match. With match false this yields some other letter, which the easy test uses
        // as a wrong pick. If no slot qualifies, an AssertionError names the letter.
        for (int i = 0; i < f.gameState.letters.size(); i++) {
            LetterSlot slot = f.gameState.letters.get(i).getValue();
            if (!slot.solved && slot.text.equals(text) == match) return i;
        }
        throw new AssertionError("no letter " + text);
    }

    static void click(Object view) {
        ((View) view).performClick();
    }

    static PlacedLetter place(LettersFragment f, int i) {
        return f.gameState.letterPlaces.get(i).getValue();
    }

    /** Fills every free place with its right letter. */
    static void spell(LettersFragment f) {
        // Each pass clicks the right letter for the next free place. The loop ends only when
        // findFreePlacement returns null, so every click must fill a place.
        for (PlacedLetter p; (p = f.gameState.findFreePlacement()) != null; )
            click(f.letterButtons.get(letter(f, p.text, true)));
    }

    @Test
    public void easyRejectsWrongLetterAndAcceptsRightOnes() {
        LettersFragment f = (LettersFragment) open("AfricaEasy");
        assertFalse(f.hardMode);
        // The easy screen shows 14 letter buttons and one view per place.
        assertEquals(14, f.letterButtons.size());
        assertEquals(f.gameState.letterPlaces.size(), f.placeViews.size());
        PlacedLetter first = place(f, 0);
        // In easy mode a wrong letter for place 0 is refused and the place stays empty.
        click(f.letterButtons.get(letter(f, first.text, false)));
        assertNull(place(f, 0).letter);
        click(f.letterButtons.get(letter(f, first.text, true)));
        assertEquals(first.text, place(f, 0).letter.text);
        assertEquals(first.text, ((android.widget.TextView) f.placeViews.get(0)).getText().toString());
        spell(f);
        assertTrue(f.gameState.done);
        assertEquals(View.VISIBLE, f.binding.continueButton.getVisibility());
        assertEquals(View.VISIBLE, f.binding.wikiButton.getVisibility());
        f.binding.wikiButton.performClick();
        Intent intent = shadowOf(f.requireActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString().contains("wikipedia.org/wiki/"));

        // The question id is read before Continue so the test can check that a new question
        // replaced it.
        app.quiz.QuizGame quiz = MenuRepository.getState("AfricaEasy");
        int id = quiz.question.questionId;
        f.binding.continueButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(id, quiz.question.questionId);
    }

    @Test
    public void hardChecksTheWholeWord() {
        LettersFragment f = (LettersFragment) open("AfricaHard");
        assertTrue(f.hardMode);
        // swap the letters of place 0 and the first place k with another letter
        String first = place(f, 0).text;
        // k starts at 1 and skips places whose letter equals place 0's, so the swap really changes
        // the word. For example, with places A, A, B, k ends at 2.
        int k = 1;
        while (place(f, k).text.equals(first)) k++;
        // The letter meant for place k lands in place 0, the first free place, so hard mode
        // accepts a letter anywhere.
        click(f.letterButtons.get(letter(f, place(f, k).text, true)));
        assertNotNull(place(f, 0).letter);
        for (PlacedLetter p; (p = f.gameState.findFreePlacement()) != null; )
            click(f.letterButtons.get(letter(f, p.position == k ? first : p.text, true)));
        assertFalse(f.gameState.done);
        // Tapping the placed views of 0 and k takes their letters back, leaving place 0 empty
        // again for spell().
        click(f.placeViews.get(0));
        click(f.placeViews.get(k));
        assertNull(place(f, 0).letter);
        spell(f);
        assertTrue(f.gameState.done);
    }

    @Test
    public void openHintSpendsTenHints() {
        LettersFragment f = (LettersFragment) open("AfricaEasy");
        // Adding the difference sets the balance to exactly 20; for example, a balance of 3 gets
        // 17 added.
        QuizRepository.instance.addHints(20 - QuizRepository.instance.getHints());
        f.binding.openHintButton.performClick();
        // Opening a hint costs 10, so 20 drops to 10, and place 0 gets its letter marked as
        // placed.
        assertEquals(10, QuizRepository.instance.getHints());
        assertNotNull(place(f, 0).letter);
        assertTrue(place(f, 0).placed);
    }

    @Test
    public void openHintWithoutBalanceDoesNothing() {
        LettersFragment f = (LettersFragment) open("AfricaEasy");
        // A balance of 5 is below the cost of 10, so the click must leave the balance and place 0
        // unchanged.
        QuizRepository.instance.addHints(5 - QuizRepository.instance.getHints());
        f.binding.openHintButton.performClick();
        assertEquals(5, QuizRepository.instance.getHints());
        assertNull(place(f, 0).letter);
    }
}
