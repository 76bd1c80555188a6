/*
 * Renders text belonging to a FieldBox as a two-argument composable lambda. Kind 0 draws it as the
 * label, and any other kind draws it as the supporting text. Both branches pass the same stored
 * FieldBox, Modifier, text and flag words, plus the incoming Composer and unboxed int, and both
 * return Unit.
 */
package uk.co.valroro.compose.molecule;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class FieldBoxContentAdapter implements Function2 {
    /**
     * Only 0 is distinguished; every other value, not just 1, selects the supporting-text branch.
     */
    public final int kind;
    public final FieldBox fieldBox;
    public final Modifier modifier;
    public final String text;
    /**
     * Forwarded unchanged to either text function; this class does not inspect the bits.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public FieldBoxContentAdapter(FieldBox fieldBox, Modifier modifier, String text, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.fieldBox = fieldBox;
        this.modifier = modifier;
        this.text = text;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // The second argument must be a non-null Integer, since unboxing null throws
                // NullPointerException.
                int intValue = ((Integer) obj2).intValue();
                FieldBox.labelText(fieldBox, modifier, text, changedFlags, defaultFlags, composer, intValue);
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                FieldBox.supportingText(fieldBox, modifier, text, changedFlags, defaultFlags, composer2, intValue2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
