/*
 * Wraps two unrelated one-argument callbacks, picked by variant. Variant 0 calls FormState.restore
 * with the captured Saver, the email and password key constants and the incoming Map. Any other
 * variant forwards a KeyboardActionScope, with the captured Function0, to
 * RegisterScreenKt.onKeyboardAction.
 */
package uk.co.valroro.feature.account.ui.login;

import androidx.compose.foundation.text.KeyboardActionScope;
import androidx.compose.runtime.saveable.Saver;

import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.ui.register.RegisterScreenKt;

public final class StateRestoreLambda implements Function1 {
    public final Object captured;
    public final int variant;

    public StateRestoreLambda(Object captured, int variant) {
        this.variant = variant;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object obj) {
        // The captured value is a Saver for variant 0, otherwise a keyboard action callback.
        switch (this.variant) {
            case 0:
                // Unlike the keyboard branch, this one returns restore's result instead of Unit.
                return FormState.restore((Saver) this.captured, FormState.EMAIL_KEY, FormState.PASSWORD_KEY, (Map) obj);
            default:
                RegisterScreenKt.onKeyboardAction((Function0) this.captured, (KeyboardActionScope) obj);
                return kotlin.Unit.INSTANCE;
        }
    }
}
