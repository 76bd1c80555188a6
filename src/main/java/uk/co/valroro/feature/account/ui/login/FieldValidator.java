/*
 * Wraps one of two login field checks as a Kotlin Function1 from String to Boolean, with the check
 * fixed by the variant passed at construction.
 */
package uk.co.valroro.feature.account.ui.login;

import kotlin.jvm.functions.Function1;

public final class FieldValidator implements Function1 {
    public final int variant;

    public FieldValidator(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean valid;
        // A non-String argument fails this cast with ClassCastException before either check runs.
        String it = (String) obj;
        // Variant 0 validates an email, otherwise checks the password.
        switch (this.variant) {
            case 0:
                valid = FormState.isValidEmail(it);
                break;
            default:
                valid = FormState.isPasswordFilled(it);
                break;
        }
        return Boolean.valueOf(valid);
    }
}
