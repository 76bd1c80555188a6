package uk.co.valroro.feature.account.ui.changepassword;

import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function1;

public final class FormStateChangeFunction implements Function1 {
    public final FormState formState;
    public final int variant;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Variants 0 and 1 expect a TextFieldValue, while 2 and every other value expect a String.
        // Passing the wrong type throws ClassCastException.
        switch (this.variant) {
            case 0:
                return ChangePasswordScreenKt.ChangePasswordForm$lambda$2$lambda$1(this.formState, (TextFieldValue) obj);
            case 1:
                return ChangePasswordScreenKt.ChangePasswordForm$lambda$5$lambda$4(this.formState, (TextFieldValue) obj);
            case 2:
                return FormState.isPasswordMatch$lambda$0(this.formState, (String) obj);
            default:
                return FormState.isNewPasswordValid$lambda$0(this.formState, (String) obj);
        }
    }

    public FormStateChangeFunction(FormState formState, int i) {
        this.variant = i;
        this.formState = formState;
    }
}
