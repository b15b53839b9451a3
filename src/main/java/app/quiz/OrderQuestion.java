/*
 * Question whose entries are picked one by one in a random order. order is a shuffled permutation
 * of entry indices, and position is the index into it of the entry due now. getSelectedIndex
 * returns that entry, or -1 once position passes the end. toJson stores both under "seq:current"
 * and "seq:seq" with class 2.
 */
package app.quiz;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.RandomUtil;

public final class OrderQuestion extends Question {
   public final int[] order;
   /**
    * Index into order; it equals order.length when every entry has been picked.
    */
   public int position;

   public OrderQuestion(int questionId, int type, final ArrayList list,
      String answerField, String questionField, int selectedIndex) {
      super(questionId, type, list, answerField, questionField, selectedIndex);
      final int size = list.size();
      this.order = new int[size];
      this.position = 0;
      for (int i = 0; i < size; ++i) {
         this.order[i] = i;
      }
      // Fisher–Yates shuffle of the identity order 0..size-1.
      for (int j = size - 1; j >= 1; --j) {
         final int swapIndex = RandomUtil.nextInt(0, j);
         if (j != swapIndex) {
            final int saved = order[j];
            order[j] = order[swapIndex];
            order[swapIndex] = saved;
         }
      }
   }

   @Override
   public final int getSelectedIndex() {
      // Example: with order {2,0,1}, position 1 gives entry 0, and position 3 gives -1.
      if (position >= order.length) {
         return -1;
      }
      return order[position];
   }

   @Override
   public final JSONObject toJson(JSONObject jsonObject) throws JSONException {
      super.toJson(jsonObject);
      jsonObject.put("class", 2);
      jsonObject.put("seq:current", this.position);
      final JSONArray jsonArray = new JSONArray();
      for (int length = this.order.length, i = 0; i < length; ++i) {
         jsonArray.put(this.order[i]);
      }
      jsonObject.put("seq:seq", jsonArray);
      return jsonObject;
   }

   @Override
   public final boolean isValid(QuizInfo questionInfo) {
      final int entryCount = this.getEntryCount();
      final boolean valid = super.isValid(questionInfo);
      boolean result = false;
      if (valid) {
         // position may equal the entry count (finished) but must not go past it or below 0.
         if (position >= 0 && position <= entryCount) {
            final int currentCount = this.getEntryCount();
            // the order must contain every entry index
            boolean complete;
            // With a length equal to the entry count and every index found, duplicates cannot fit.
            // Example: count 3 and order {0,0,2} misses 1, so the question is rejected.
            if (order != null && order.length == currentCount) {
               complete = true;
               for (int index = 0; index < currentCount; ++index) {
                  boolean found = false;
                  for (final int value : order) {
                     if (value == index) {
                        found = true;
                        break;
                     }
                  }
                  if (!found) {
                     complete = false;
                     break;
                  }
               }
            } else {
               complete = false;
            }
            if (complete) {
               result = true;
            }
         }
      }
      return result;
   }

   /**
    * Rejects an index when the sequence is finished, when the index is out of range, or when it
    * was already due at an earlier position. Example: with order {2,0,1} and position 1, index 2
    * is refused and 0 and 1 are allowed.
    */
   public final boolean canSelect(int index) {
      if (position >= order.length || index < 0 || index >= getEntryCount()) {
         return false;
      }
      for (int i = 0; i < position; ++i) {
         if (order[i] == index) {
            return false;
         }
      }
      return true;
   }

   public OrderQuestion(QuizDatabase database, JSONObject jsonObject) throws JSONException {
      super(database, jsonObject);
      // A missing "seq:current" gives -1, which isValid rejects.
      this.position = jsonObject.optInt("seq:current", -1);
      // getJSONArray throws JSONException when "seq:seq" is absent, so the whole load fails.
      final JSONArray jsonArray = jsonObject.getJSONArray("seq:seq");
      final int length = jsonArray.length();
      final int[] order = new int[length];
      for (int i = 0; i < length; ++i) {
         order[i] = jsonArray.getInt(i);
      }
      this.order = order;
   }
}
