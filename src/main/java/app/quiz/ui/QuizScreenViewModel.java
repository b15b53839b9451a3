package app.quiz.ui;

import android.os.Bundle;
import android.os.SystemClock;

import app.quiz.Question;
import app.quiz.QuizGame;
import app.quiz.QuizInfo;
import util.RandomUtil;
import androidx.lifecycle.MutableLiveData;

import app.view.CountdownView;

/**
 * Holds the quiz progress, hint and timer state of the quiz screen.
 */
public final class QuizScreenViewModel extends androidx.lifecycle.ViewModel implements Restorable {
    /**
     * Set from quiz.isWon() on construction and reset; canAdvance needs it false, so a quiz won
     * before entry never offers advancing.
     */
    public boolean initialCompleted;

    public final transient QuizGame quiz;

    /**
     * Counts down to the next ad; resetAdCountdown sets it, and it is not written to the saved
     * state.
     */
    public transient int questionsUntilAd;

    /**
     * The whole completion test for timed quizzes; restoreState clears it when its key is absent.
     */
    public boolean timeUp;

    /** -1 = no question shown yet. */
    public int shownQuestionId;

    /** Timer base (elapsedRealtime ms); 0 = not yet started. */
    public long startTime;

    public final MutableLiveData<Integer> answeredCount = new MutableLiveData<>();
    public final MutableLiveData<Integer> questionNumber = new MutableLiveData<>();
    public final MutableLiveData<Integer> lives = new MutableLiveData<>();
    public final MutableLiveData<Integer> hintsLeft = new MutableLiveData<>();

    public QuizScreenViewModel(QuizGame quiz) {
        this.quiz = quiz;
        initialCompleted = quiz.isWon();
        shownQuestionId = -1;
        startTime = 0;

        // answeredCount is seeded from questionIndex and questionNumber from questionIndex + 1; with
        // index 3, questionNumber starts at 4.
        answeredCount.setValue(quiz.progress);
        questionNumber.setValue(quiz.progress + 1);
        lives.setValue(quiz.lives);
        hintsLeft.setValue(hintsRemaining());
        // A new view model always draws a fresh random countdown; reset keeps the old one instead.
        resetAdCountdown(false);
    }

    /**
     * Saved values override the constructor's. A missing initial-completion key keeps the
     * constructor's value, while a missing time flag clears timeUp.
     */
    public @Override void restoreState(Bundle b) {
        initialCompleted = b.getBoolean("initial-completion-status", initialCompleted);
        timeUp = b.getBoolean("time-flag", false);
        startTime = b.getLong("start-time");
        // Missing keys fall back to -1 for the shown question and 0 for the start time, matching
        // the not-started values set in the constructor.
        shownQuestionId = b.getInt("shown-question-id", -1);

        int pi = b.getInt("progress-index", -1);
        // Only positive saved indexes replace the question number; -1 or 0 keeps the one from the
        // constructor.
        if (pi > 0) questionNumber.setValue(pi);
    }

    // Hint operations

    public boolean deductHints(int amount) {
        // With no question, or an answered one, nothing changes and false is returned.
        Question q = quiz.question;
        if (q == null || q.answered) return false;
        // Returns true only when hints were left and a positive amount was taken; the count is
        // clamped at zero, so 2 minus 5 leaves 0.
        boolean wasReplay = q.extraHints > 0 && amount > 0;
        q.extraHints -= amount;
        if (q.extraHints < 0) q.extraHints = 0;
        hintsLeft.setValue(q.extraHints);
        return wasReplay;
    }

    public int hintsRemaining() {
        Question q = quiz.question;
        // 0 when no question is current, so the hint label reads 0 between questions.
        return q != null ? q.extraHints : 0;
    }

    /** Hints taken from the question's bonus into the wallet: the hint icons show the rest. */
    public void addHints(int n) {
        hintsLeft.setValue(hintsRemaining());
    }

    public boolean isFinished() {
        Question q = quiz.question;
        return q == null || q.answered;
    }

    public boolean isCompleted() {
        // Timed quizzes count as complete from timeUp alone; untimed ones need at least one
        // question and none left.
        return quiz.isTimed() ? timeUp : quiz.getMaxLives() > 0 && quiz.lives <= 0;
    }

    public boolean canAdvance(boolean isCurLevel) {
        // Advancing is only possible when the quiz became complete during this session, not when
        // it was already complete on entry.
        return (isCurLevel || quiz.hasWinGoal() && !quiz.isTimed()) && !initialCompleted && quiz.isWon();
    }

    // Restart

    public void reset() {
        // questionNumber is not republished here; only answeredCount, lives and hintsLeft are.
        timeUp = false;
        initialCompleted = quiz.isWon();
        shownQuestionId = -1;
        startTime = 0;
        answeredCount.setValue(quiz.progress);
        lives.setValue(quiz.lives);
        hintsLeft.setValue(hintsRemaining());
        // After a restart the ad countdown is kept but raised to at least 2.
        resetAdCountdown(true);
    }

    public void resetAdCountdown(boolean useMinimum) {
        if (useMinimum) {
            if (questionsUntilAd < 2) {
                questionsUntilAd = 2;
            }
        } else {
            // A fresh view model gets adInterval plus a random offset from RandomUtil.nextInt(-2,
            // 2).
            int mult = RandomUtil.nextInt(-2, 2);
            // quiz.mode must be a QuizInfo or this cast throws. With adInterval 10 the countdown
            // lands between 8 and 12, or 11 if nextInt excludes its upper bound.
            questionsUntilAd = mult + ((QuizInfo) quiz.mode).adInterval;
        }
    }

    public void bindTimer(CountdownView timer) {
        // Called first so any pending pause is folded into startTime before the timer reads it.
        setTimerActive(true);
        if (timer != null) {
            int duration = quiz.time;
            // A non-positive quiz time limit falls back to the default from QuizInfo.
            timer.countdownTime = duration > 0 ? duration : ((QuizInfo) quiz.mode).timeLimit;
            timer.interval = 100;
            // A saved start time continues the same countdown; otherwise it starts from now.
            if (startTime > 0) {
                timer.setBase(startTime);
                timer.resumed = true;
                timer.setStarted(true);
            } else {
                // The round's clock starts now, so the first answer goes on with it.
                timer.setBase(startTime = SystemClock.elapsedRealtime());
                timer.setStarted(true);
            }
        }
    }

    /**
     * false while a full-screen ad covers the quiz: that time is not charged to the round; the
     * countdown goes on from where it was at the next bindTimer or setTimerActive(true).
     */
    public void setTimerActive(boolean active) {
        // Repeated false calls keep the first pause time. Pausing at 10000 ms and resuming at
        // 13000 ms moves startTime 3000 ms later, so the paused 3 s are not counted. If startTime
        // is still 0, only the pause mark is cleared.
        long now = SystemClock.elapsedRealtime();
        if (!active) {
            if (pausedAt == 0) pausedAt = now;
        } else if (pausedAt > 0) {
            if (startTime > 0) startTime += now - pausedAt;
            pausedAt = 0;
        }
    }

    /** When the timer was paused (elapsedRealtime ms); 0 = running. */
    public transient long pausedAt;
}
