/*
 * Robolectric tests that start the main activity, reach a quiz by tapping menu rows as a user
 * would, and play multiple-choice rounds through the answer views. openFromMenu sets the mode's
 * shared progress before the activity exists, marks the window visible, then taps the Africa group
 * and the mode's card. Every read of the shown screen first idles the main looper on Robolectric's
 * virtual clock, so transition delays and countdowns advance by exact amounts. The tests cover
 * lives, hints, game over, paid continue, the timed mode and reaching the mode's goal.
 */
package app.quiz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dralerex.maps.MainActivity;
import com.dralerex.maps.R;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import com.dralerex.quiz.views.ScalableTextView;

import app.menu.MenuFragment;
import app.menu.ModeItem;
import app.menu.QuizProgressItem;
import app.quiz.QuizGame;
import data.MenuRepository;
import data.QuizRepository;
import game.MenuGroup;

@RunWith(RobolectricTestRunner.class)
public class QuizFragmentTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /** EventBus and AppCompat keep live activities in static lists across tests: close it. */
    @After
    public void close() {
        // The controller is still null if a test failed before openFromMenu built the activity.
        if (controller != null) controller.pause().stop().destroy();
    }

    private static void idle(long ms) {
        // Advances the looper's virtual clock by ms and runs everything that falls due, so timers
        // and delays elapse without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private Fragment shown() {
        // One second lets pending fragment transitions and animations finish before the container
        // is read.
        idle(1000);
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Taps the first menu row whose item passes the test, as a user would. */
    private void tap(MenuFragment menu, java.util.function.Predicate<Object> which) {
        List<?> items = menu.layoutSpec.items;
        // Walks the menu items until the predicate accepts one; if none does, List.get fails past
        // the end.
        int position = 0;
        while (!which.test(items.get(position))) position++;
        RecyclerView list = menu.requireView().findViewById(R.id.list_modes);
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // list is scrolled, measured and laid out at a fixed size first.
        list.scrollToPosition(position);
        idle(0);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        // performClick returns true only when a click listener handled the tap, which proves the
        // row is clickable.
        assertTrue(list.findViewHolderForAdapterPosition(position).itemView.performClick());
    }

    /** Starts the app with the mode's progress at that score, opens Africa and taps the mode's card. */
    private QuizFragment openFromMenu(String mode, int progress) {
        QuizGame game = MenuRepository.getState(mode);
        game.reset();
        // Progress is set before the activity starts so the menu and quiz pick it up; the goal
        // test passes one less than the goal.
        game.progress = progress;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Robolectric's window manager never reports the app window visible; the toolbar
        // countdown (like any Chronometer) only runs in a visible window.
        ReflectionHelpers.callInstanceMethod(activity.getWindow().getDecorView().getViewRootImpl(),
                "handleAppVisibility", ReflectionHelpers.ClassParameter.from(boolean.class, true));
        tap((MenuFragment) shown(), i -> i instanceof ModeItem && ((ModeItem) i).payload instanceof MenuGroup
                && "Africa".equals(((MenuGroup) ((ModeItem) i).payload).name));
        tap((MenuFragment) shown(), i -> i instanceof QuizProgressItem
                && mode.equals(((QuizProgressItem) i).quiz.getName()));
        return (QuizFragment) shown();
    }

    private static Fragment child(QuizFragment quiz) {
        idle(1000);
        return quiz.getChildFragmentManager().findFragmentByTag("child-fragment");
    }

    private static int right(MultipleChoiceFragment mc) {
        return mc.state.question.getSelectedIndex();
    }

    private static void answer(MultipleChoiceFragment mc, int index) {
        assertTrue(mc.answerViews[index].performClick());
        idle(100);
    }

    /** Answers wrong until the lives run out; returns the game-over screen. */
    private static GameOverFragment loseAllLives(QuizFragment quiz) {
        // Each pass answers (right + 1) % 4, which always differs from the right index among four
        // answers. The loop stops once the child is no longer a multiple-choice screen, and the
        // cast fails if that screen is not game over.
        Fragment f = child(quiz);
        while (f instanceof MultipleChoiceFragment) {
            MultipleChoiceFragment mc = (MultipleChoiceFragment) f;
            answer(mc, (right(mc) + 1) % 4);
            f = child(quiz);
        }
        return (GameOverFragment) f;
    }

    @Test
    public void multipleMarksAnswersEndsInGameOverAndRestarts() {
        QuizFragment quiz = openFromMenu("AfricaMultiple", 0);
        QuizGame game = quiz.viewModel.quiz;
        // The mode starts with 3 lives, shown as one heart each.
        assertEquals(3, game.lives);
        assertEquals(3, quiz.heartsLayout.getChildCount());
        // the hint balance reads like the toolbar's title
        androidx.appcompat.widget.Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Setting a title makes the toolbar create its title TextView; the last TextView child's
        // colour is then compared with the hint label's paint.
        toolbar.setTitle("Title");
        int titleColor = 0;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof TextView) titleColor = ((TextView) toolbar.getChildAt(i)).getCurrentTextColor();
        }
        assertEquals(android.graphics.Color.WHITE, titleColor);
        assertEquals(titleColor, quiz.hintLabel.paint.getColor());
        MultipleChoiceFragment mc = (MultipleChoiceFragment) child(quiz);
        // the map picture and four names
        ImageView picture = (ImageView) mc.binding.questionView.getChildAt(0);
        assertNotNull(picture.getDrawable());
        for (View answer : mc.answerViews) {
            assertTrue(((ScalableTextView) ((ViewGroup) answer).getChildAt(0)).getText().length() > 0);
        }

        int hints = QuizRepository.instance.getHints();
        // Both views are captured before answering, because the right answer moves the game on to
        // a new question.
        View wrong = mc.answerViews[(right(mc) + 1) % 4], right = mc.answerViews[right(mc)];
        answer(mc, (right(mc) + 1) % 4);
        // A wrong answer tints its background with wrongFilter and costs a life, while the hint
        // balance shown stays the same.
        assertSame(mc.wrongFilter, colorFilter(wrong));
        assertEquals(2, game.lives);
        assertEquals(String.valueOf(hints), quiz.hintLabel.getText().toString());
        answer(mc, right(mc));
        assertSame(mc.correctFilter, colorFilter(right));
        // A right answer adds one hint, replaces the question screen and raises progress to 1.
        assertEquals(hints + 1, QuizRepository.instance.getHints());
        assertTrue(child(quiz) != mc);
        assertEquals(1, game.progress);

        GameOverFragment over = loseAllLives(quiz);
        // With one right answer before losing, both the result and the best score read 1.
        assertEquals("Result: 1", over.binding.textResult.getText().toString());
        assertEquals("Best: 1", over.binding.textBest.getText().toString());
        // the result and best are saved with the mode
        assertTrue(MenuRepository.getPreferences().getString("AfricaMultiple", "").contains("\"best-progress\":1"));

        // Try again starts a new round with 3 lives and progress 0.
        over.binding.buttonTryAgain.performClick();
        assertTrue(child(quiz) instanceof MultipleChoiceFragment);
        assertEquals(3, game.lives);
        assertEquals(0, game.progress);

        loseAllLives(quiz).binding.buttonMainMenu.performClick();
        assertTrue(shown() instanceof MenuFragment);
    }

    @Test
    public void continueCostsTheHintsAndGivesTheLivesBack() {
        QuizFragment quiz = openFromMenu("AfricaMultiple", 0);
        GameOverFragment over = loseAllLives(quiz);
        // With a zero balance Continue is disabled; after 1000 hints are added it is enabled, and
        // using it leaves 700, so it costs 300.
        QuizRepository.instance.addHints(-QuizRepository.instance.getHints());
        assertFalse(over.binding.buttonContinue.isEnabled());
        QuizRepository.instance.addHints(1000);
        assertTrue(over.binding.buttonContinue.isEnabled());
        over.binding.buttonContinue.performClick();
        assertTrue(child(quiz) instanceof MultipleChoiceFragment);
        assertEquals(3, quiz.viewModel.quiz.lives);
        assertEquals(700, QuizRepository.instance.getHints());
    }

    @Test
    public void timeCountsDownAWrongAnswerCostsTimeAndTheEndEndsTheRound() {
        QuizFragment quiz = openFromMenu("AfricaTime", 0);
        assertNotNull(quiz.timerView);
        // The range allows for the virtual seconds that setup's idles have already run on the
        // countdown.
        int start = seconds(quiz);
        assertTrue(start > 55 && start <= 60);
        // Ten virtual seconds lower the shown count by exactly 10.
        idle(10_000);
        assertEquals(start - 10, seconds(quiz));
        MultipleChoiceFragment mc = (MultipleChoiceFragment) child(quiz);
        answer(mc, (right(mc) + 1) % 4);
        // 5 s penalty (and the 0.1 s the answer took)
        assertTrue(seconds(quiz) >= start - 16 && seconds(quiz) <= start - 15);
        // The count is at most 45 by now, so 45 more seconds run it out and the round ends.
        idle(45_000);
        assertTrue(child(quiz) instanceof GameOverFragment);
    }

    @Test
    public void timeThatRanOutWhilePausedEndsTheRoundOnResumeAndTheTimerStaysStopped() {
        QuizFragment quiz = openFromMenu("AfricaTime", 0);
        // Paused for 61 s, more than the whole 60 s, so on resume the round must end at once and
        // the timer must not tick.
        controller.pause();
        idle(61_000);
        controller.resume();
        assertFalse(quiz.timerView.ticking);
        assertTrue(child(quiz) instanceof GameOverFragment);
    }

    @Test
    public void theLastRightAnswerToTheGoalOpensModeComplete() {
        QuizGame game = MenuRepository.getState("AfricaMultiple");
        // Starting one short of the mode's winScore, a single right answer reaches the goal,
        // showing that result and saving it as best.
        int goal = ((app.quiz.QuizInfo) game.mode).winScore;
        QuizFragment quiz = openFromMenu("AfricaMultiple", goal - 1);
        MultipleChoiceFragment mc = (MultipleChoiceFragment) child(quiz);
        answer(mc, right(mc));
        ModeCompleteFragment complete = (ModeCompleteFragment) child(quiz);
        assertEquals("Result: " + goal, complete.binding.textResult.getText().toString());
        assertEquals(goal, game.bestProgress);
    }

    private static int seconds(QuizFragment quiz) {
        // The timer text is a plain count of seconds; parseInt throws if it holds anything else.
        return Integer.parseInt(quiz.timerView.getText().toString());
    }

    private static android.graphics.ColorFilter colorFilter(View view) {
        Drawable background = view.getBackground();
        return background.getColorFilter();
    }
}
