/*
 * Robolectric tests of the flashcards screen, opened through LettersFragmentTest.open, which also
 * sets the shared controller that close() destroys after each test. One test checks that Show
 * reveals the name and the Yes button, and that Yes rates the card 0 and moves on to a new
 * question. The other checks that Next marks the card done and rates it 5 without showing it.
 */
package app.quiz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import app.quiz.Question;
import app.quiz.RatingQuiz;
import com.dralerex.maps.R;
import data.MenuRepository;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlashcardsModeFragmentTest {
    @After
    public void close() {
        LettersFragmentTest.controller.pause().stop().destroy();
    }

    @Test
    public void showRevealsTheNameAndYesRatesAndMovesOn() {
        FlashcardsModeFragment f = (FlashcardsModeFragment) LettersFragmentTest.open("AfricaFlashcards");
        View name = f.binding.cardView.findViewById(R.id.question_text);
        assertEquals(View.INVISIBLE, name.getVisibility());
        f.binding.buttonShow.performClick();
        assertEquals(View.VISIBLE, name.getVisibility());
        assertEquals(View.VISIBLE, f.binding.buttonYes.getVisibility());

        RatingQuiz quiz = MenuRepository.getState("AfricaFlashcards");
        Question question = quiz.question;
        int id = question.getEntry(0).id;
        QuizFragment host = f.getQuizHost();
        f.binding.buttonYes.performClick();
        // The default 10 is returned when no rating is stored, so reading 0 proves Yes wrote a
        // rating for this entry.
        assertEquals(0, quiz.ratings.get(id, 10));
        shadowOf(Looper.getMainLooper()).idle();
        // Once the looper runs, the host's child fragment is a new one holding a different
        // question.
        assertNotSame(f, host.getChildFragmentManager().findFragmentByTag("child-fragment"));
        assertNotEquals(question.questionId, quiz.question.questionId);
    }

    @Test
    public void nextSkipsWithoutShowing() {
        FlashcardsModeFragment f = (FlashcardsModeFragment) LettersFragmentTest.open("AfricaFlashcards");
        RatingQuiz quiz = MenuRepository.getState("AfricaFlashcards");
        int id = quiz.question.getEntry(0).id;
        f.binding.buttonNext.performClick();
        assertTrue(f.flashcardsViewModel.done);
        // Next stores 5 for the entry, again told apart from the default 10.
        assertEquals(5, quiz.ratings.get(id, 10));
    }
}
