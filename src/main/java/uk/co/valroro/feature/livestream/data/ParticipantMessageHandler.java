package uk.co.valroro.feature.livestream.data;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.pubnub.PubNubClient;

// Routes a PubNub message to one of two ParticipantApi handlers, chosen by kind.
public final class ParticipantMessageHandler implements Function1 {

    public final int kind;

    public final ParticipantApi participantApi;

    public ParticipantMessageHandler(ParticipantApi participantApi, int kind) {
        this.kind = kind;
        this.participantApi = participantApi;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only kind 0 selects parseHandRaise; every other value, not just 1, falls through to
        // parseRoleUpdate.
        switch (this.kind) {
            case 0:
                // The cast throws ClassCastException if the event is not a
                // PubNubClient.Event.Message.
                return ParticipantApi.parseHandRaise(this.participantApi, (PubNubClient.Event.Message) obj);
            default:
                return ParticipantApi.parseRoleUpdate(this.participantApi, (PubNubClient.Event.Message) obj);
        }
    }
}
