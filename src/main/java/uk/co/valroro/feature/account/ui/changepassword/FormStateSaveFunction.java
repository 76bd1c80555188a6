/*
 * Holds one untyped target and uses it by variant. For variant 0 it is a Compose Saver used to
 * restore a FormState from a saved Map. For any other variant it is a Kotlin callback handed to
 * the register screen's keyboard action handler.
 */
package uk.co.valroro.feature.account.ui.changepassword;

import androidx.compose.foundation.text.KeyboardActionScope;
import androidx.compose.runtime.saveable.Saver;

import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.ui.register.RegisterScreenKt;

public final class FormStateSaveFunction implements Function1 {
    /**
     * Its real type depends on variant: a Saver for 0, a Function0 otherwise. A mismatch fails
     * with a ClassCastException at invoke.
     */
    public final Object target;
    public final int variant;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return FormState.restore((Saver) this.target, (Map) obj);
            default:
                RegisterScreenKt.onKeyboardAction((Function0) this.target, (KeyboardActionScope) obj);
                return kotlin.Unit.INSTANCE;
        }
    }

    public FormStateSaveFunction(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }
}
