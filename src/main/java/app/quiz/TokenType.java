/*
 * Kinds of prompt token that LettersQuestion builds for the letters puzzle.
 */
package app.quiz;

public enum TokenType {
   LETTER_PLACE,
   LABEL,
   BREAK,
   LABEL_OR_BREAK,
   SPACE
}
