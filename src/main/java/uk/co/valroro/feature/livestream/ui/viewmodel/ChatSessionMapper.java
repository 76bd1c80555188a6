package uk.co.valroro.feature.livestream.ui.viewmodel;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * caseIndex picks a callback for one LivestreamChatSession. Cases 0–2 expect a Throwable and cases
 * 3–4 expect a List. Every other index expects a Long, which goes to onActivated.
 */
public final class ChatSessionMapper implements Function1 {
    public final LivestreamChatSession session;

    public final int caseIndex;


    public ChatSessionMapper(LivestreamChatSession session, int caseIndex) {
        super();
        this.session = session;
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object p) {
        switch (caseIndex) {
            case 0:
                return LivestreamChatSession.onLoadingError(session, (Throwable) p);

            case 1:
                return LivestreamChatSession.onCreationError(session, (Throwable) p);

            case 2:
                return LivestreamChatSession.onMessageSendError(session, (Throwable) p);

            case 3:
                return LivestreamChatSession.onChatHistory(session, (List) p);

            case 4:
                return LivestreamChatSession.onPubnubMessage(session, (List) p);

            default:
                return LivestreamChatSession.onActivated(session, (Long) p);

        }
    }
}
