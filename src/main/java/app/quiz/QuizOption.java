/*
 * Options that a question can carry in its flags set.
 */
package app.quiz;

public enum QuizOption {
   SHOW_INFO,
   NO_QUESTION_ANIMATION,
   WIKI_LINKS,
   BONUS_HINTS_FOR_CORRECT_ANSWER,
   SHOW_HINTS,
   SHOW_EXTRA_HINTS,
   SHOW_TITLE
}
