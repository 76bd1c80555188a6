/*
 * Two reply content functions share one captured PlainMessage.Reply. invoke unboxes the Integer
 * argument before the switch. Kind 0 then calls replyContent and any other kind calls
 * replyPreview, each with the reply, the Composer and the int.
 */
package uk.co.valroro.feature.message.ui.chat;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ReplyComposable implements Function2 {
    public final PlainMessage.Reply reply;
    // Selects the lambda body to run.
    public final int kind;

    public ReplyComposable(PlainMessage.Reply reply, int kind) {
        this.kind = kind;
        this.reply = reply;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        PlainMessage.Reply reply = this.reply;
        Composer composer = (Composer)arg1;
        // A null second argument throws NullPointerException here, before either function runs.
        int i = (Integer)arg2;
        switch (kind) {
            case 0:
                return ReplyMessageKt.replyContent(reply, composer, i);
            default:
                return ReplyMessageKt.replyPreview(reply, composer, i);
        }
    }

}
