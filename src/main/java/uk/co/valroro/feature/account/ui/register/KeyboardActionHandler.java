/*
 * Function1 that receives a KeyboardActionScope and passes it, together with the Function0 given
 * at construction, to RegisterScreenKt.onKeyboardAction, returning Unit.
 */
package uk.co.valroro.feature.account.ui.register;

import androidx.compose.foundation.text.KeyboardActionScope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Picks the keyboard action to run by classId.
public final class KeyboardActionHandler implements Function1 {
    public final int classId;
    public final Function0 action;

    public KeyboardActionHandler(int classId, Function0 action) {
        this.classId = classId;
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Whatever classId holds, the call is onKeyboardAction with the stored action. An argument
        // that is not a KeyboardActionScope fails at the cast.
        switch (this.classId) {
            case 0:
                RegisterScreenKt.onKeyboardAction(this.action, (KeyboardActionScope) obj);
                return kotlin.Unit.INSTANCE;
            default:
                RegisterScreenKt.onKeyboardAction(this.action, (KeyboardActionScope) obj);
                return kotlin.Unit.INSTANCE;
        }
    }
}
