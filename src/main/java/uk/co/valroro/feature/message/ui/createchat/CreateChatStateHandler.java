/*
 * Wraps one MutableState and, for each value it receives, passes the state and the value to a
 * setter chosen by kind, always returning Unit.
 */
package uk.co.valroro.feature.message.ui.createchat;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function1;

public final class CreateChatStateHandler implements Function1 {
    public final int kind;
    public final MutableState state;

    public CreateChatStateHandler(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // kind 0 expects a ChatScreenMode; any other kind treats the argument as a TextFieldValue,
        // so a wrong pairing throws ClassCastException.
        switch (this.kind) {
            case 0:
                CreateChatScreenModalKt.setScreenModeEntry(this.state, (ChatScreenMode) obj);
                return kotlin.Unit.INSTANCE;
            default:
                CreateChatScreenModalKt.setNameEntry(this.state, (TextFieldValue) obj);
                return kotlin.Unit.INSTANCE;
        }
    }
}
