/*
 * Wraps a captured two-argument content function so it can be passed where a Function2 of Composer
 * and Integer is expected. Kind 0 forwards to ReplyMessageKt.replyContainer and any other kind to
 * replyLayout, each receiving content first.
 */
package uk.co.valroro.feature.message.ui.chat;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ChatContentComposable implements Function2 {
    public final Function2 content;
    // Selects the lambda body to run.
    public final int kind;

    public ChatContentComposable(int kind, Function2 function2) {
        this.kind = kind;
        this.content = function2;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (kind) {
            case 0:
                return ReplyMessageKt.replyContainer(content, (Composer) arg1, (Integer) arg2);
            default:
                return ReplyMessageKt.replyLayout(content, (Composer) arg1, (Integer) arg2);
        }
    }

}
