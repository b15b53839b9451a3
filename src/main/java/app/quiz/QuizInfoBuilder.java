/*
 * Collects mutable mode settings through public fields and setters, then build passes itself to
 * QuizInfo, which copies what it keeps. Defaults are three lives, no hints and no bonus; a win
 * score of 0 lets QuizInfo derive the goal from the database.
 */
package app.quiz;

import androidx.annotation.NonNull;

import game.ModeBuilder;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

public final class QuizInfoBuilder extends ModeBuilder {
    public int questionType;
    public int hints = 0;
    public int winScore;
    public int recentCount;
    public int lives = 3;
    public int bonus = 0;
    public final EnumSet<QuizOption> options = EnumSet.noneOf(QuizOption.class);
    public String databaseName;
    /**
     * Both field lists must be set before build, since QuizInfo copies them into new lists.
     */
    public List<String> questionFields;
    public List<String> answerFields;
    /**
     * Milliseconds for a timed round; 0 means untimed.
     */
    public int timeLimit;

    public QuizInfoBuilder() {
        super();
    }

    public final void setAnswerFields(String... fields) {
        // Arrays.asList keeps a fixed-size view of the argument array.
        answerFields = Arrays.asList(fields);
    }

    public final void setWinScore(int score) {
        winScore = score;
    }

    public final void setDatabaseName(String dbName) {
        databaseName = dbName;
    }

    public final void setDefaultBonus() {
        bonus = 5;
    }

    public final void clearLives() {
        lives = 0;
    }

    public final void setRecentCount(int count) {
        recentCount = count;
    }

    public final void setQuestionFields(String... fields) {
        questionFields = Arrays.asList(fields);
    }

    public final void addOption(QuizOption flag) {
        options.add(flag);
    }

    public final void setQuestionType(int type) {
        questionType = type;
    }

    @NonNull
    public final QuizInfo build() {
        return new QuizInfo(this);
    }
}
