/*
 * A Function0 that calls LoginScreenKt.createFormState on every invoke and returns its result.
 */
package uk.co.valroro.feature.account.ui.login;

import kotlin.jvm.functions.Function0;

public final class LoginScreenCallback implements Function0 {
    @Override
    public final Object invoke() {
        return LoginScreenKt.createFormState();
    }
}
