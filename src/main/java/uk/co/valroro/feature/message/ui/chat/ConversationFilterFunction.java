package uk.co.valroro.feature.message.ui.chat;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.message.data.Conversation;

/**
 * One-argument function bound to a conversation. The argument must be a String member id, or the
 * cast throws.
 */
public final class ConversationFilterFunction implements Function1 {
    public final Conversation conversation;
    // Selects the lambda body to run.
    public final int kind;

    public ConversationFilterFunction(Conversation conversation, int kind) {
        this.kind = kind;
        this.conversation = conversation;
    }

    @Override
    public final Object invoke(Object argument) {
        String memberId = (String) argument;
        switch (kind) {
            // Both kinds (the group and the one-on-one chat's block check) run matchesMember.
            case 0:
                return Chat.Mapper.matchesMember(this.conversation, memberId);
            default:
                return Chat.Mapper.matchesMember(this.conversation, memberId);
        }
    }

}
