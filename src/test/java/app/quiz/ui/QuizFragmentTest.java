package app.quiz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dralerex.maps.MainActivity;
import com.dralerex.maps.R;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.menu.MenuFragment;
import app.menu.ModeItem;
import app.menu.QuizProgressItem;
import app.quiz.QuizGame;
import data.QuizRepository;
import game.MenuGroup;

@RunWith(RobolectricTestRunner.class)
public class QuizFragmentTest {
    private MainActivity activity;

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private Fragment shown() {
        idle(1000);
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Taps the first menu row whose item passes the test, as a user would. */
    private void tap(MenuFragment menu, java.util.function.Predicate<Object> which) {
        List<?> items = menu.layoutSpec.items;
        int position = 0;
        while (!which.test(items.get(position))) position++;
        RecyclerView list = menu.requireView().findViewById(R.id.list_modes);
        list.scrollToPosition(position);
        idle(0);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        assertTrue(list.findViewHolderForAdapterPosition(position).itemView.performClick());
    }

    /** Starts the app, opens Africa and taps the mode's card. */
    private QuizFragment openFromMenu(String mode) {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap((MenuFragment) shown(), i -> i instanceof ModeItem && ((ModeItem) i).payload instanceof MenuGroup
                && "Africa".equals(((MenuGroup) ((ModeItem) i).payload).name));
        tap((MenuFragment) shown(), i -> i instanceof QuizProgressItem
                && mode.equals(((QuizProgressItem) i).quizProgress.getName()));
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
        QuizFragment quiz = openFromMenu("AfricaMultiple");
        QuizGame game = quiz.viewModel.quiz;
        assertEquals(3, game.lives);
        assertEquals(3, quiz.heartsLayout.getChildCount());
        MultipleChoiceFragment mc = (MultipleChoiceFragment) child(quiz);
        // the map picture and four names
        ImageView picture = (ImageView) mc.binding.x.getChildAt(0);
        assertNotNull(picture.getDrawable());
        for (View answer : mc.answerViews) {
            assertTrue(((TextView) ((android.view.ViewGroup) answer).getChildAt(0)).getText().length() > 0);
        }

        int hints = QuizRepository.instance.getHints();
        answer(mc, (right(mc) + 1) % 4);
        assertSame(mc.wrongFilter, colorFilter(mc.answerViews[(right(mc) + 1) % 4]));
        assertEquals(2, game.lives);
        assertEquals(String.valueOf(hints), quiz.hintLabel.getText().toString());
        answer(mc, right(mc));
        assertSame(mc.correctFilter, colorFilter(mc.answerViews[right(mc)]));
        assertEquals(hints + 1, QuizRepository.instance.getHints());
        assertTrue(child(quiz) != mc);
        assertEquals(1, game.progress);

        GameOverFragment over = loseAllLives(quiz);
        assertEquals("Result: 1", over.binding.textResult.getText().toString());
        assertEquals("Best: 1", over.binding.textBest.getText().toString());

        over.binding.buttonTryAgain.performClick();
        assertTrue(child(quiz) instanceof MultipleChoiceFragment);
        assertEquals(3, game.lives);
        assertEquals(0, game.progress);

        loseAllLives(quiz).binding.buttonMainMenu.performClick();
        assertTrue(shown() instanceof MenuFragment);
    }

    private static android.graphics.ColorFilter colorFilter(View view) {
        Drawable background = view.getBackground();
        return background.getColorFilter();
    }
}
