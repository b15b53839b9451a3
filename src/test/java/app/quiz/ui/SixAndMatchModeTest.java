/*
 * Robolectric tests of the six-answer ordering screen and the drag-and-drop matching screen.
 * mode() registers a BasicQuiz over the Africa_Data database in MenuRepository's shared states
 * under a new name, then LettersFragmentTest.open shows it. Because the activity is built there,
 * close() destroys it through that class's static controller. The tests check the order in which
 * answers are taken and how a check of dropped answers scores each slot.
 */
package app.quiz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.DragEvent;
import android.view.View;

import app.quiz.BasicQuiz;
import app.quiz.OrderQuestion;
import app.quiz.QuizGame;
import app.quiz.QuizInfo;
import app.quiz.QuizInfoBuilder;
import data.MenuRepository;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SixAndMatchModeTest {
    @After
    public void close() {
        LettersFragmentTest.controller.pause().stop().destroy();
    }

    /** A mode of the given question type over the African countries, asking the answer field. */
    static String mode(String name, int type, String answerField) {
        // The question type number is passed through unchanged; putting the quiz into states under
        // the name replaces any earlier entry, so open() finds this one.
        QuizInfoBuilder builder = new QuizInfoBuilder();
        builder.name = name;
        builder.databaseName = "Africa_Data";
        builder.questionType = type;
        builder.setQuestionFields("name");
        builder.setAnswerFields(answerField);
        MenuRepository.states.put(name, new BasicQuiz(new QuizInfo(builder)));
        return name;
    }

    static void tap(View view) {
        // Waits 600 ms of virtual time before each tap so delays left by the previous tap have
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
    }

    @Test
    public void sixTakesTheAnswersInOrder() {
        SixModeFragment f = (SixModeFragment) LettersFragmentTest.open(mode("AfricaSix", 6, "picture"));
        OrderQuestion q = f.getQuestionState();
        int next = q.getSelectedIndex();
        // (next + 1) % 6 is always another of the six buttons; tapping it leaves the position at 0
        // and disables that button.
        int wrong = (next + 1) % 6;
        tap(f.answerButtons[wrong]);
        assertEquals(0, q.position);
        assertTrue(f.gameState.isDisabled(wrong));
        // Each pass taps the current right button, and the position rises by one; after six taps
        // the question is done and no index is selected.
        for (int i = 0; i < 6; i++) {
            assertEquals(i, q.position);
            tap(f.answerButtons[q.getSelectedIndex()]);
        }
        assertTrue(f.gameState.done);
        assertEquals(-1, q.getSelectedIndex());
    }

    static void drop(MatchModeFragment f, int answer, int slot) {
        // Builds a drop event carrying the answer's DragData and hands it straight to a
        // MatchDragListener on the slot's box, without a real drag.
        DragEvent event = DragEvent.obtain(DragEvent.ACTION_DROP, 0, 0, 0, 0, 0,
                new DragData(answer, -1, false), null, null, null, null, false);
        new MatchDragListener(f).onDrag(f.questionBoxes[slot], event);
    }

    @Test
    public void matchScoresTheDroppedAnswersWithCheck() {
        String name = mode("AfricaMatch", 7, "name");
        MatchModeFragment f = (MatchModeFragment) LettersFragmentTest.open(name);
        QuizGame quiz = MenuRepository.getState(name);
        int id = quiz.question.questionId;
        // order gives the right answer for each slot; slots 0 and 1 get theirs, while 2 and 3 get
        // each other's.
        int[] order = ((OrderQuestion) f.viewModel.question).order;
        drop(f, order[0], 0);
        drop(f, order[1], 1);
        drop(f, order[3], 2);
        // Check stays hidden until all four slots are filled, and a dropped answer's frame is
        // hidden.
        assertEquals(View.INVISIBLE, f.binding.buttonCheck.getVisibility());
        drop(f, order[2], 3);
        assertEquals(View.VISIBLE, f.binding.buttonCheck.getVisibility());
        assertEquals(View.INVISIBLE, f.answerFrames[order[0]].getVisibility());

        // The check marks slot 1 right and slot 2 wrong, shows the info text only for wrong slots
        // and turns the button into Continue.
        f.binding.buttonCheck.performClick();
        assertTrue(f.viewModel.done);
        assertTrue(f.viewModel.isAnswerCorrect(1));
        assertFalse(f.viewModel.isAnswerCorrect(2));
        assertEquals(View.GONE, f.infoTexts[0].getVisibility());
        assertEquals(View.VISIBLE, f.infoTexts[2].getVisibility());
        assertEquals("Continue", f.binding.buttonCheck.getText().toString());

        // The second click on the same button moves to a new question.
        f.binding.buttonCheck.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(id, quiz.question.questionId);
    }
}
