package uk.co.valroro.compose.molecule;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

/**
 * Defers FieldBox text rendering. Kind 0 renders the label, and any other kind renders the
 * supporting text. Both targets receive the same FieldBox, Modifier, text and flags.
 */
public final class FieldBoxContentAdapter implements Function2 {
    public final int kind;
    public final FieldBox fieldBox;
    public final Modifier modifier;
    public final String text;
    public final int changedFlags;
    public final int defaultFlags;

    public FieldBoxContentAdapter(FieldBox fieldBox, Modifier modifier, String str, int i, int i2, int i3) {
        this.kind = i3;
        this.fieldBox = fieldBox;
        this.modifier = modifier;
        this.text = str;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The local names run against the field order: i is defaultFlags and i2 is changedFlags.
        // The calls pass i2 before i, so changedFlags still comes first, as in the other
        // dispatchers.
        int i = this.defaultFlags;
        int i2 = this.changedFlags;
        String str = this.text;
        Modifier modifier = this.modifier;
        FieldBox fieldBox = this.fieldBox;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                FieldBox.labelText(fieldBox, modifier, str, i2, i, composer, intValue);
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                FieldBox.supportingText(fieldBox, modifier, str, i2, i, composer2, intValue2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
