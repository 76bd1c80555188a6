/*
 * Turns one FormState into a Kotlin one-argument function chosen by variant. Variants 0 and 1 pass
 * a TextFieldValue to the password or confirmation change handler and return Unit. Variant 2, and
 * any other value, checks a String with isPasswordMatch or isNewPasswordValid and returns that
 * result.
 */
package uk.co.valroro.feature.account.ui.changepassword;

import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function1;

public final class FormStateChangeFunction implements Function1 {
    public final FormState formState;
    public final int variant;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                ChangePasswordScreenKt.onPasswordChange(this.formState, (TextFieldValue) obj);
                return kotlin.Unit.INSTANCE;
            case 1:
                ChangePasswordScreenKt.onConfirmChange(this.formState, (TextFieldValue) obj);
                return kotlin.Unit.INSTANCE;
            case 2:
                // Unlike the first two branches, this branch and the default one return the
                // FormState method's result instead of Unit, so the meaning of the return value
                // depends on variant.
                return this.formState.isPasswordMatch((String) obj);
            default:
                return this.formState.isNewPasswordValid((String) obj);
        }
    }

    public FormStateChangeFunction(FormState formState, int variant) {
        this.variant = variant;
        this.formState = formState;
    }
}
