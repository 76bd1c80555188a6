/*
 * Wraps a MutableState and a Function0 into a no-argument callback that, when run, calls
 * ChatModals.hideFlagAndInvoke with both and returns Unit.
 */
package uk.co.valroro.feature.message.ui.chat;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class ChatModalsActionLambda implements Function0 {
    public final int variant;
    public final MutableState state;    public final Function0 onDismiss;
    public ChatModalsActionLambda(Function0 onDismiss, MutableState state, int variant) {
        this.variant = variant;
        this.onDismiss = onDismiss;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same call, so the stored variant does not change the outcome.
        switch (this.variant) {
            case 0:
                ChatModals.hideFlagAndInvoke(this.state, this.onDismiss);
                return kotlin.Unit.INSTANCE;
            default:
                ChatModals.hideFlagAndInvoke(this.state, this.onDismiss);
                return kotlin.Unit.INSTANCE;
        }
    }
}
