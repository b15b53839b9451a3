/*
 * Turns a builder into a fixed quiz mode. It looks up the database by name, copies the field lists
 * and options, and derives the win score, the life limit, and the choice count and scoring values
 * for the question type. The question type also decides which options are added. An unsupported
 * type, or a database smaller than the choice count, throws. The recent-entry count is lowered
 * when it would leave too few fresh entries for one question.
 */
package app.quiz;

import support.DeveloperContact;
import game.GameMode;
import types.QuestionTypes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

public final class QuizInfo extends GameMode {
    public final List<String> questionFields, answerFields;
    public final boolean allowReuse;
    public final QuizDatabase database;
    public final int winScore;
    public final int recentCount;
    public final EnumSet<QuizOption> options;
    public final int questionType;
    public final int bonusPoints;
    public final int choiceCount;
    public final int hints;
    public final int maxLives;
    public final int timeBonus;
    public final int timeLimit;
    public final int hintCost;
    public final int lifeChange;
    public final boolean hasHints;
    public final boolean hideTitle;
    /** Milliseconds a wrong answer costs in a timed round. */
    public final int timePenaltyMs = 5000;
    /** Modes without lives but with a goal show the question counter. */
    public final boolean showCounter;
    /** The quiz screen has the wiki menu. */
    public final boolean hasMenu = true;
    /** 1 = interstitials may show between questions, 0 = never. */
    public final int adFrequency = 1;
    /** Questions between interstitials (a random -2..2 is added). */
    public final int adInterval = 8;
    /** Game over offers the video only from this result on. */
    public final int minResultForAd = 3;

    public QuizInfo(QuizInfoBuilder builder) {
        super(builder);
        database = DatabaseFactory.getDatabase(builder.databaseName);
        hints = builder.hints;
        timeLimit = builder.timeLimit;
        // hasHints depends only on the hint count; a count of zero or less means no hints.
        hasHints = hints > 0;
        questionType = builder.questionType;
        // The set is copied, so the options added below do not change the builder's set.
        options = EnumSet.copyOf(builder.options);
        allowReuse = builder.reuse;
        answerFields = Collections.unmodifiableList(new ArrayList<>(builder.answerFields));
        questionFields = Collections.unmodifiableList(new ArrayList<>(builder.questionFields));
        // A positive score is used as is. Zero derives the goal from the database size, or a
        // quarter of it rounded up for type 7, so 10 entries give (10 + 3) / 4 = 3. A negative
        // score gives -1, which hasWinGoal treats as no goal.
        if (builder.winScore > 0) {
            winScore = builder.winScore;
        } else if (builder.winScore == 0) {
            int score = database.size();
            if (questionType == 7)
                score = (score + 3) / 4;
            winScore = score;
        } else
            winScore = -1;
        // Lives outside 0..10 are logged and replaced by 3; 0 means wrong answers never end the
        // game.
        if (builder.lives >= 0 && builder.lives <= 10) {
            maxLives = builder.lives;
        } else {
            DeveloperContact.log("%s: bad max-lives: %d", name, builder.lives);
            maxLives = 3;
        }
        // Each case assigns every per-type final field; any other ordinal throws, so construction
        // fails for an unsupported question type.
        switch (QuestionTypes.ordinal(questionType)) {
            default:
                throw new IllegalArgumentException(String.format("QuizInfo(%s): bad question type = %s", name, QuestionTypes.name(questionType)));
            case 1:
                choiceCount = 4;
                options.add(QuizOption.SHOW_HINTS);
                if (hasHints) {
                    bonusPoints = builder.bonus + 1;
                    timeBonus = 500;
                    hintCost = 0;
                    lifeChange = 1;
                } else {
                    options.add(QuizOption.BONUS_HINTS_FOR_CORRECT_ANSWER);
                    bonusPoints = builder.bonus;
                    timeBonus = 300;
                    hintCost = 20;
                    lifeChange = 1;
                }
                break;
            case 5:
                choiceCount = 6;
                options.add(QuizOption.SHOW_HINTS);
                bonusPoints = builder.bonus;
                if (hasHints) {
                    timeBonus = 500;
                    hintCost = 0;
                    lifeChange = 1;
                } else {
                    options.add(QuizOption.BONUS_HINTS_FOR_CORRECT_ANSWER);
                    timeBonus = 300;
                    hintCost = 6;
                    lifeChange = 0;
                }
                break;
            case 2:
            case 3:
                choiceCount = 1;
                options.add(QuizOption.SHOW_HINTS);
                options.add(QuizOption.SHOW_EXTRA_HINTS);
                bonusPoints = builder.bonus;
                timeBonus = 0;
                hintCost = 10;
                lifeChange = -1;
                break;
            case 4:
                choiceCount = 1;
                timeBonus = 0;
                bonusPoints = builder.bonus;
                hintCost = 20;
                lifeChange = -1;
                break;
            case 6:
                choiceCount = 4;
                options.add(QuizOption.SHOW_HINTS);
                bonusPoints = builder.bonus;
                if (hasHints) {
                    timeBonus = 500;
                    hintCost = 0;
                    lifeChange = 1;
                } else {
                    options.add(QuizOption.BONUS_HINTS_FOR_CORRECT_ANSWER);
                    timeBonus = 300;
                    hintCost = 6;
                    lifeChange = 1;
                }
                break;
        }
        hideTitle = !options.contains(QuizOption.SHOW_TITLE);
        showCounter = maxLives == 0 && winScore > 0;
        // At least choiceCount entries must stay outside the recent set. Example: 10 entries,
        // choice count 4 and a requested 8 give a recent count of 6. A database smaller than the
        // choice count throws.
        if (builder.recentCount + choiceCount > database.size()) {
            DeveloperContact.log("%s: too many recent data entries, database = %s", name, builder.databaseName);
            int k = database.size() - choiceCount;
            if (k < 0) {
                throw new IllegalArgumentException(String.format("QuizInfo(%s): database '%s' is too small", name, builder.databaseName));
            }
            recentCount = k;
        } else {
            recentCount = builder.recentCount;
        }
        // Only logged as a warning; the computed value is kept, and type 6 is not checked.
        if (recentCount > database.size() / 2 && questionType != 6) {
            DeveloperContact.warn("%s: too many recent data entries for a good random ordering", name);
        }
    }
}
