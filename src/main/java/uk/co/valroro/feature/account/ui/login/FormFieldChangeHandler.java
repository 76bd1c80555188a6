/*
 * Routes a text-field edit, passed to invoke as a TextFieldValue, to one of four handlers on the
 * captured FormState, chosen by the variant. Variants 0 and 1 call the FormState's own email and
 * password methods. Every other value goes through the LoginScreenKt email and password input
 * functions, and each path returns Unit.
 */
package uk.co.valroro.feature.account.ui.login;

import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function1;

public final class FormFieldChangeHandler implements Function1 {
    public final int variant;
    public final FormState formState;

    public FormFieldChangeHandler(FormState formState, int variant) {
        this.variant = variant;
        this.formState = formState;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each variant forwards the new text value to a different change handler.
        switch (this.variant) {
            case 0:
                this.formState.onEmailChanged((TextFieldValue) obj);
                return kotlin.Unit.INSTANCE;
            case 1:
                this.formState.onPasswordChanged((TextFieldValue) obj);
                return kotlin.Unit.INSTANCE;
            case 2:
                LoginScreenKt.onEmailInput(this.formState, (TextFieldValue) obj);
                return kotlin.Unit.INSTANCE;
            // Every variant other than 0, 1 and 2, including negative ones, takes this password
            // input path.
            default:
                LoginScreenKt.onPasswordInput(this.formState, (TextFieldValue) obj);
                return kotlin.Unit.INSTANCE;
        }
    }
}
