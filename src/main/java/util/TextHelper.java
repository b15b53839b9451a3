package util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.dralerex.maps.R;

import java.util.Locale;
import java.util.regex.Pattern;

/** Text helpers: theme colours, locale and direction, hint icons in text. */
public final class TextHelper {
    /** Splits words on whitespace. */
    public static final Pattern WHITESPACE = Pattern.compile("\\s+");

    /** The colour of a theme attribute, or the colour resource when the theme lacks it. */
    public static int resolveColor(Context context, int attr, int fallbackColorRes) {
        TypedValue value = new TypedValue();
        // Passing true follows references, so the attribute may end in either a resource id or a
        // raw colour.
        if (context.getTheme().resolveAttribute(attr, value, true)) {
            // A colour resource is looked up; otherwise data already holds the colour value.
            if (value.resourceId != 0) return ContextCompat.getColor(context, value.resourceId);
            return value.data;
        }
        return ContextCompat.getColor(context, fallbackColorRes);
    }

    public static Locale getLocale(Context context) {
        // The first locale in the configuration's list is the user's top choice.
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    public static boolean isRtl(Context context) {
        // A null context counts as left to right.
        return context != null && context.getResources().getConfiguration().getLayoutDirection()
                == View.LAYOUT_DIRECTION_RTL;
    }

    public static CharSequence getText(Context context, int resId) {
        return context.getText(resId);
    }

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    /** Each '$' in the text becomes the hint icon, sized width x height. */
    public static SpannableString formatWithIcons(Context context, String text, int width, int height) {
        SpannableString result = new SpannableString(text);
        // Searching again from i + 1 finds each '$' once; text without '$' comes back with no
        // spans.
        for (int i = text.indexOf('$'); i >= 0; i = text.indexOf('$', i + 1)) {
            // Loaded once per '$', so each span gets a drawable with its own bounds.
            Drawable icon = AppCompatResources.getDrawable(context, R.drawable.icon_hint_copy);
            icon.setBounds(0, 0, width, height);
            // EXCLUSIVE_EXCLUSIVE keeps text typed next to the '$' out of the icon span.
            result.setSpan(new ImageSpan(icon), i, i + 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }
}
