/*
 * Freezes every argument of a text composable so it can be replayed later as a body taking only a
 * Composer and change flags. The same field set serves two targets. Kind 0 casts the stored text
 * to String for TextKt.plainText, and any other kind casts it to AnnotatedString for
 * TextKt.annotatedText. Both receive the styling fields in identical order, followed by the
 * per-call flags.
 */
package uk.co.valroro.compose.molecule;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextLambda implements Function2 {
    // 0 renders a String, anything else an AnnotatedString
    public final int kind;

    /**
     * Typed as CharSequence so both String and AnnotatedString fit; the actual type must agree
     * with kind, or the cast in invoke throws ClassCastException.
     */
    public final CharSequence text;

    public final Modifier modifier;

    /**
     * The colour and the size, spacing and line height fields are kept as raw longs, the packed
     * form Compose uses for Color and TextUnit values, and are passed on without unpacking.
     */
    public final long color;

    public final long fontSize;

    public final FontStyle fontStyle;

    public final FontWeight fontWeight;

    public final FontFamily fontFamily;

    public final long letterSpacing;

    public final TextDecoration textDecoration;

    public final TextAlign textAlign;

    public final long lineHeight;

    /**
     * Held as a raw int and forwarded as-is, like maxLines and minLines.
     */
    public final int overflow;

    public final boolean softWrap;

    public final int maxLines;

    public final int minLines;

    public final Function1 onTextLayout;

    public final TextStyle style;

    /**
     * changed, changed1 and defaults are fixed at construction; the flags invoke receives are
     * passed after them as a separate final argument.
     */
    public final int changed;

    public final int changed1;

    public final int defaults;

    public TextLambda(CharSequence charSequence, Modifier modifier, long color, long fontSize, FontStyle fontStyle, FontWeight fontWeight, FontFamily fontFamily, long letterSpacing, TextDecoration textDecoration, TextAlign textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Function1 onTextLayout, TextStyle textStyle, int changed, int changed1, int defaults, int kind) {
        this.kind = kind;
        this.text = charSequence;
        this.modifier = modifier;
        this.color = color;
        this.fontSize = fontSize;
        this.fontStyle = fontStyle;
        this.fontWeight = fontWeight;
        this.fontFamily = fontFamily;
        this.letterSpacing = letterSpacing;
        this.textDecoration = textDecoration;
        this.textAlign = textAlign;
        this.lineHeight = lineHeight;
        this.overflow = overflow;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.onTextLayout = onTextLayout;
        this.style = textStyle;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                // A kind of 0 paired with an AnnotatedString fails here, because the cast needs a
                // String.
                String str = (String) this.text;
                Composer composer = (Composer) composerArg;
                TextKt.plainText(str, this.modifier, this.color, this.fontSize, this.fontStyle, this.fontWeight, this.fontFamily, this.letterSpacing, this.textDecoration, this.textAlign, this.lineHeight, this.overflow, this.softWrap, this.maxLines, this.minLines, this.onTextLayout, this.style, this.changed, this.changed1, this.defaults, composer, ((Integer) changedArg).intValue());
                return kotlin.Unit.INSTANCE;
            default:
                // Every kind other than 0, not only 1, takes the AnnotatedString path.
                AnnotatedString annotatedString = (AnnotatedString) this.text;
                Composer composer2 = (Composer) composerArg;
                TextKt.annotatedText(annotatedString, this.modifier, this.color, this.fontSize, this.fontStyle, this.fontWeight, this.fontFamily, this.letterSpacing, this.textDecoration, this.textAlign, this.lineHeight, this.overflow, this.softWrap, this.maxLines, this.minLines, this.onTextLayout, this.style, this.changed, this.changed1, this.defaults, composer2, ((Integer) changedArg).intValue());
                return kotlin.Unit.INSTANCE;
        }
    }
}
