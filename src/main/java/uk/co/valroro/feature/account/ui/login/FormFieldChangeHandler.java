package uk.co.valroro.feature.account.ui.login;

import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function1;

/**
 * Variants 0 and 1 route to FormState's own email and password handlers. Variant 2 and anything
 * above it route to LoginScreenKt's versions, so any unknown value acts as the password handler.
 */
public final class FormFieldChangeHandler implements Function1 {
    public final int variant;
    public final FormState formState;

    public FormFieldChangeHandler(FormState formState, int i) {
        this.variant = i;
        this.formState = formState;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each variant forwards the new text value to a different change handler.
        switch (this.variant) {
            case 0:
                return FormState.onEmailChanged$lambda$1(this.formState, (TextFieldValue) obj);
            case 1:
                return FormState.onPasswordChanged$lambda$2(this.formState, (TextFieldValue) obj);
            case 2:
                return LoginScreenKt.onEmailChanged$lambda$2(this.formState, (TextFieldValue) obj);
            default:
                return LoginScreenKt.onPasswordChanged$lambda$3(this.formState, (TextFieldValue) obj);
        }
    }
}
