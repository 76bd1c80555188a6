/*
 * Binds one FormState to nine single-argument callbacks behind a Function1, chosen by classId.
 */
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

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Cases 0 and 3 take a String and return the FormState's own result for validatePassword
        // or checkPasswordsMatch. Cases 1, 2 and 4 forward a TextFieldValue to the FormState
        // change handlers.
        switch (this.classId) {
            case 0:
                return this.formState.validatePassword((String) obj);
            case 1:
                this.formState.onEmailChanged((TextFieldValue) obj);
                return kotlin.Unit.INSTANCE;
            case 2:
                this.formState.onPasswordChanged((TextFieldValue) obj);
                return kotlin.Unit.INSTANCE;
            case 3:
                return this.formState.checkPasswordsMatch((String) obj);
            case 4:
                this.formState.onConfirmChanged((TextFieldValue) obj);
                return kotlin.Unit.INSTANCE;
            // Cases 5 to 7 go through RegisterScreenKt instead of calling FormState directly,
            // passing the FormState together with the new TextFieldValue.
            case 5:
                RegisterScreenKt.onEmailInput(this.formState, (TextFieldValue) obj);
                return kotlin.Unit.INSTANCE;
            case 6:
                RegisterScreenKt.onPasswordInput(this.formState, (TextFieldValue) obj);
                return kotlin.Unit.INSTANCE;
            case 7:
                RegisterScreenKt.onConfirmInput(this.formState, (TextFieldValue) obj);
                return kotlin.Unit.INSTANCE;
            default:
                // Any other classId expects a Boolean; unboxing a null argument here throws
                // NullPointerException.
                RegisterScreenKt.onCheckedChange(this.formState, ((Boolean) obj).booleanValue());
                return kotlin.Unit.INSTANCE;
        }
    }
}
