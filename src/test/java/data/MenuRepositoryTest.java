/*
 * Exercises MenuRepository's per-mode quiz states and group progress against a new QuizRepository
 * in each test. The static states map is cleared before and after each test, and the test object
 * subscribes to EventBus only in the reset case. Progress is always made through answer, which
 * marks the current question answered and then advances.
 */
package data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import app.quiz.BasicQuiz;
import app.quiz.QuizGame;
import app.quiz.RatingQuiz;
import app.quiz.SequenceStrategy;
import app.stats.ProgressCount;
import com.dralerex.maps.MainActivity;
import events.ResetProgressEvent;
import game.MenuGroup;
import modes.TableState;

@RunWith(RobolectricTestRunner.class)
public class MenuRepositoryTest {
    /**
     * Last ResetProgressEvent received; it stays null until reset posts one.
     */
    private ResetProgressEvent event;

    /**
     * EventBus's default thread mode delivers on the posting thread, so event is already set when
     * reset returns.
     */
    @Subscribe
    public void onReset(ResetProgressEvent e) {
        event = e;
    }

    @Before
    public void setUp() {
        // states is static, so it is emptied and instance is replaced; otherwise quizzes from an
        // earlier test would be reused.
        MenuRepository.states.clear();
        QuizRepository.instance = new QuizRepository(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        MenuRepository.states.clear();
    }

    /** Answers towards the goal; the question is answered, then the game advances. */
    private static void answer(QuizGame quiz, int n) {
        for (int i = 0; i < n; i++) {
            // Each pass adds one, so answer(quiz, 3) gives the progress of 3 checked after the
            // restart.
            quiz.currentOrAdvance().answered = true;
            quiz.advance();
        }
    }

    @Test
    public void progressSurvivesRestart() {
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        QuizGame quiz = MenuRepository.getState("AfricaMultiple");
        answer(quiz, 3);
        // onStop writes everything; then a new process loads from the preferences
        app.pause().stop().destroy();
        // Clearing both caches forces getState below to rebuild the quiz from saved data instead
        // of returning the object above.
        MenuRepository.states.clear();
        QuizRepository.instance = new QuizRepository(RuntimeEnvironment.getApplication());
        QuizGame loaded = MenuRepository.getState("AfricaMultiple");
        assertEquals(3, loaded.progress);
        assertEquals(3, loaded.bestProgress);
        // The saved question id must match, so the quiz resumes on the same question.
        assertEquals(quiz.question.questionId, loaded.question.questionId);
    }

    @Test
    public void groupProgressCountsGoalsOfItsQuizzes() {
        MenuGroup africa = MenuRepository.getGroup("Africa");
        // Multiple, Easy and Hard: every country (54); Time: 25; Flashcards and Table: no goal
        assertEquals(54 * 3 + 25, MenuRepository.getProgress(africa).total);
        // Two answers in AfricaTime must raise both Africa and MainMenu to 2 and leave Asia at 0.
        answer(MenuRepository.getState("AfricaTime"), 2);
        ProgressCount main = MenuRepository.getProgress(MenuRepository.getGroup("MainMenu"));
        assertEquals(2, main.current);
        assertEquals(2, MenuRepository.getProgress(africa).current);
        assertEquals(0, MenuRepository.getProgress(MenuRepository.getGroup("Asia")).current);
        assertTrue(MenuRepository.containsMode(MenuRepository.getGroup("MainMenu"), "AfricaTime"));
    }

    @Test
    public void resetZeroesTheGroupAndPostsTheEvent() {
        EventBus.getDefault().register(this);
        QuizGame africa = MenuRepository.getState("AfricaMultiple");
        QuizGame asia = MenuRepository.getState("AsiaMultiple");
        answer(africa, 2);
        answer(asia, 1);
        MenuGroup group = MenuRepository.getGroup("Africa");
        // Resetting Africa must zero its progress and post an event carrying the same group
        // object; AsiaMultiple, outside the group, keeps its bestProgress of 1.
        MenuRepository.reset(group);
        assertSame(group, event.group);
        assertEquals(0, MenuRepository.getProgress(group).current);
        assertEquals(1, asia.bestProgress);
    }

    @Test
    public void strategyFollowsTheModeType() {
        // The mode name's suffix selects the class: Flashcards gives RatingQuiz, Time gives
        // BasicQuiz, Easy gives SequenceStrategy and Table gives TableState.
        assertTrue(MenuRepository.getState("AfricaFlashcards") instanceof RatingQuiz);
        assertTrue(MenuRepository.getState("AfricaTime") instanceof BasicQuiz);
        assertTrue(MenuRepository.getState("AfricaEasy") instanceof SequenceStrategy);
        assertTrue(MenuRepository.getState("AfricaTable") instanceof TableState);
    }
}
