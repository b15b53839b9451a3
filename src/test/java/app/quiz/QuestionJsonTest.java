/*
 * Robolectric tests of saving quiz state to JSON and loading it back. reload() saves a quiz,
 * parses the JSON again from its text and loads it into a new state for the same mode, so the
 * round trip goes through text. One test checks that a letters question keeps its id, entry,
 * answer field and letters; the other checks that a question saved by a multiple-choice mode is
 * dropped when loaded into a flashcards state.
 */
package app.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

import data.MenuRepository;
import game.GameMode;

@RunWith(RobolectricTestRunner.class)
public class QuestionJsonTest {
    private static QuizGame reload(QuizGame quiz) throws Exception {
        JSONObject json = new JSONObject();
        quiz.save(json);
        QuizGame copy = (QuizGame) MenuRepository.createState(quiz.mode);
        // Parsing from the string means only what survives as text reaches the copy.
        copy.load(new JSONObject(json.toString()));
        return copy;
    }

    @Test
    public void lettersQuestionRoundTrip() throws Exception {
        GameMode mode = MenuRepository.factory.createMode("EuropeHard");
        QuizGame quiz = (QuizGame) MenuRepository.createState(mode);
        LettersQuestion q = (LettersQuestion) quiz.advance();
        // Filling the letters before saving means the round trip has to carry a full list, which
        // must hold 14 letters.
        q.populateLetters(RuntimeEnvironment.getApplication(), com.dralerex.maps.R.string.Europe_mode);
        LettersQuestion back = (LettersQuestion) reload(quiz).question;
        assertEquals(q.questionId, back.questionId);
        assertEquals(q.getSelectedEntry(), back.getSelectedEntry());
        assertEquals(q.answerField, back.answerField);
        assertEquals(q.letters, back.letters);
        assertEquals(14, back.letters.size());
    }

    @Test
    public void savedQuestionOfAnotherModeIsDropped() throws Exception {
        QuizGame multiple = (QuizGame) MenuRepository.createState(MenuRepository.factory.createMode("AsiaMultiple"));
        multiple.advance();
        JSONObject json = new JSONObject();
        multiple.save(json);
        // four entries do not fit a flashcard question (one entry)
        QuizGame cards = (QuizGame) MenuRepository.createState(MenuRepository.factory.createMode("AsiaFlashcards"));
        cards.load(json);
        assertNull(cards.question);
    }
}
