/*
 * Builds every menu group and game mode of a quiz app about world regions. A static initialiser
 * creates ten MenuGroup objects once, and createMode turns a mode name into a configured GameMode.
 * The main menu refers to the other nine groups by their key strings. Each of those groups lists
 * mode names that createMode matches by exact string, and every listed name has a case there. Quiz
 * modes come from QuizInfoBuilder and differ by database, question type, columns, lives, bonus,
 * time limit and win score. Table modes come from TableConfigBuilder. A name with no case raises
 * IllegalArgumentException, so a mode added to a group also needs a case in createMode.
 */
package app.modes;

import menu.MenuGroupBuilder;

import com.dralerex.maps.R;

import core.BaseModeFactory;

import game.GameMode;
import game.MenuGroup;
import game.TableConfigBuilder;
import modes.TableMode;

import app.quiz.QuizInfo;
import app.quiz.QuizInfoBuilder;
import app.quiz.QuizOption;

/**
 * Source of information for all the modes and quizzes in the application.
 */

public final class ModeInfoFactory extends BaseModeFactory {
    /**
     * Answer column passed to setAnswerFields by the Easy, Hard and Flashcards cases, holding the
     * single column name shown. The same array object goes to every case that names it, so its
     * element must stay unchanged for all of those modes to get this column.
     */
    public static final String[] nameOnlyFields = {"name"};
    /**
     * Question column for the Easy, Hard and Flashcards cases. The Multiple and Time cases use
     * pictureFields instead, which holds the same single entry.
     */
    public static final String[] pictureOnlyFields = {"picture"};
    /**
     * Answer column for the Multiple and Time cases, paired with pictureFields as their question
     * column.
     */
    public static final String[] nameFields = {"name"};
    public static final String[] pictureFields = {"picture"};
    /**
     * Ten groups, filled once by the static block below and shared by every instance through the
     * constructor. Index 0 is the main menu, and indices 1 to 9 follow the order of its groupNames
     * list.
     */
    public static final MenuGroup[] menuGroups;

    static {
        // The array size must equal the number of groups filled in below: indices 0 to 9. A larger
        // size would leave null entries in menuGroups.
        MenuGroup[] groups = new MenuGroup[10];
        // The main menu lists the other menu groups instead of modes
        MenuGroupBuilder mainMenu = new MenuGroupBuilder(R.string.app_name, 0, "MainMenu");
        // Each entry is the key string given as the third constructor argument of one of the
        // groups built below, in the same order as their indices 1 to 9: Maps1 is index 1 and
        // Australia is index 9.
        mainMenu.groupNames = new String[]{
                "Maps1", "Maps2", "MapsAll",
                "Europe", "Asia", "NorthAmerica", "SouthAmerica", "Africa", "Australia"};
        // Only the main menu sets portraitRows; the other groups keep whatever the builder starts
        // with.
        mainMenu.portraitRows = new int[]{2, 1};
        // Only the main menu assigns parent, and it assigns null; the sub-groups leave the
        // builder's own value in place.
        mainMenu.parent = null;
        groups[0] = mainMenu.build();
        // Each sub-group takes a title string, a numeric resource id and its key, and the key is
        // the name the main menu lists. Maps1 and Maps2 offer five modes each and have no Table
        // mode.
        MenuGroupBuilder maps1 = new MenuGroupBuilder(R.string.Level1, 2131231148, "Maps1");
        // Every name here matches a case label in createMode exactly, including the underscore. A
        // name differing only in letter case, such as maps1_easy, would reach the exception at the
        // end of that method.
        maps1.modeNames = new String[]{"Maps1_Multiple", "Maps1_Easy", "Maps1_Time", "Maps1_Hard", "Maps1_Flashcards"};
        groups[1] = maps1.build();
        MenuGroupBuilder maps2 = new MenuGroupBuilder(R.string.Level2, 2131231149, "Maps2");
        maps2.modeNames = new String[]{"Maps2_Multiple", "Maps2_Easy", "Maps2_Time", "Maps2_Hard", "Maps2_Flashcards"};
        groups[2] = maps2.build();
        MenuGroupBuilder mapsAll = new MenuGroupBuilder(R.string.All_mode, 2131231151, "MapsAll");
        // The combined group offers only three modes, Multiple, Time and Table, with no Easy, Hard
        // or Flashcards variant. Its names start with All_ while its key is MapsAll.
        mapsAll.modeNames = new String[]{"All_Multiple", "All_Time", "All_Table"};
        groups[3] = mapsAll.build();
        MenuGroupBuilder europe = new MenuGroupBuilder(R.string.Europe_mode, 2131231154, "Europe");
        // Every region group lists the same six mode kinds in the same order: Multiple, Easy,
        // Time, Hard, Flashcards, Table. Region mode names have no underscore, unlike the Maps1,
        // Maps2 and All names.
        europe.modeNames = new String[]{"EuropeMultiple", "EuropeEasy", "EuropeTime", "EuropeHard", "EuropeFlashcards", "EuropeTable"};
        groups[4] = europe.build();
        MenuGroupBuilder asia = new MenuGroupBuilder(R.string.Asia_mode, 2131231152, "Asia");
        asia.modeNames = new String[]{"AsiaMultiple", "AsiaEasy", "AsiaTime", "AsiaHard", "AsiaFlashcards", "AsiaTable"};
        groups[5] = asia.build();
        MenuGroupBuilder northAmerica = new MenuGroupBuilder(R.string.NorthAmerica_mode, 2131231155, "NorthAmerica");
        northAmerica.modeNames = new String[]{"NorthAmericaMultiple", "NorthAmericaEasy", "NorthAmericaTime", "NorthAmericaHard", "NorthAmericaFlashcards", "NorthAmericaTable"};
        groups[6] = northAmerica.build();
        MenuGroupBuilder southAmerica = new MenuGroupBuilder(R.string.SouthAmerica_mode, 2131231156, "SouthAmerica");
        southAmerica.modeNames = new String[]{"SouthAmericaMultiple", "SouthAmericaEasy", "SouthAmericaTime", "SouthAmericaHard", "SouthAmericaFlashcards", "SouthAmericaTable"};
        groups[7] = southAmerica.build();
        MenuGroupBuilder africa = new MenuGroupBuilder(R.string.Africa_mode, 2131231150, "Africa");
        africa.modeNames = new String[]{"AfricaMultiple", "AfricaEasy", "AfricaTime", "AfricaHard", "AfricaFlashcards", "AfricaTable"};
        groups[8] = africa.build();
        // Australia is the last group built and fills index 9, the top slot of the ten-entry
        // array.
        MenuGroupBuilder australia = new MenuGroupBuilder(R.string.Australia_mode, 2131231153, "Australia");
        australia.modeNames = new String[]{"AustraliaMultiple", "AustraliaEasy", "AustraliaTime", "AustraliaHard", "AustraliaFlashcards", "AustraliaTable"};
        groups[9] = australia.build();
        // The field is assigned only after every group has been built. This keeps menuGroups from
        // being seen half filled during class initialisation.
        menuGroups = groups;
    }

    /**
     * Every instance passes the same static menuGroups array to the base class.
     */
    public ModeInfoFactory() {
        // The static initialiser has finished before any constructor runs, so the array handed to
        // the base class is already fully populated.
        super(menuGroups);
    }

    /**
     * Builds the quiz or table configuration for the given mode name.
     * Pictures are drawable resource ids.
     */
    @Override
    public final GameMode createMode(String name) {
        // The String switch compares the whole name case-sensitively. A null name makes the switch
        // throw NullPointerException before any case is tried, and an unmatched name leaves the
        // switch and reaches the exception at the end.
        switch(name) {
            // Multiple modes use question type 2, take the picture column as question and the name
            // column as answer, and add NO_QUESTION_ANIMATION. For example,
            // createMode("EuropeMultiple") reads Europe_Data with recentCount 12.
            case "EuropeMultiple": {
                QuizInfoBuilder builder = new QuizInfoBuilder();
                builder.name = "EuropeMultiple";
                builder.databaseName = "Europe_Data";
                builder.questionType = 2;
                // Adds to the options collection directly, while several other cases call
                // addOption for the same flag. Both forms appear throughout this switch.
                builder.options.add(QuizOption.NO_QUESTION_ANIMATION);
                builder.setAnswerFields(nameFields);
                builder.setQuestionFields(pictureFields);
                // Europe, Asia, Africa, NorthAmerica, Maps1, Maps2 and All Multiple keep 12 recent
                // entries. Australia and SouthAmerica use 5.
                builder.recentCount = 12;
                builder.title = R.string._4_Countries;
                builder.picture = 2131231160;
                // Cases return either builder.build() or new QuizInfo(builder). Both routes appear
                // throughout the switch, so a change to how quiz settings become a mode has to
                // hold for both.
                return builder.build();
            }
            // Same settings as EuropeMultiple apart from the database name, Asia_Data, and the
            // picture id.
            case "AsiaMultiple": {
                QuizInfoBuilder builder = new QuizInfoBuilder();
                builder.name = "AsiaMultiple";
                builder.databaseName = "Asia_Data";
                builder.questionType = 2;
                builder.options.add(QuizOption.NO_QUESTION_ANIMATION);
                builder.setAnswerFields(nameFields);
                builder.setQuestionFields(pictureFields);
                builder.recentCount = 12;
                builder.title = R.string._4_Countries;
                builder.picture = 2131231176;
                return builder.build();
            }
            // Same settings as the other Multiple cases apart from the Africa_Data database and
            // the picture. It reaches its mode through the QuizInfo constructor.
            case "AfricaMultiple": {
                QuizInfoBuilder builder = new QuizInfoBuilder();
                builder.name = "AfricaMultiple";
                builder.databaseName = "Africa_Data";
                builder.questionType = 2;
                builder.addOption(QuizOption.NO_QUESTION_ANIMATION);
                builder.setAnswerFields(nameFields);
                builder.setQuestionFields(pictureFields);
                builder.recentCount = 12;
                builder.title = R.string._4_Countries;
                builder.picture = 2131231168;
                return new QuizInfo(builder);
            }
            case "AustraliaMultiple": {
                QuizInfoBuilder builder = new QuizInfoBuilder();
                builder.name = "AustraliaMultiple";
                builder.databaseName = "Australia_Data";
                builder.questionType = 2;
                builder.addOption(QuizOption.NO_QUESTION_ANIMATION);
                builder.setAnswerFields(nameFields);
                builder.setQuestionFields(pictureFields);
                // Australia lowers recentCount to 5 here, as SouthAmericaMultiple does, while the
                // other Multiple modes keep 12.
                builder.recentCount = 5;
                builder.title = R.string._4_Countries;
                builder.picture = 2131231181;
                return new QuizInfo(builder);
            }
            case "NorthAmericaMultiple": {
                QuizInfoBuilder builder = new QuizInfoBuilder();
                builder.name = "NorthAmericaMultiple";
                builder.databaseName = "NorthAmerica_Data";
                builder.questionType = 2;
                builder.addOption(QuizOption.NO_QUESTION_ANIMATION);
                builder.setAnswerFields(nameFields);
                builder.setQuestionFields(pictureFields);
                builder.recentCount = 12;
                builder.title = R.string._4_Countries;
                builder.picture = 2131231188;
                return new QuizInfo(builder);
            }
            case "SouthAmericaMultiple": {
                QuizInfoBuilder builder = new QuizInfoBuilder();
                builder.name = "SouthAmericaMultiple";
                builder.databaseName = "SouthAmerica_Data";
                builder.questionType = 2;
                builder.addOption(QuizOption.NO_QUESTION_ANIMATION);
                builder.setAnswerFields(nameFields);
                builder.setQuestionFields(pictureFields);
                // The SouthAmerica Multiple case keeps 5 recent entries, matching Australia rather
                // than the other regions.
                builder.recentCount = 5;
                builder.title = R.string._4_Countries;
                builder.picture = 2131231195;
                return new QuizInfo(builder);
            }
            // Maps1, Maps2 and All modes read Maps1_Data, Maps2_Data and MapsAll_Data. The All
            // modes use the prefix All_ while their database uses MapsAll_.
            case "Maps1_Multiple": {
                QuizInfoBuilder builder = new QuizInfoBuilder();
                builder.name = "Maps1_Multiple";
                builder.databaseName = "Maps1_Data";
                builder.questionType = 2;
                builder.options.add(QuizOption.NO_QUESTION_ANIMATION);
                builder.setAnswerFields(nameFields);
                builder.setQuestionFields(pictureFields);
                builder.recentCount = 12;
                builder.title = R.string._4_Countries;
                builder.picture = 2131231162;
                return new QuizInfo(builder);
            }
            case "Maps2_Multiple": {
                QuizInfoBuilder builder = new QuizInfoBuilder();
                builder.name = "Maps2_Multiple";
                builder.databaseName = "Maps2_Data";
                builder.questionType = 2;
                builder.options.add(QuizOption.NO_QUESTION_ANIMATION);
                builder.setAnswerFields(nameFields);
                builder.setQuestionFields(pictureFields);
                builder.recentCount = 12;
                builder.title = R.string._4_Countries;
                builder.picture = 2131231168;
                return builder.build();
            }
            // All_Multiple shares MapsAll_Data with All_Time and All_Table.
            case "All_Multiple": {
                QuizInfoBuilder builder = new QuizInfoBuilder();
                builder.name = "All_Multiple";
                builder.databaseName = "MapsAll_Data";
                builder.questionType = 2;
                builder.options.add(QuizOption.NO_QUESTION_ANIMATION);
                builder.setAnswerFields(nameFields);
                builder.setQuestionFields(pictureFields);
                builder.recentCount = 12;
                builder.title = R.string._4_Countries;
                builder.picture = 2131231172;
                return new QuizInfo(builder);
            }
            // Easy modes use question type 3 with the name-only answer and picture-only question
            // columns, and do not add NO_QUESTION_ANIMATION. They set lives 0 and bonus 5.
            case "EuropeEasy": {
                QuizInfoBuilder builder = new QuizInfoBuilder();
                builder.name = "EuropeEasy";
                builder.databaseName = "Europe_Data";
                builder.questionType = 3;
                builder.setAnswerFields(nameOnlyFields);
                builder.setQuestionFields(pictureOnlyFields);
                // Every Easy case keeps 5 recent entries except SouthAmericaEasy, which keeps 3.
                builder.recentCount = 5;
                builder.lives = 0;
                builder.bonus = 5;
                builder.title = R.string.Easy;
                builder.picture = 2131231162;
                return new QuizInfo(builder);
            }
            case "AsiaEasy": {
                QuizInfoBuilder builder = new QuizInfoBuilder();
                builder.name = "AsiaEasy";
                builder.databaseName = "Asia_Data";
                builder.questionType = 3;
                builder.setAnswerFields(nameOnlyFields);
                builder.setQuestionFields(pictureOnlyFields);
                builder.recentCount = 5;
                builder.lives = 0;
                builder.bonus = 5;
                builder.title = R.string.Easy;
                builder.picture = 2131231163;
                return new QuizInfo(builder);
            }
            case "AfricaEasy": {
                QuizInfoBuilder builder = new QuizInfoBuilder();
                builder.name = "AfricaEasy";
                builder.databaseName = "Africa_Data";
                builder.questionType = 3;
                builder.setAnswerFields(nameOnlyFields);
                builder.setQuestionFields(pictureOnlyFields);
                builder.recentCount = 5;
                builder.lives = 0;
                builder.bonus = 5;
                builder.title = R.string.Easy;
                builder.picture = 2131231159;
                return new QuizInfo(builder);
            }
            case "AustraliaEasy": {
                QuizInfoBuilder builder = new QuizInfoBuilder();
                builder.name = "AustraliaEasy";
                builder.databaseName = "Australia_Data";
                builder.questionType = 3;
                builder.setAnswerFields(nameOnlyFields);
                builder.setQuestionFields(pictureOnlyFields);
                builder.recentCount = 5;
                builder.lives = 0;
                builder.bonus = 5;
                builder.title = R.string.Easy;
                builder.picture = 2131231178;
                return new QuizInfo(builder);
            }
            case "NorthAmericaEasy": {
                QuizInfoBuilder builder = new QuizInfoBuilder();
                // The NorthAmerica and SouthAmerica Easy cases go through builder methods.
                // clearLives and setDefaultBonus stand where sibling cases assign lives = 0 and
                // bonus = 5, so a change to the Easy lives or bonus has to be checked in both
                // forms.
                builder.setName("NorthAmericaEasy");
                builder.setDatabaseName("NorthAmerica_Data");
                builder.setQuestionType(3);
                builder.setAnswerFields(nameOnlyFields);
                builder.setQuestionFields(pictureOnlyFields);
                builder.setRecentCount(5);
                builder.clearLives();
                builder.setDefaultBonus();
                builder.setTitle(R.string.Easy);
                builder.setPicture(2131231158);
                return builder.build();
            }
            case "SouthAmericaEasy": {
                QuizInfoBuilder builder = new QuizInfoBuilder();
                builder.setName("SouthAmericaEasy");
                builder.setDatabaseName("SouthAmerica_Data");
                builder.setQuestionType(3);
                builder.setAnswerFields(nameOnlyFields);
                builder.setQuestionFields(pictureOnlyFields);
                // SouthAmericaEasy keeps only 3 recent entries, the lowest count among the Easy
                // cases.
                builder.setRecentCount(3);
                builder.clearLives();
                builder.setDefaultBonus();
                builder.setTitle(R.string.Easy);
                builder.setPicture(2131231193);
                return builder.build();
            }
            // The Maps1 and Maps2 Easy modes read their own databases. The combined All group has
            // no Easy case.
            case "Maps1_Easy": {
                QuizInfoBuilder builder = new QuizInfoBuilder();
                builder.name = "Maps1_Easy";
                builder.databaseName = "Maps1_Data";
                builder.questionType = 3;
                builder.setAnswerFields(nameOnlyFields);
                builder.setQuestionFields(pictureOnlyFields);
                builder.recentCount = 5;
                builder.lives = 0;
                builder.bonus = 5;
                builder.title = R.string.Easy;
                builder.picture = 2131231158;
                return builder.build();
            }
            case "Maps2_Easy": {
                QuizInfoBuilder builder = new QuizInfoBuilder();
                builder.name = "Maps2_Easy";
                builder.databaseName = "Maps2_Data";
                builder.questionType = 3;
                builder.setAnswerFields(nameOnlyFields);
                builder.setQuestionFields(pictureOnlyFields);
                builder.recentCount = 5;
                builder.lives = 0;
                builder.bonus = 5;
                builder.title = R.string.Easy;
                builder.picture = 2131231164;
                return builder.build();
            }
            // The Time setup matches the Multiple one, with question type 2, picture question and
            // name answer. It adds timeLimit 60000 and winScore 25, the same two values in every
            // Time case.
            case "EuropeTime": {
                QuizInfoBuilder builder = new QuizInfoBuilder();
                builder.name = "EuropeTime";
                builder.databaseName = "Europe_Data";
                builder.questionType = 2;
                builder.options.add(QuizOption.NO_QUESTION_ANIMATION);
                builder.setAnswerFields(nameFields);
                builder.setQuestionFields(pictureFields);
                // The same 60000 appears in all nine Time cases and in no other case here.
                builder.timeLimit = 60000;
                builder.recentCount = 12;
                builder.winScore = 25;
                builder.title = R.string._1_Minute___Countries;
                builder.picture = 2131231186;
                return new QuizInfo(builder);
            }
            // AsiaTime follows the EuropeTime settings with Asia_Data and its own picture.
            case "AsiaTime": {
                QuizInfoBuilder builder = new QuizInfoBuilder();
                builder.name = "AsiaTime";
                builder.databaseName = "Asia_Data";
                builder.questionType = 2;
                builder.addOption(QuizOption.NO_QUESTION_ANIMATION);
                builder.setAnswerFields(nameFields);
                builder.setQuestionFields(pictureFields);
                builder.timeLimit = 60000;
                builder.recentCount = 12;
                builder.winScore = 25;
                builder.title = R.string._1_Minute___Countries;
                builder.picture = 2131231165;
                return new QuizInfo(builder);
            }
            case "AfricaTime": {
                QuizInfoBuilder builder = new QuizInfoBuilder();
                builder.name = "AfricaTime";
                builder.databaseName = "Africa_Data";
                builder.questionType = 2;
                builder.addOption(QuizOption.NO_QUESTION_ANIMATION);
                builder.setAnswerFields(nameFields);
                builder.setQuestionFields(pictureFields);
                builder.timeLimit = 60000;
                builder.recentCount = 12;
                builder.winScore = 25;
                builder.title = R.string._1_Minute___Countries;
                builder.picture = 2131231174;
                return new QuizInfo(builder);
            }
            case "AustraliaTime": {
                QuizInfoBuilder builder = new QuizInfoBuilder();
                builder.name = "AustraliaTime";
                builder.databaseName = "Australia_Data";
                builder.questionType = 2;
                builder.addOption(QuizOption.NO_QUESTION_ANIMATION);
                builder.setAnswerFields(nameFields);
                builder.setQuestionFields(pictureFields);
                builder.timeLimit = 60000;
                // The Australia and SouthAmerica Time modes use recentCount 5, while the other
                // Time modes keep 12, mirroring their Multiple cases.
                builder.recentCount = 5;
                builder.winScore = 25;
                builder.title = R.string._1_Minute___Countries;
                builder.picture = 2131231183;
                return new QuizInfo(builder);
            }
            case "NorthAmericaTime": {
                QuizInfoBuilder builder = new QuizInfoBuilder();
                // The NorthAmerica and SouthAmerica Time cases call builder setters for most
                // fields but still assign timeLimit as a field.
                builder.setName("NorthAmericaTime");
                builder.setDatabaseName("NorthAmerica_Data");
                builder.setQuestionType(2);
                builder.addOption(QuizOption.NO_QUESTION_ANIMATION);
                builder.setAnswerFields(nameFields);
                builder.setQuestionFields(pictureFields);
                builder.timeLimit = 60000;
                builder.setRecentCount(12);
                builder.setWinScore(25);
                builder.setTitle(R.string._1_Minute___Countries);
                builder.setPicture(2131231190);
                return builder.build();
            }
            case "SouthAmericaTime": {
                QuizInfoBuilder builder = new QuizInfoBuilder();
                builder.setName("SouthAmericaTime");
                builder.setDatabaseName("SouthAmerica_Data");
                builder.setQuestionType(2);
                builder.addOption(QuizOption.NO_QUESTION_ANIMATION);
                builder.setAnswerFields(nameFields);
                builder.setQuestionFields(pictureFields);
                builder.timeLimit = 60000;
                builder.setRecentCount(5);
                builder.setWinScore(25);
                builder.setTitle(R.string._1_Minute___Countries);
                builder.setPicture(2131231172);
                return builder.build();
            }
            // Maps1_Time reads Maps1_Data with the shared Time values: limit 60000, win score 25
            // and recent count 12.
            case "Maps1_Time": {
                QuizInfoBuilder builder = new QuizInfoBuilder();
                builder.name = "Maps1_Time";
                builder.databaseName = "Maps1_Data";
                builder.questionType = 2;
                builder.options.add(QuizOption.NO_QUESTION_ANIMATION);
                builder.setAnswerFields(nameFields);
                builder.setQuestionFields(pictureFields);
                builder.timeLimit = 60000;
                builder.recentCount = 12;
                builder.winScore = 25;
                builder.title = R.string._1_Minute___Countries;
                builder.picture = 2131231163;
                return builder.build();
            }
            case "Maps2_Time": {
                QuizInfoBuilder builder = new QuizInfoBuilder();
                builder.name = "Maps2_Time";
                builder.databaseName = "Maps2_Data";
                builder.questionType = 2;
                builder.options.add(QuizOption.NO_QUESTION_ANIMATION);
                builder.setAnswerFields(nameFields);
                builder.setQuestionFields(pictureFields);
                builder.timeLimit = 60000;
                builder.recentCount = 12;
                builder.winScore = 25;
                builder.title = R.string._1_Minute___Countries;
                builder.picture = 2131231169;
                return builder.build();
            }
            // All_Time applies the Time settings to MapsAll_Data, the largest set the menu offers.
            case "All_Time": {
                QuizInfoBuilder builder = new QuizInfoBuilder();
                builder.name = "All_Time";
                builder.databaseName = "MapsAll_Data";
                builder.questionType = 2;
                builder.options.add(QuizOption.NO_QUESTION_ANIMATION);
                builder.setAnswerFields(nameFields);
                builder.setQuestionFields(pictureFields);
                builder.timeLimit = 60000;
                builder.recentCount = 12;
                builder.winScore = 25;
                builder.title = R.string._1_Minute___Countries;
                builder.picture = 2131231174;
                return builder.build();
            }
            // Hard modes repeat their region's Easy settings except questionType 4 and the Hard
            // title. Lives, bonus and recentCount are set the same way as in the matching Easy
            // case, for example 5 recent entries for Europe and 3 for SouthAmerica.
            case "EuropeHard": {
                QuizInfoBuilder builder = new QuizInfoBuilder();
                builder.name = "EuropeHard";
                builder.databaseName = "Europe_Data";
                builder.questionType = 4;
                builder.setAnswerFields(nameOnlyFields);
                builder.setQuestionFields(pictureOnlyFields);
                builder.recentCount = 5;
                builder.lives = 0;
                builder.bonus = 5;
                builder.title = R.string.Hard;
                builder.picture = 2131231184;
                return new QuizInfo(builder);
            }
            case "AsiaHard": {
                QuizInfoBuilder builder = new QuizInfoBuilder();
                builder.name = "AsiaHard";
                builder.databaseName = "Asia_Data";
                builder.questionType = 4;
                builder.setAnswerFields(nameOnlyFields);
                builder.setQuestionFields(pictureOnlyFields);
                builder.recentCount = 5;
                builder.lives = 0;
                builder.bonus = 5;
                builder.title = R.string.Hard;
                builder.picture = 2131231169;
                return new QuizInfo(builder);
            }
            // AfricaHard keeps recentCount 5, as AfricaEasy does.
            case "AfricaHard": {
                QuizInfoBuilder builder = new QuizInfoBuilder();
                builder.name = "AfricaHard";
                builder.databaseName = "Africa_Data";
                builder.questionType = 4;
                builder.setAnswerFields(nameOnlyFields);
                builder.setQuestionFields(pictureOnlyFields);
                builder.recentCount = 5;
                builder.lives = 0;
                builder.bonus = 5;
                builder.title = R.string.Hard;
                builder.picture = 2131231167;
                return new QuizInfo(builder);
            }
            case "AustraliaHard": {
                QuizInfoBuilder builder = new QuizInfoBuilder();
                builder.name = "AustraliaHard";
                builder.databaseName = "Australia_Data";
                builder.questionType = 4;
                builder.setAnswerFields(nameOnlyFields);
                builder.setQuestionFields(pictureOnlyFields);
                builder.recentCount = 5;
                builder.lives = 0;
                builder.bonus = 5;
                builder.title = R.string.Hard;
                builder.picture = 2131231180;
                return new QuizInfo(builder);
            }
            case "NorthAmericaHard": {
                QuizInfoBuilder builder = new QuizInfoBuilder();
                // Like NorthAmericaEasy, this case uses clearLives and setDefaultBonus instead of
                // assigning lives and bonus.
                builder.setName("NorthAmericaHard");
                builder.setDatabaseName("NorthAmerica_Data");
                builder.setQuestionType(4);
                builder.setAnswerFields(nameOnlyFields);
                builder.setQuestionFields(pictureOnlyFields);
                builder.setRecentCount(5);
                builder.clearLives();
                builder.setDefaultBonus();
                builder.setTitle(R.string.Hard);
                builder.setPicture(2131231164);
                return builder.build();
            }
            case "SouthAmericaHard": {
                QuizInfoBuilder builder = new QuizInfoBuilder();
                builder.setName("SouthAmericaHard");
                builder.setDatabaseName("SouthAmerica_Data");
                builder.setQuestionType(4);
                builder.setAnswerFields(nameOnlyFields);
                builder.setQuestionFields(pictureOnlyFields);
                // SouthAmericaHard keeps 3 recent entries, matching SouthAmericaEasy.
                builder.setRecentCount(3);
                builder.clearLives();
                builder.setDefaultBonus();
                builder.setTitle(R.string.Hard);
                builder.setPicture(2131231166);
                return builder.build();
            }
            // The Maps1 and Maps2 Hard cases read their own databases. The combined All group has
            // no Hard case.
            case "Maps1_Hard": {
                QuizInfoBuilder builder = new QuizInfoBuilder();
                builder.name = "Maps1_Hard";
                builder.databaseName = "Maps1_Data";
                builder.questionType = 4;
                builder.setAnswerFields(nameOnlyFields);
                builder.setQuestionFields(pictureOnlyFields);
                builder.recentCount = 5;
                builder.lives = 0;
                builder.bonus = 5;
                builder.title = R.string.Hard;
                builder.picture = 2131231160;
                return builder.build();
            }
            case "Maps2_Hard": {
                QuizInfoBuilder builder = new QuizInfoBuilder();
                builder.name = "Maps2_Hard";
                builder.databaseName = "Maps2_Data";
                builder.questionType = 4;
                builder.setAnswerFields(nameOnlyFields);
                builder.setQuestionFields(pictureOnlyFields);
                builder.recentCount = 5;
                builder.lives = 0;
                builder.bonus = 5;
                builder.title = R.string.Hard;
                builder.picture = 2131231166;
                return builder.build();
            }
            // Flashcards modes use question type 5 with the name-only and picture-only columns,
            // add SHOW_TITLE, and set lives 0. They set winScore to -1 where the Time modes use
            // 25, and set reuse to true. Unlike the other quiz kinds, they assign no bonus.
            case "EuropeFlashcards": {
                QuizInfoBuilder builder = new QuizInfoBuilder();
                builder.name = "EuropeFlashcards";
                builder.databaseName = "Europe_Data";
                builder.questionType = 5;
                builder.setAnswerFields(nameOnlyFields);
                builder.setQuestionFields(pictureOnlyFields);
                builder.recentCount = 5;
                builder.lives = 0;
                builder.options.add(QuizOption.SHOW_TITLE);
                builder.winScore = -1;
                // Among quiz modes only the Flashcards cases set reuse, while every Table case
                // sets it too.
                builder.reuse = true;
                builder.title = R.string.Flashcards;
                builder.picture = 2131231161;
                return builder.build();
            }
            case "AsiaFlashcards": {
                QuizInfoBuilder builder = new QuizInfoBuilder();
                // Setter form of the Flashcards settings: enableReuse stands where sibling cases
                // assign reuse = true, and setWinScore(-1) stands where they assign winScore = -1.
                builder.setName("AsiaFlashcards");
                builder.setDatabaseName("Asia_Data");
                builder.setQuestionType(5);
                builder.setAnswerFields(nameOnlyFields);
                builder.setQuestionFields(pictureOnlyFields);
                builder.setRecentCount(5);
                builder.clearLives();
                builder.addOption(QuizOption.SHOW_TITLE);
                builder.setWinScore(-1);
                builder.enableReuse();
                builder.setTitle(R.string.Flashcards);
                builder.setPicture(2131231175);
                return builder.build();
            }
            case "AfricaFlashcards": {
                QuizInfoBuilder builder = new QuizInfoBuilder();
                builder.name = "AfricaFlashcards";
                builder.databaseName = "Africa_Data";
                builder.questionType = 5;
                builder.setAnswerFields(nameOnlyFields);
                builder.setQuestionFields(pictureOnlyFields);
                builder.recentCount = 5;
                builder.lives = 0;
                builder.addOption(QuizOption.SHOW_TITLE);
                builder.winScore = -1;
                builder.reuse = true;
                builder.title = R.string.Flashcards;
                builder.picture = 2131231170;
                return new QuizInfo(builder);
            }
            case "AustraliaFlashcards": {
                QuizInfoBuilder builder = new QuizInfoBuilder();
                builder.setName("AustraliaFlashcards");
                builder.setDatabaseName("Australia_Data");
                builder.setQuestionType(5);
                builder.setAnswerFields(nameOnlyFields);
                builder.setQuestionFields(pictureOnlyFields);
                // AustraliaFlashcards and SouthAmericaFlashcards keep 3 recent entries, while the
                // other six Flashcards cases keep 5.
                builder.setRecentCount(3);
                builder.clearLives();
                builder.addOption(QuizOption.SHOW_TITLE);
                builder.setWinScore(-1);
                builder.enableReuse();
                builder.setTitle(R.string.Flashcards);
                builder.setPicture(2131231179);
                return builder.build();
            }
            case "NorthAmericaFlashcards": {
                QuizInfoBuilder builder = new QuizInfoBuilder();
                builder.name = "NorthAmericaFlashcards";
                builder.databaseName = "NorthAmerica_Data";
                builder.questionType = 5;
                builder.setAnswerFields(nameOnlyFields);
                builder.setQuestionFields(pictureOnlyFields);
                builder.recentCount = 5;
                builder.lives = 0;
                builder.addOption(QuizOption.SHOW_TITLE);
                builder.winScore = -1;
                builder.reuse = true;
                builder.title = R.string.Flashcards;
                builder.picture = 2131231187;
                return new QuizInfo(builder);
            }
            case "SouthAmericaFlashcards": {
                QuizInfoBuilder builder = new QuizInfoBuilder();
                builder.name = "SouthAmericaFlashcards";
                builder.databaseName = "SouthAmerica_Data";
                builder.questionType = 5;
                builder.setAnswerFields(nameOnlyFields);
                builder.setQuestionFields(pictureOnlyFields);
                builder.recentCount = 3;
                builder.lives = 0;
                builder.addOption(QuizOption.SHOW_TITLE);
                builder.winScore = -1;
                builder.reuse = true;
                builder.title = R.string.Flashcards;
                builder.picture = 2131231194;
                return new QuizInfo(builder);
            }
            // Maps1_Flashcards and Maps2_Flashcards return through the QuizInfo constructor, as
            // several region cases do.
            case "Maps1_Flashcards": {
                QuizInfoBuilder builder = new QuizInfoBuilder();
                builder.name = "Maps1_Flashcards";
                builder.databaseName = "Maps1_Data";
                builder.questionType = 5;
                builder.setAnswerFields(nameOnlyFields);
                builder.setQuestionFields(pictureOnlyFields);
                builder.recentCount = 5;
                builder.lives = 0;
                builder.options.add(QuizOption.SHOW_TITLE);
                builder.winScore = -1;
                builder.reuse = true;
                builder.title = R.string.Flashcards;
                builder.picture = 2131231159;
                return new QuizInfo(builder);
            }
            case "Maps2_Flashcards": {
                QuizInfoBuilder builder = new QuizInfoBuilder();
                builder.name = "Maps2_Flashcards";
                builder.databaseName = "Maps2_Data";
                builder.questionType = 5;
                builder.setAnswerFields(nameOnlyFields);
                builder.setQuestionFields(pictureOnlyFields);
                builder.recentCount = 5;
                builder.lives = 0;
                builder.options.add(QuizOption.SHOW_TITLE);
                builder.winScore = -1;
                builder.reuse = true;
                builder.title = R.string.Flashcards;
                builder.picture = 2131231165;
                return new QuizInfo(builder);
            }
            // Table modes use TableConfigBuilder instead of QuizInfoBuilder and pass a
            // region-specific string-array resource to setNameArray. The subtitle reuses the same
            // string resource as the region's menu group title, here Europe_mode.
            case "EuropeTable": {
                TableConfigBuilder builder = new TableConfigBuilder();
                builder.name = "EuropeTable";
                builder.databaseName = "Europe_Data";
                builder.setNameArray(R.array.table_europe_name);
                builder.reuse = true;
                // sortColumn holds the same column name that nameFields carries for the quiz
                // modes.
                builder.sortColumn = "name";
                builder.subtitle = R.string.Europe_mode;
                builder.title = R.string.Table;
                builder.picture = 2131231185;
                // Table cases return either new TableMode(builder) or builder.build(), the same
                // split seen in the quiz cases.
                return new TableMode(builder);
            }
            case "AsiaTable": {
                TableConfigBuilder builder = new TableConfigBuilder();
                builder.name = "AsiaTable";
                builder.databaseName = "Asia_Data";
                builder.setNameArray(R.array.table_asia_name);
                builder.reuse = true;
                builder.sortColumn = "name";
                builder.subtitle = R.string.Asia_mode;
                builder.title = R.string.Table;
                builder.picture = 2131231177;
                return new TableMode(builder);
            }
            case "AfricaTable": {
                TableConfigBuilder builder = new TableConfigBuilder();
                builder.name = "AfricaTable";
                builder.databaseName = "Africa_Data";
                builder.setNameArray(R.array.table_africa_name);
                builder.reuse = true;
                builder.sortColumn = "name";
                builder.subtitle = R.string.Africa_mode;
                builder.title = R.string.Table;
                builder.picture = 2131231171;
                return new TableMode(builder);
            }
            case "AustraliaTable": {
                TableConfigBuilder builder = new TableConfigBuilder();
                // AustraliaTable goes through builder methods. sortByName and enableReuse stand
                // where the other Table cases assign sortColumn = "name" and reuse = true.
                builder.setName("AustraliaTable");
                builder.setDatabaseName("Australia_Data");
                builder.setNameArray(R.array.table_australia_name);
                builder.enableReuse();
                builder.sortByName();
                builder.setSubtitle(R.string.Australia_mode);
                builder.setTitle(R.string.Table);
                builder.setPicture(2131231182);
                return builder.build();
            }
            case "NorthAmericaTable": {
                TableConfigBuilder builder = new TableConfigBuilder();
                builder.name = "NorthAmericaTable";
                builder.databaseName = "NorthAmerica_Data";
                builder.setNameArray(R.array.table_north_america_name);
                builder.reuse = true;
                builder.sortColumn = "name";
                builder.subtitle = R.string.NorthAmerica_mode;
                builder.title = R.string.Table;
                // NorthAmericaTable mixes field assignments with setPicture, so changing how the
                // picture is stored has to cover both forms.
                builder.setPicture(2131231189);
                return builder.build();
            }
            case "SouthAmericaTable": {
                TableConfigBuilder builder = new TableConfigBuilder();
                builder.name = "SouthAmericaTable";
                builder.databaseName = "SouthAmerica_Data";
                builder.setNameArray(R.array.table_south_america_name);
                builder.reuse = true;
                builder.sortColumn = "name";
                builder.subtitle = R.string.SouthAmerica_mode;
                builder.title = R.string.Table;
                builder.picture = 2131231196;
                return new TableMode(builder);
            }
            // All_Table reads MapsAll_Data and uses All_mode as its subtitle, the same title
            // string as the MapsAll menu group.
            case "All_Table": {
                TableConfigBuilder builder = new TableConfigBuilder();
                builder.name = "All_Table";
                builder.databaseName = "MapsAll_Data";
                builder.setNameArray(R.array.table_all_name);
                builder.reuse = true;
                builder.sortColumn = "name";
                builder.subtitle = R.string.All_mode;
                builder.title = R.string.Table;
                builder.picture = 2131231173;
                return builder.build();
            }
        }
        // Reached for any name without a case above, including a group key such as "Europe" passed
        // instead of a mode name. The message carries the rejected name.
        throw new IllegalArgumentException("ModeInfoFactory: unknown mode name: " + name);
    }
}
