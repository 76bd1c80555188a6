/*
 * Lets one class stand in for six two-argument functions. The kind fixed at construction picks
 * which static function receives both invoke arguments, after they are cast to the types that
 * function takes. The result is returned unchanged, and an instance holds no state besides kind.
 */
package uk.co.valroro.feature.message.ui.chat;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ChatBinaryDispatcher implements Function2 {
    // Selects the lambda body to run.
    public final int kind;

    public ChatBinaryDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (kind) {
            case 0:
                return ChatViewModel.Loaded.messageWithIdLambda((String) arg1, (PlainMessage) arg2);
            case 1:
                return ChatViewModel.Loaded.memberWithIdLambda((ChatMember) arg1, (String) arg2);
            case 2:
                return ComposableSingletons$AvatarGroupKt.avatarGroupContent((Composer) arg1, (Integer) arg2);
            case 3:
                return ComposableSingletons$ChatScreenKt.composableContent((Composer) arg1, (Integer) arg2);
            case 4:
                return ComposableSingletons$ChatScreenKt.composablePlaceholder((Composer) arg1, (Integer) arg2);
            // Any kind other than 0 to 4 lands here, including negative or large values. So kind
            // 5, -1 and 99 all run replyMessageContent.
            default:
                return ComposableSingletons$ReplyMessageKt.replyMessageContent((Composer) arg1, (Integer) arg2);
        }
    }

}
