package app.quiz.ui;

import android.os.Bundle;
import android.os.SystemClock;

import app.quiz.Question;
import app.quiz.QuizGame;
import app.quiz.QuizInfo;
import util.RandomUtil;
import widget.CountdownView;

/**
 * Holds the quiz progress, hint and timer state of the quiz screen.
 */
public final class QuizViewModel2 extends androidx.lifecycle.ViewModel implements Restorable {
    public boolean initialCompleted;

    public final transient QuizGame quiz;

    public transient int hintCount;

    public boolean timeFlag;

    /** -1 = no question shown yet. */
    public int shownQuestionId;

    /** Timer base (elapsedRealtime ms); 0 = not yet started. */
    public long startTime;

    public final androidx.lifecycle.z_2 totalQuestions = new androidx.lifecycle.z_2();
    public final androidx.lifecycle.z_2 progress = new androidx.lifecycle.z_2();
    public final androidx.lifecycle.z_2 limit = new androidx.lifecycle.z_2();
    public final androidx.lifecycle.z_2 remaining = new androidx.lifecycle.z_2();

    public QuizViewModel2(QuizGame quiz) {
        this.quiz = quiz;
        initialCompleted = quiz.isCompleted();
        shownQuestionId = -1;
        startTime = 0;

        // totalQuestions is seeded from questionIndex and progress from questionIndex + 1; with
        // index 3, progress starts at 4.
        totalQuestions.h(quiz.questionIndex);
        progress.h(quiz.questionIndex + 1);
        limit.h(quiz.questionsLeft);
        remaining.h(hintsRemaining());
        resetHintCount(false);
    }

    public @Override void restoreState(Bundle b) {
        initialCompleted = b.getBoolean("initial-completion-status", initialCompleted);
        timeFlag = b.getBoolean("time-flag", false);
        startTime = b.getLong("start-time");
        // Missing keys fall back to -1 for the shown question and 0 for the start time, matching
        // the not-started values set in the constructor.
        shownQuestionId = b.getInt("shown-question-id", -1);

        int pi = b.getInt("progress-index", -1);
        // Only positive saved indexes replace the progress value; -1 or 0 keeps the one from the
        // constructor.
        if (pi > 0) progress.h(pi);
    }

    // Hint operations

    public boolean deductHints(int amount) {
        Question q = quiz.currentQuestion();
        if (q == null || q.solved) return false;
        // Returns true only when hints were left and a positive amount was taken; the count is
        // clamped at zero, so 2 minus 5 leaves 0.
        boolean wasReplay = q.hints > 0 && amount > 0;
        q.hints -= amount;
        if (q.hints < 0) q.hints = 0;
        remaining.h(q.hints);
        return wasReplay;
    }

    public int hintsRemaining() {
        Question q = quiz.currentQuestion();
        return q != null ? q.hints : 0;
    }

    public boolean isFinished() {
        Question q = quiz.currentQuestion();
        return q == null || q.solved;
    }

    public boolean isCompleted() {
        // Timed quizzes count as complete from timeFlag alone; untimed ones need at least one
        // question and none left.
        return quiz.isTimed() ? timeFlag : quiz.questionCount() > 0 && quiz.questionsLeft <= 0;
    }

    public boolean canAdvance(boolean isCurLevel) {
        // Advancing is only possible when the quiz became complete during this session, not when
        // it was already complete on entry.
        return (isCurLevel || quiz.hasNextLevel() && !quiz.isTimed()) && !initialCompleted && quiz.isCompleted();
    }

    // Restart

    public void reset() {
        timeFlag = false;
        initialCompleted = quiz.isCompleted();
        shownQuestionId = -1;
        startTime = 0;
        totalQuestions.h(quiz.questionIndex);
        limit.h(quiz.questionsLeft);
        remaining.h(hintsRemaining());
        // After a restart the hint count is kept but raised to at least 2.
        resetHintCount(true);
    }

    public void resetHintCount(boolean useMinimum) {
        if (useMinimum) {
            if (hintCount < 2) {
                hintCount = 2;
            }
        } else {
            // A fresh view model gets baseHints plus a random offset from RandomUtil.between(-2,
            // 2).
            int mult = RandomUtil.between(-2, 2);
            hintCount = mult + ((QuizInfo) quiz.info).baseHints;
        }
    }

    public void bindTimer(CountdownView timer) {
        if (timer != null) {
            int duration = quiz.timeLimit;
            // A non-positive quiz time limit falls back to the default from QuizInfo.
            timer.duration = duration > 0 ? duration : ((QuizInfo) quiz.info).defaultTimeLimit;
            timer.tickInterval = 100;
            // A saved start time continues the same countdown; otherwise it starts from now.
            if (startTime > 0) {
                timer.setBase(startTime);
                timer.resumed = true;
                timer.resumeCountdown();
            } else {
                timer.setBase(SystemClock.elapsedRealtime());
                timer.startCountdown();
            }
        }
    }
}
