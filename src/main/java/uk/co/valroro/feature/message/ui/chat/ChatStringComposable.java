/*
 * Four text content functions share one captured label. invoke unboxes the Integer argument into
 * an int before choosing by kind. It then passes label, the Composer and that int to the chosen
 * function and returns its result.
 */
package uk.co.valroro.feature.message.ui.chat;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ChatStringComposable implements Function2 {
    public final String label;
    // Selects the lambda body to run.
    public final int kind;

    public ChatStringComposable(String label, int kind) {
        this.kind = kind;
        this.label = label;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        String label = this.label;
        Composer composer = (Composer)arg1;
        // Unboxing happens before the switch, so a null second argument throws
        // NullPointerException whatever the kind.
        int i = (Integer)arg2;
        switch (kind) {
            case 0:
                return ChatModals.titleText(label, composer, i);
            case 1:
                return ChatModals.messageText(label, composer, i);
            case 2:
                return ChatScreenKt.textContent(label, composer, i);
            default:
                return ReplyMessageKt.replyText(label, composer, i);
        }
    }

}
