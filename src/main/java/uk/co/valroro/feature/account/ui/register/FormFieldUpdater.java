package uk.co.valroro.feature.account.ui.register;

import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function1;

// Picks the callback to run by classId.
public final class FormFieldUpdater implements Function1 {
    public final int classId;
    public final FormState formState;

    public FormFieldUpdater(FormState formState, int classId) {
        this.classId = classId;
        this.formState = formState;
    }

    /**
     * Ids 0 and 3 take a String. Ids 1, 2 and 5 to 7 take a TextFieldValue. Any other id takes a
     * Boolean.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                return FormState.validatePassword(this.formState, (String) obj);
            case 1:
                return FormState.onEmailChanged(this.formState, (TextFieldValue) obj);
            case 2:
                return FormState.onPasswordChanged(this.formState, (TextFieldValue) obj);
            case 3:
                return FormState.checkPasswordsMatch(this.formState, (String) obj);
            case 4:
                return FormState.onConfirmChanged(this.formState, (TextFieldValue) obj);
            case 5:
                return RegisterScreenKt.onEmailInput(this.formState, (TextFieldValue) obj);
            case 6:
                return RegisterScreenKt.onPasswordInput(this.formState, (TextFieldValue) obj);
            case 7:
                return RegisterScreenKt.onConfirmInput(this.formState, (TextFieldValue) obj);
            default:
                // The Boolean is unboxed, so a null argument throws NullPointerException.
                return RegisterScreenKt.onCheckedChange(this.formState, ((Boolean) obj).booleanValue());
        }
    }
}
