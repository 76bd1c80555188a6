/*
 * Wraps three form-field composables, each taking a text, a FieldBox, the Composer and an int,
 * into one Function2. The selector given at construction picks FormFields.passwordError,
 * passwordInfo or emailError, and invoke returns Unit on every branch.
 */
package uk.co.valroro.feature.account.ui.common;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import uk.co.valroro.compose.molecule.FieldBox;

// Shared composable Function2 over a text and a FieldBox; the selector picks the form field lambda.
public final class FieldBoxFunction2 implements Function2 {
    public final FieldBox fieldBox;
    public final int selector;
    public final String text;

    public FieldBoxFunction2(String text, FieldBox fieldBox, int selector) {
        this.selector = selector;
        this.text = text;
        this.fieldBox = fieldBox;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int intValue = (Integer) p2;
        // 0 gives passwordError, 1 gives passwordInfo, and every other selector, for example 2 or
        // -1, falls through to emailError.
        switch (this.selector) {
            case 0:
                FormFields.passwordError(this.text, this.fieldBox, composer, intValue);
                return kotlin.Unit.INSTANCE;
            case 1:
                FormFields.passwordInfo(this.text, this.fieldBox, composer, intValue);
                return kotlin.Unit.INSTANCE;
            default:
                FormFields.emailError(this.text, this.fieldBox, composer, intValue);
                return kotlin.Unit.INSTANCE;
        }
    }
}
