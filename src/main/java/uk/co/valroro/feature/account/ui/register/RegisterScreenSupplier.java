/*
 * Function0 whose every call returns RegisterScreenKt.initialState(), with no state of its own.
 */
package uk.co.valroro.feature.account.ui.register;

import kotlin.jvm.functions.Function0;

public final class RegisterScreenSupplier implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return RegisterScreenKt.initialState();
    }
}
