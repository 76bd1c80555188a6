/*
 * Captures an Observable, a CommentsRepository, an item id and a flag. On every invoke it forwards
 * all four, with the argument cast to a PubNub presence event, to
 * CommentsRepository.handlePresenceEvent. Unlike the other function classes here, it has no
 * selector id, so each instance always calls the same method.
 */
package app.callbacks2;

import io.reactivex.Observable;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.comment.domain.CommentsRepository;
import uk.co.valroro.lib.pubnub.PubNubClient;

public final class PresenceEventFunction implements Function1 {
    public final Observable source;
    public final CommentsRepository repository;
    public final String itemId;
    public final boolean flag;

    public PresenceEventFunction(Observable observable, CommentsRepository commentsRepository, String itemId, boolean flag) {
        this.source = observable;
        this.repository = commentsRepository;
        this.itemId = itemId;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object p1) {
        return CommentsRepository.handlePresenceEvent(this.source, this.repository, this.itemId, this.flag, (PubNubClient.Event.Presence) p1);
    }
}
