package uk.co.valroro.feature.message.ui.chat;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import uk.co.valroro.feature.message.ui.messages.MessagesScreenKt;

/**
 * No-argument action pairing a fixed flag with a MutableState. caseIndex 0 passes them to
 * setStateIfTrue in the chat screen and any other value to openUnlessLoading in the messages
 * screen. The flag is captured at construction and never changes.
 */
public final class BooleanStateAction implements Function0 {
    public final boolean enabled;
    public final MutableState state;
    // Selects which action invoke() forwards to.
    public final int caseIndex;

    public BooleanStateAction(boolean enabled, MutableState state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.enabled = enabled;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                ChatScreenKt.setStateIfTrue(this.enabled, this.state);
                return kotlin.Unit.INSTANCE;
            default:
                MessagesScreenKt.openUnlessLoading(this.state, this.enabled);
                return kotlin.Unit.INSTANCE;
        }
    }
}
