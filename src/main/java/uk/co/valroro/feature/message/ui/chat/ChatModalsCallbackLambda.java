/*
 * Captures a Function1 and a MutableState so that running this no-argument callback calls
 * ChatModals.reportFromState with them and returns Unit.
 */
package uk.co.valroro.feature.message.ui.chat;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ChatModalsCallbackLambda implements Function0 {
    public final int variant;
    public final Function1 callback;    public final MutableState state;
    public ChatModalsCallbackLambda(Function1 callback, MutableState state, int variant) {
        this.variant = variant; this.callback = callback; this.state = state;
    }

    @Override
    public final Object invoke() {
        // variant is stored, but every value reaches the same reportFromState call.
        switch (this.variant) {
            case 0:
                ChatModals.reportFromState(this.callback, this.state);
                return kotlin.Unit.INSTANCE;
            default:
                ChatModals.reportFromState(this.callback, this.state);
                return kotlin.Unit.INSTANCE;
        }
    }
}
