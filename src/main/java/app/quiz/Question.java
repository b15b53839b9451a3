/*
 * Base quiz question: a list of candidate entries, the index of the right one, and the entry
 * fields asked about and answered. toJson and the JSON constructor save and restore it, storing
 * entries by id and resolving them again through the QuizDatabase. isValid checks a question
 * against a QuizInfo that describes the expected shape. Subclasses add to toJson, the JSON
 * constructor and isValid.
 */
package app.quiz;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import types.QuestionTypes;

public class Question {
   public final int questionId;
   public final int type;
   public final ArrayList entries;
   public final String answerField;
   public final String questionField;
   public final int selectedIndex;
   public boolean answered;
   public int extraHints;
   /**
    * Not written by toJson; both constructors start it as an empty set.
    */
   public final transient EnumSet flags;

   public Question(int questionId, int type, ArrayList entries, String answerField, String questionField, int selectedIndex) {
      flags = EnumSet.noneOf(QuizOption.class);
      this.questionId = questionId;
      this.type = type;
      // Shallow copy, so later changes to the caller's list do not change this question.
      this.entries = new ArrayList(entries);
      this.answerField = answerField;
      this.questionField = questionField;
      this.selectedIndex = selectedIndex;
      this.answered = false;
      this.extraHints = 0;
   }

   public final DataEntry getSelectedEntry() {
      // An index outside the list, including the -1 default from JSON, yields null.
      if (selectedIndex >= 0) {
         if (selectedIndex < entries.size()) {
            return (DataEntry) entries.get(this.selectedIndex);
         }
      }
      return null;
   }

   /**
    * OrderQuestion overrides this to return the entry due now instead of the fixed index.
    */
   public int getSelectedIndex() {
      return this.selectedIndex;
   }

   public final DataEntry getEntry(int n) {
      if (n < entries.size() && n >= 0) {
         return (DataEntry) entries.get(n);
      }
      return null;
   }

   /**
    * Entries are stored by id only, and the JSON constructor rebuilds them through the database;
    * "class" 0 marks the base type and subclasses overwrite it.
    */
   public JSONObject toJson(JSONObject jsonObject) throws JSONException {
      jsonObject.put("class", 0);
      jsonObject.put("id", this.questionId);
      jsonObject.put("answer-field", this.answerField);
      jsonObject.put("question-field", this.questionField);
      jsonObject.put("selected-index", this.selectedIndex);
      // Stored as a key through QuestionTypes.toKey and read back with fromKey.
      jsonObject.put("type", QuestionTypes.toKey(this.type));
      ArrayList<DataEntry> entries = this.entries;
      JSONArray jsonArray = new JSONArray();
      Iterator<DataEntry> iterator = entries.iterator();
      while (iterator.hasNext()) {
         jsonArray.put(iterator.next().id);
      }
      jsonObject.put("entries", jsonArray);
      jsonObject.put("answered", this.answered);
      // Left out when 0; the JSON constructor defaults it back to 0.
      if (extraHints > 0) {
         jsonObject.put("extra-hints", extraHints);
      }
      return jsonObject;
   }

   public final int getEntryCount() {
      return this.entries.size();
   }

   public boolean isValid(QuizInfo questionInfo) {
      boolean valid = true;
      final int entryCount = this.getEntryCount();
      // Valid only if the entry count equals choiceCount, selectedIndex is in range, the type
      // matches, both fields are allowed, and extraHints lies between 0 and bonusPoints. Example:
      // a choiceCount of 4 with 3 entries is rejected.
      if (entryCount == questionInfo.choiceCount) {
         boolean matches;
         if (selectedIndex >= 0 && selectedIndex < entryCount && type == questionInfo.questionType
            && questionInfo.answerFields.contains(answerField)
            && questionInfo.questionFields.contains(questionField)) {
            matches = (extraHints >= 0 && extraHints <= questionInfo.bonusPoints);
         } else {
            matches = false;
         }
         if (matches) {
            return valid;
         }
      }
      valid = false;
      return valid;
   }

   public Question(QuizDatabase database, JSONObject jsonObject) throws JSONException {
      flags = EnumSet.noneOf(QuizOption.class);
      questionId = jsonObject.optInt("id", 0);
      answerField = jsonObject.optString("answer-field", "");
      questionField = jsonObject.optString("question-field", "");
      // Defaults to -1, so a missing index fails isValid.
      selectedIndex = jsonObject.optInt("selected-index", -1);
      type = QuestionTypes.fromKey(jsonObject.optInt("type", -1));
      // getJSONArray throws JSONException when "entries" is absent.
      JSONArray jsonArray = jsonObject.getJSONArray("entries");
      entries = new ArrayList(database.entriesFromIds(jsonArray));
      answered = jsonObject.optBoolean("answered", false);
      extraHints = jsonObject.optInt("extra-hints", 0);
   }
}
