/*
 * Defers reading a PubNub message through ParticipantApi until call runs, with the index choosing
 * which reader is used.
 */
package uk.co.valroro.feature.livestream.data;

import java.util.concurrent.Callable;

import uk.co.valroro.lib.pubnub.PubNubClient;

public final class ParticipantMessageCallable implements Callable {
    public final int index;
    public final ParticipantApi api;
    public final PubNubClient.Event.Message message;

    public ParticipantMessageCallable(ParticipantApi participantApi, PubNubClient.Event.Message message, int index) {
        this.index = index;
        this.api = participantApi;
        this.message = message;
    }

    @Override
    public final Object call() {
        // Index 0 reads a hand-raise update; every other index, for example 1 or 5, reads a role
        // update, both from the same api and message.
        switch (this.index) {
            case 0:
                return ParticipantApi.readHandRaise(this.api, this.message);
            default:
                return ParticipantApi.readRoleUpdate(this.api, this.message);
        }
    }
}
