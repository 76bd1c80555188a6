/*
 * Sends one Function1 argument to one of six LivestreamChatSession handlers selected by caseIndex,
 * with the bound session passed first. Every branch discards the handler's outcome and returns
 * Unit, so callers get no value back.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel;

import java.util.List;

import kotlin.jvm.functions.Function1;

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
        // Indices 0–2 expect a Throwable and indices 3 and 4 a List. Any other index, including 5,
        // expects a Long for onActivated. An argument of the wrong type throws at the cast.
        switch (caseIndex) {
            case 0:
                LivestreamChatSession.onLoadingError(session, (Throwable) p);
                return kotlin.Unit.INSTANCE;

            case 1:
                LivestreamChatSession.onCreationError(session, (Throwable) p);
                return kotlin.Unit.INSTANCE;

            case 2:
                LivestreamChatSession.onMessageSendError(session, (Throwable) p);
                return kotlin.Unit.INSTANCE;

            case 3:
                LivestreamChatSession.onChatHistory(session, (List) p);
                return kotlin.Unit.INSTANCE;

            case 4:
                LivestreamChatSession.onPubnubMessage(session, (List) p);
                return kotlin.Unit.INSTANCE;

            default:
                LivestreamChatSession.onActivated(session, (Long) p);
                return kotlin.Unit.INSTANCE;

        }
    }
}
