/*
 * Abstract record that turns a key into display text. Subclasses supply a resource id, a value
 * type code and a raw value for each key, and getText picks how to convert them by the type code.
 * Type 2 loads a styled string resource and recolours the spans annotated with the key "color".
 * toString lists the resource ids of the first two keys of Country.KEYS.
 */
package app.quiz;

import android.content.Context;
import android.graphics.Color;
import android.text.Annotation;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.dralerex.maps.R;

import app.countries.Country;
import support.DeveloperContact;
import util.TextHelper;

/**
 * Base for a quiz record; id is the value written to JSON for each entry and read back by the
 * database.
 */
public abstract class DataEntry {
   public final int id;

   public DataEntry(int id) {
      this.id = id;
   }

   public abstract int getResId(String key);

   public abstract int getValueType(String key);

   public abstract Object getValue(String key);

   /**
    * Falls back to "" whenever a resource id is 0, the raw value is not of the class its type code
    * expects, or the code is 3, 4 or not handled.
    */
   public final CharSequence getText(Context context, String key) {
      switch (getValueType(key)) {
         case 0:
            int resId = getResId(key);
            if (resId != 0) {
               return TextHelper.getText(context, resId);
            }
            else {
               return "";
            }
         case 6:
            Object number = getValue(key);
            // Only an Integer is accepted for code 6, so a Long value, for example, yields "".
            if (number instanceof Integer) {
               return number.toString();
            }
            else {
               return "";
            }
         case 7:
            Object textValue = getValue(key);
            if (textValue instanceof CharSequence) {
               return (CharSequence) textValue;
            }
            else {
               return "";
            }
         case 5:
            Object anyValue = getValue(key);
            if (anyValue != null) {
               return anyValue.toString();
            }
            else {
               return "";
            }
         case 3:
         case 4:
            return "";
         case 8:
            Object doubleValue = getValue(key);
            // Only a Double is accepted for code 8; a Float or Integer yields "".
            if (doubleValue instanceof Double) {
               return doubleValue.toString();
            }
            return "";
         case 2:
            int textResId = getResId(key);
            CharSequence text = "";
            if (textResId != 0) {
               // context.getText keeps the span markup of the string resource, including
               // Annotation spans.
               CharSequence styled = context.getText(textResId);
               if (styled instanceof Spanned) {
                  Spanned span = (Spanned) styled;
                  int length = styled.length();
                  Annotation[] annotations = span.getSpans(
                     0, length, Annotation.class);
                  // The text is copied into a SpannableString only when it has annotations;
                  // otherwise the resource text is returned unchanged.
                  if (annotations != null && annotations.length > 0) {
                     SpannableString spannableString = new SpannableString(styled);
                     int count = annotations.length;
                     for (int i = 0; i < count; i++) {
                        Annotation annotation = annotations[i];
                        if ("color".equals(annotation.getKey())) {
                           try {
                              // The value "emph" takes the theme attribute quizEmphasisTextColor,
                              // with colorLightPrimaryDark as fallback. Any other value goes to
                              // Color.parseColor, for example "#FF0000", which throws on a string
                              // it cannot parse.
                              int color = "emph".equals(annotation.getValue())
                                 ? TextHelper.resolveColor(
                                 context, R.attr.quizEmphasisTextColor, R.color.colorLightPrimaryDark)
                                 : Color.parseColor(annotation.getValue());
                              // Offsets read from the original Spanned also apply to the copy,
                              // because SpannableString keeps the same characters at the same
                              // indices.
                              int spanStart = span.getSpanStart(annotation);
                              int spanEnd = span.getSpanEnd(annotation);
                              ForegroundColorSpan foregroundColorSpan
                                 = new ForegroundColorSpan(color);
                              // Text typed at either edge does not take the colour.
                              spannableString.setSpan(foregroundColorSpan, spanStart, spanEnd,
                                 Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                           } catch (Exception e) {
                              // A bad colour value only skips its own annotation; the loop still
                              // colours the rest.
                              DeveloperContact.report(
                                 "getTextWithAnnotations() error: " + e.getMessage());
                              e.printStackTrace();
                           }
                        }
                     }
                     styled = spannableString;
                  }
                  return styled;
               }
               return styled;
            }
            return text;
         default:
            return "";
      }
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("<DataEntry ").append(id).append(' ');
      // only the first two keys are listed
      for (int i = 0; i < 2; i++) {
         // Country.KEYS must hold at least two keys, or this index throws
         // ArrayIndexOutOfBoundsException.
         String key = Country.KEYS[i];
         builder.append(key).append("='").append(getResId(key)).append("' ");
      }
      return builder.append('>').toString();
   }
}
