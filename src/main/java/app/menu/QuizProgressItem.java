/*
 * Menu entry for one quiz that always uses view type 2 and needs a ProgressCardHolder. bind shows
 * the quiz's title and icon. When the quiz has a win goal, bind also shows a star that is filled
 * if the quiz is won, plus a progress or best-score line. A click resets a restartable quiz,
 * advances past an answered question, and opens the quiz screen by the quiz's name.
 */
package app.menu;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dralerex.maps.R;
import com.dralerex.quiz.views.ScalableTextView;

import java.util.Locale;

import game.GameMode;
import app.quiz.Question;
import app.quiz.QuizGame;
import app.quiz.QuizInfo;
import app.quiz.ui.QuizFragment;
import types.QuestionTypes;

public final class QuizProgressItem extends ModeItem
{
    public final QuizGame quiz;
    
    public QuizProgressItem(final QuizGame quiz) {
        // Passes kind 1 so the inherited ModeItem behaviour would follow the mode path, though
        // bind, getViewType and handleClick are all overridden here.
        super(1, quiz);
        this.quiz = quiz;
    }
    
    @Override
    public final void bind(final ItemHolder itemHolder, final Context context) {
        if (!(itemHolder instanceof ProgressCardHolder)) {
            throw new IllegalArgumentException("Bad holder type: " + itemHolder);
        }
        final ProgressCardHolder progressCardHolder = (ProgressCardHolder)itemHolder;
        final int nameRes = quiz.mode.titleRes;
        final ScalableTextView titleText = progressCardHolder.titleText;
        final TextView subtitle = progressCardHolder.subtitle;
        // The subtitle layout is used when present; otherwise the title view gets the name.
        if (subtitle != null) {
            subtitle.setText(nameRes);
        }
        else if (titleText != null) {
            titleText.setText(nameRes);
        }
        final GameMode mode = quiz.mode;
        progressCardHolder.icon.setImageResource(mode.iconRes);
        if (quiz.hasWinGoal()) {
            progressCardHolder.starIcon.setVisibility(View.VISIBLE);
            progressCardHolder.starIcon.setImageResource(quiz.isWon() ? R.drawable.icon_star : R.drawable.icon_star_border);
            progressCardHolder.countText.setVisibility(View.VISIBLE);
            // An answered current question counts as one more step, and a restartable quiz shows
            // 0. For example, progress 4 with an answered question shows 5, or 0 if the quiz is
            // restartable.
            int progress = quiz.progress;
            final Question question = quiz.question;
            if (question != null && question.answered) {
                ++progress;
            }
            if (quiz.isRestartable()) {
                progress = 0;
            }
            // Best is the larger of the stored best and the current progress, capped at 999999.
            // For example, a stored best of 12 and a progress of 5 give 12.
            final int min = Math.min(Math.max(quiz.bestProgress, progress), 999999);
            final int questionType = QuestionTypes.ordinal(quiz.getQuestionType());
            String string;
            // Question types other than 1, 5 and 6 show progress against the mode's win score,
            // such as 3/10; this path casts the mode to QuizInfo.
            if (questionType != 1 && questionType != 5 && questionType != 6) {
                string = progress + "/" + ((QuizInfo)mode).winScore;
            }
            else if (quiz.hasHints()) {
                string = String.format(Locale.US, context.getString(R.string.Best__d), min);
            }
            else {
                final String progressFormat = context.getString(R.string.Progress__d);
                final String bestFormat = context.getString(R.string.Best__d);
                string = String.format(Locale.US, progressFormat, progress)
                        + (titleText != null ? "\n" : context.getString(R.string.comma_space))
                        + String.format(Locale.US, bestFormat, min);
            }
            progressCardHolder.countText.setText(string);
        }
        else {
            // INVISIBLE keeps the star's space; GONE removes the count.
            progressCardHolder.starIcon.setVisibility(View.INVISIBLE);
            progressCardHolder.countText.setVisibility(View.GONE);
        }
    }
    
    @Override
    public final int getViewType() {
        return 2;
    }
    
    @Override
    public final boolean handleClick(final MenuFragment menuFragment) {
        // A restartable quiz has resetOnStart cleared and is then reset. After that, an answered
        // question is advanced, so the quiz screen opens on the next question.
        if (quiz.isRestartable()) {
            quiz.resetOnStart = false;
            quiz.resetState();
        }
        if (quiz.question != null && quiz.question.answered) {
            quiz.advance();
        }
        final QuizFragment fragment = new QuizFragment();
        final Bundle bundle = new Bundle();
        // Only the quiz name is passed to the quiz screen, under the key quiz-mode-name.
        bundle.putString("quiz-mode-name", quiz.getName());
        fragment.setArguments(bundle);
        return menuFragment.navigateTo(fragment);
    }
}
