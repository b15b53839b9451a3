/*
 * Question where the player spells the answer from a pool of 14 letter tiles. populateLetters
 * splits the answer prompt into tokens (letter places, labels, breaks and spaces). It keeps the
 * stored pool only if the pool still holds every placed letter; otherwise it rebuilds the pool
 * from the placed letters plus random alphabet letters and shuffles it. toJson writes the pool
 * under "letters:letters" with class 1, and the JSON constructor reads it back. toJson does not
 * write tokens, so they are built again on the first populateLetters call.
 */
package app.quiz;

import android.content.Context;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.RandomUtil;
import util.StringUtil;

public final class LettersQuestion extends Question {
   /**
    * Characters that become fixed labels instead of letter places.
    */
   public static final HashSet BREAK_CHARS;
   /**
    * A plain space becomes LABEL_OR_BREAK, which never gets a following BREAK token.
    */
   public static final HashSet SPACE_ONLY;
   /**
    * Characters that get a BREAK token inserted after them.
    */
   public static final HashSet BREAK_AFTER;
   /**
    * Pool of letter tiles; it holds exactly 14 once populateLetters has run.
    */
   public final ArrayList letters;
   /**
    * Pairs of TokenType and text, in the order they appear in the prompt.
    */
   public final transient ArrayList tokens;

   public LettersQuestion(int questionId, int type, ArrayList entries,
      String answerField, String questionField, int selectedIndex) {
      super(questionId, type, entries, answerField, questionField, selectedIndex);
      this.tokens = new ArrayList(28);
      this.letters = new ArrayList(14);
   }

   @Override
   public final JSONObject toJson(JSONObject jsonObject) throws JSONException {
      super.toJson(jsonObject);
      jsonObject.put("class", 1);
      JSONArray jsonArray = new JSONArray();
      final Iterator<String> iterator = letters.iterator();
      while (iterator.hasNext()) {
         jsonArray.put(iterator.next());
      }
      jsonObject.put("letters:letters", jsonArray);
      return jsonObject;
   }

   @Override
   public final boolean isValid(QuizInfo questionInfo) {
      return super.isValid(questionInfo);
   }

   public final void populateLetters(Context context, int alphabetResId) {
      // Tokens are built only once; later calls only check the letter pool again.
      if (tokens.size() == 0) {
         final String prompt = getPrompt(context);
         tokens.clear();
         final ArrayList<String> parts = (ArrayList<String>) StringUtil.tokenize(prompt);
         int placedCount = 0;
         int depth = 0;
         for (final String part : parts) {
            if (part != null && !part.isEmpty()) {
               if (part.equals("{")) {
                  ++depth;
               } else if (part.equals("}")) {
                  --depth;
               } else {
                  String text = part;
                  // Only single characters at brace depth 0 or 1 are normalized; longer parts and
                  // text nested two or more braces deep stay as they are.
                  if (depth < 2 && part.length() <= 1) {
                     text = String.valueOf(StringUtil.normalizeChar(part.charAt(0)));
                  }
                  // text inside an odd number of braces is shown as a fixed label
                  final boolean inLabel = depth > 0 && (depth & 0x1) == 0x1;
                  TokenType tokenType;
                  // A non-breaking space is checked first, so it becomes SPACE rather than a
                  // label.
                  if (text.equals("\u00a0")) {
                     tokenType = TokenType.SPACE;
                  } else if (LettersQuestion.SPACE_ONLY.contains(text)) {
                     tokenType = TokenType.LABEL_OR_BREAK;
                  } else if (inLabel || LettersQuestion.BREAK_CHARS.contains(text)) {
                     tokenType = TokenType.LABEL;
                  } else {
                     tokenType = TokenType.LETTER_PLACE;
                  }
                  if (tokenType == TokenType.LETTER_PLACE) {
                     // only the first 14 letters get a place, the rest become labels
                     if (placedCount >= 14) {
                        tokenType = TokenType.LABEL;
                     }
                     ++placedCount;
                  }
                  tokens.add(new Pair(tokenType, text));
                  // Example: "-" adds a LABEL followed by a BREAK, while " " adds only its
                  // LABEL_OR_BREAK.
                  if (tokenType != TokenType.LABEL_OR_BREAK && LettersQuestion.BREAK_AFTER.contains(text)) {
                     tokens.add(new Pair(TokenType.BREAK, ""));
                  }
               }
            }
         }
      }
      // the stored letters are kept only if they still cover every placed letter
      boolean valid = letters.size() == 14;
      // The pool is counted as a multiset. Example: a pool with one "A" and placed letters "A",
      // "A" finds a count of 0 on the second "A", so the pool is rebuilt.
      if (valid) {
         final HashMap letterCounts = new HashMap();
         for (final String letter : (ArrayList<String>) letters) {
            Integer count = (Integer) letterCounts.get(letter);
            if (count == null) {
               count = 0;
            }
            letterCounts.put(letter, count + 1);
         }
         for (final String letter : (ArrayList<String>) this.getPlacedLetters()) {
            final Integer count = (Integer) letterCounts.get(letter);
            if (count != null && count > 0) {
               letterCounts.put(letter, count - 1);
            } else {
               valid = false;
               break;
            }
         }
      }
      if (!valid) {
         final String alphabet = context.getString(alphabetResId);
         letters.clear();
         letters.addAll(getPlacedLetters());
         // Fills the slots left after the placed letters with random letters from the alphabet
         // resource, normalized in the same way as the prompt letters.
         for (int size = letters.size(); size < 14; size++) {
            letters.add(String.valueOf(StringUtil.normalizeChar(
               alphabet.charAt(RandomUtil.nextInt(0, alphabet.length() - 1)))));
         }
         // Fisher–Yates shuffle, so the placed letters do not stay in answer order. letters.set
         // returns the old value, which lets one line swap two slots.
         for (int i = letters.size() - 1; i >= 1; --i) {
            final int swapIndex = RandomUtil.nextInt(0, i);
            if (i != swapIndex) {
               letters.set(i, letters.set(swapIndex, letters.get(i)));
            }
         }
      }
   }

   public final String getPrompt(Context context) {
      final DataEntry selectedEntry = this.getSelectedEntry();
      // Type 0 answers are read with getString, which drops any styling; other types go through
      // DataEntry.getText.
      if (selectedEntry.getValueType(this.answerField) == 0) {
         final int resId = selectedEntry.getResId(this.answerField);
         return context.getString(resId);
      }
      return selectedEntry.getText(context, this.answerField).toString();
   }

   /**
    * Returns the text of LETTER_PLACE tokens in prompt order, at most 14 of them.
    */
   public final ArrayList getPlacedLetters() {
      final ArrayList list = new ArrayList(14);
      for (final Pair token : (ArrayList<Pair>) this.tokens) {
         if (token.first == TokenType.LETTER_PLACE) {
            list.add((String) token.second);
         }
      }
      return list;
   }

   static {
      BREAK_CHARS = new HashSet(Arrays.asList(" ", "|", "[", "]", "-", "\u2014", ",", ".", "/", "'", "\u2019", "\"", "(", ")", "\u30fb", "\u00b7", "\u3001"));
      SPACE_ONLY = new HashSet(Arrays.asList(" "));
      BREAK_AFTER = new HashSet(Arrays.asList(" ", "-", "\u2014", ",", "\u30fb", "\u00b7", "\u3001"));
   }

   public LettersQuestion(QuizDatabase database, JSONObject jsonObject) throws JSONException {
      super(database, jsonObject);
      this.tokens = new ArrayList(28);
      // A missing array, or one that does not hold exactly 14 letters, gives an empty pool, which
      // populateLetters then rebuilds.
      final JSONArray array = jsonObject.optJSONArray("letters:letters");
      if (array == null) {
         this.letters = new ArrayList<String>(14);
      } else {
         final int length = array.length();
         final String[] values = new String[length];
         for (int i = 0; i < length; ++i) {
            values[i] = array.getString(i);
         }
         if (length != 14) {
            this.letters = new ArrayList<String>(14);
         } else {
            this.letters = new ArrayList<String>(Arrays.asList(values));
         }
      }
   }
}
