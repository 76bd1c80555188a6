/*
 * Packages a no-argument login action as a Kotlin Function0 that pairs the shared FormState with a
 * target whose type depends on the variant. Invoking it signs in through the view model, submits
 * the form with a callback, or hands the form to an email callback.
 */
package uk.co.valroro.feature.account.ui.login;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LoginActionInvoker implements Function0 {
    public final int variant;
    public final Object target;
    public final FormState formState;

    /**
     * The target must match the variant: a LoginViewModel for 0, a Function0 for 1, a Function1
     * otherwise, or invoke throws ClassCastException.
     */
    public LoginActionInvoker(Object target, FormState formState, int variant) {
        this.variant = variant;
        this.target = target;
        this.formState = formState;
    }

    /**
     * Fixes the variant to 1, so invoke always passes this Function0 to submitFormIfValid.
     */
    public LoginActionInvoker(FormState formState, Function0 target) {
        this.variant = 1;
        this.formState = formState;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // The target is a view model, a callback or an email consumer depending on the variant.
        switch (this.variant) {
            case 0:
                LoginScreenKt.signIn((LoginViewModel) this.target, this.formState);
                return kotlin.Unit.INSTANCE;
            case 1:
                LoginScreenKt.submitFormIfValid(this.formState, (Function0) this.target);
                return kotlin.Unit.INSTANCE;
            default:
                LoginScreenKt.invokeWithEmail((Function1) this.target, this.formState);
                return kotlin.Unit.INSTANCE;
        }
    }
}
