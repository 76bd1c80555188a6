/*
 * Twelve capture-free one-argument functions share this class and are picked by kind alone. invoke
 * casts its single argument to Integer, String, ChatMessage or ChatMember, as the chosen function
 * needs, and returns that function's result.
 */
package uk.co.valroro.feature.message.ui.chat;

import kotlin.jvm.functions.Function1;

public final class ChatUnaryDispatcher implements Function1 {
    // Selects the lambda body to run.
    public final int kind;

    public ChatUnaryDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        // Kinds 0, 1, 10 and the default expect an Integer, kind 4 a ChatMessage, kind 6 a
        // ChatMember, and the rest a String. For example, kind 2 given an Integer fails its String
        // cast.
        switch (kind) {
            case 0:
                return ChatIndicatorKt.enterOffsetLambda((Integer) arg);
            case 1:
                return ChatIndicatorKt.exitOffsetLambda((Integer) arg);
            case 2:
                return ChatScreenKt.keyLambda((String) arg);
            case 3:
                return ChatViewModel.Loaded.idSelectorLambda((String) arg);
            case 4:
                return ChatViewModel.Loaded.chatMessageLambda((ChatMessage) arg);
            case 5:
                return ChatViewModel.Loaded.textSelectorLambda((String) arg);
            case 6:
                return GroupChat.memberLambda((ChatMember) arg);
            case 7:
                return PlainMessage.Personal.Local.idLambda((String) arg);
            case 8:
                return PlainMessage.Personal.Remote.idLambda((String) arg);
            case 9:
                return PlainMessage.RemoteOther.idLambda((String) arg);
            case 10:
                return ReplyMessageKt.enterOffsetLambda((Integer) arg);
            default:
                return ReplyMessageKt.exitOffsetLambda((Integer) arg);
        }
    }

}
