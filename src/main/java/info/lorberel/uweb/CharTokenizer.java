/*
 * Splits autocomplete text into tokens separated by either of two delimiter characters, so
 * completion applies only to the segment around the cursor. Completed text is inserted as is, with
 * no delimiter added.
 */
package info.lorberel.uweb;

import android.widget.MultiAutoCompleteTextView;

class CharTokenizer implements MultiAutoCompleteTextView.Tokenizer {
    private char charS, charS2;
    public CharTokenizer(char s, char s2) {
        charS=s;
        charS2=s2;
    }

    public int findTokenStart(CharSequence text, int cursor) {
        int i = cursor;
        while (i > 0) {
            char prev = text.charAt(i - 1);
            if(prev == charS || prev == charS2)
                break;
            i--;
        }

        // Skips spaces after the delimiter; for example, with ',' in "a, bc" and the cursor at 5,
        // the token starts at 3.
        while (i < cursor && text.charAt(i) == ' ') {
            i++;
        }

        return i;
    }

    /**
     * Returns the index of the first delimiter at or after the cursor, or the text length if there
     * is none.
     */
    public int findTokenEnd(CharSequence text, int cursor) {
        int i = cursor;
        int len = text.length();
        while (i < len) {
            char x = text.charAt(i);
            if(x == charS || x == charS2)
                return i;
            i++;
        }

        return len;
    }

    public CharSequence terminateToken(CharSequence text) {
        return text;
    }
}
