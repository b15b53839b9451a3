package util;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;

public final class StringUtil {
    /** One token per character (code point); the braces that mark labels are tokens too. */
    public static List<String> tokenize(String text) {
        ArrayList<String> tokens = new ArrayList<>(text.length());
        for (int i = 0; i < text.length(); ) {
            // A surrogate pair stays whole: an emoji takes two chars but makes one token. Empty
            // text gives an empty list.
            int n = Character.charCount(text.codePointAt(i));
            tokens.add(text.substring(i, i + n));
            i += n;
        }
        return tokens;
    }

    /** Upper case without accents, e.g. 'é' gives 'E'. */
    public static char normalizeChar(char c) {
        String s = Normalizer.normalize(String.valueOf(c), Normalizer.Form.NFD);
        // NFD splits 'é' into 'e' plus a combining accent, and charAt(0) keeps only the base
        // letter.
        return Character.toUpperCase(s.charAt(0));
    }
}
