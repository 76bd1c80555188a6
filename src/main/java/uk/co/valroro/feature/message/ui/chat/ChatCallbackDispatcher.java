/*
 * Bundles six one-argument callbacks in one class. A constructor captures up to two values in
 * first and second, and invoke passes them, with its single argument, to the static function the
 * kind selects. Only kind 0 returns the callee's result. Every other kind runs its call for its
 * effect and returns kotlin.Unit.INSTANCE.
 */
package uk.co.valroro.feature.message.ui.chat;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.compose.runtime.ImmutableList;

public final class ChatCallbackDispatcher implements Function1 {
    public final Object first;
    public final Object second;
    // Selects the lambda body to run.
    public final int kind;

    public ChatCallbackDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Fills the same fields as the other constructor but takes them in the order (second, first,
     * kind), and first must be a Function1 here. Mixing up the two constructors' argument orders
     * would hand each callee the wrong captured value when invoke casts them.
     */
    public ChatCallbackDispatcher(Object second, Function1 first, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0:
                return EmojiPickerKt.EmojiPickerView((Function1) first, (EmojiPickerTouchListener) second, (Context) arg);
            case 1:
                ChatModals.limitedTextChange((Integer) second, (Function1) first, (TextFieldValue) arg);
                return kotlin.Unit.INSTANCE;
            case 2:
                ChatScreenKt.messageList((ImmutableList) second, (Function1) first, (LazyListScope) arg);
                return kotlin.Unit.INSTANCE;
            case 3:
                ChatScreenKt.reportOtherMember((ChatViewModel.Loaded) first, (OneOnOneChat) second, (String) arg);
                return kotlin.Unit.INSTANCE;
            case 4:
                // Here first is the Context and second the MutableState, and the argument sits
                // between them. In kinds 1 and 2, second comes before first in the call.
                ChatScreenKt.onPersonalCopySelected((Context) first, (String) arg, (MutableState) second);
                return kotlin.Unit.INSTANCE;
            default:
                ChatViewModelImpl.reportMessageAuthor((ChatViewModelImpl) first, (ChatMessage) second, (String) arg);
                return kotlin.Unit.INSTANCE;
        }
    }

}
