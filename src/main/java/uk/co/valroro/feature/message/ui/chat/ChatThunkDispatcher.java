/*
 * Seven no-argument actions live in one class, each running a static function on the two values
 * captured in first and second. The kind chosen at construction decides which function runs and
 * how first and second are cast. The result is returned unchanged.
 */
package uk.co.valroro.feature.message.ui.chat;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ChatThunkDispatcher implements Function0 {
    public final Object first;
    public final Object second;
    // Selects the lambda body to run.
    public final int kind;

    public ChatThunkDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Fixes kind to 3, the only case that reads second as a LazyListState and first as a
     * MutableState. The parameters arrive as (second, state), the reverse of the (first, second)
     * order the other constructor uses.
     */
    public ChatThunkDispatcher(LazyListState second, MutableState state) {
        this.kind = 3;
        this.second = second;
        this.first = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return MessageDraggableModifierKt$messageDraggable$2$2$1.resetLambda((MutableState) first, (MutableFloatState) second);
            case 1:
                return ChatScreenKt.combinedAction((Function0) first, (Function0) second);
            case 2:
                return ChatScreenKt.oneOnOneCallback((Function1) first, (OneOnOneChat) second);
            case 3:
                return ChatScreenKt.scrollAction((LazyListState) second, (MutableState) first);
            case 4:
                return ChatScreenKt.personalMessageCallback((Function1) first, (PlainMessage.Personal) second);
            case 5:
                return ChatScreenKt.remoteMessageCallback((Function1) first, (PlainMessage.RemoteOther) second);
            // Kind 6 and any unlisted value run toggleEmojiPicker, which needs first to be an
            // EmojiPickerState and second a SoftwareKeyboardController.
            default:
                return ComponentsKt.toggleEmojiPicker((EmojiPickerState) first,
                        (SoftwareKeyboardController) second);
        }
    }

}
