/*
 * Finds the bounds of tokens for a `MultiAutoCompleteTextView`. A token begins at one of the
 * configured prefix characters, but only where that character is at the start of the text or
 * follows a space or newline. It ends at the next space or newline. `terminateToken` appends a
 * space after a completed token and keeps any spans.
 */
package com.zalvalin.autocomplete.tokenizer;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.MultiAutoCompleteTextView;

import java.util.Arrays;

public class PrefixTokenizer implements MultiAutoCompleteTextView.Tokenizer {

    public final char[] prefixChars;

    public PrefixTokenizer(final char... prefixChars) {
        super();
        // The array is copied, so later changes to the caller's array do not alter which
        // characters start a token.
        this.prefixChars = Arrays.copyOf(prefixChars, prefixChars.length);
    }

    @Override
    public final int findTokenEnd(CharSequence text, int cursor) {

        final int len = text.length();

        if (len == 0) {
            return 0;
        }

        // Scans forward from the cursor to the first space or newline. For example, with "@bob hi"
        // and cursor 1, it returns 4. If neither is found, it returns the text length.
        while (cursor < len) {
            final char c = text.charAt(cursor);
            if (c == ' ' || c == '\n') {
                if (cursor == 0) {
                    return 0;
                } else {
                    return cursor;
                }
            }

            cursor++;
        }

        return len;
    }

    @Override
    public final int findTokenStart(CharSequence text, final int cursor) {

        if (text.length() == 0) {
            return 0;
        }

        // Scans left from just before the cursor. With prefix '@', "hi @bo" and cursor 6, index 3
        // holds '@' after a space, so 3 is returned. In "a@b", the '@' follows 'a', so `break`
        // leaves only the inner loop and the scan keeps moving left.
        for (int idx = cursor - 1; idx >= 0; idx--) {

            for (final char prefixChar : this.prefixChars) {
                if (text.charAt(idx) == prefixChar) {
                    // a prefix char only starts a token at the beginning of the text or after whitespace
                    if (idx != 0) {
                        final char prevChar = text.charAt(idx - 1);
                        if (prevChar != ' ' && prevChar != '\n') {
                            break;
                        }
                    }
                    return idx;
                }
            }
        }

        // If no qualifying prefix lies before the cursor, the start equals the cursor, which gives
        // an empty token.
        return cursor;
    }

    @Override
    public final CharSequence terminateToken(CharSequence text) {
        final int len = text.length();
        // A space is appended unless the text is empty or already ends in a space. For example,
        // "@bob" becomes "@bob ", and "@bob " is returned as is.
        if (len != 0
                && (len <= 0 || text.charAt(len - 1) != ' ')) {

            if (text instanceof Spanned) {
                final SpannableString s = new SpannableString(text + String.valueOf(' '));
                // The spans are copied to the same offsets in the new string, so styling on the
                // token survives the added space.
                TextUtils.copySpansFrom((Spanned) text, 0, text.length(), Object.class, s, 0);
                return s;
            } else {
                return text + String.valueOf(' ');
            }
        }
        return text;
    }

}
