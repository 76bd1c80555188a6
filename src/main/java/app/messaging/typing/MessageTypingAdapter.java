/*
 * Turns `ObserveMessageTypingEvent` into a one-argument function over PubNub messages. `variant` 0
 * calls `isTypingEvent`, and any other value calls `maybeParseTypingEvent`. Both receive the
 * stored instance and the message, and the result is returned unchanged.
 */
package app.messaging.typing;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.message.domain.ObserveMessageTypingEvent;
import uk.co.valroro.lib.pubnub.PubNubClient;

public final class MessageTypingAdapter implements Function1 {

    public final int variant;
    public final ObserveMessageTypingEvent typingEvent;

    public MessageTypingAdapter(ObserveMessageTypingEvent typingEvent, int variant) {
        this.variant = variant;
        this.typingEvent = typingEvent;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast runs before the switch, so an argument that is not a
        // `PubNubClient.Event.Message` throws `ClassCastException` in either variant.
        PubNubClient.Event.Message message = (PubNubClient.Event.Message) obj;
        switch (this.variant) {
            case 0:
                return ObserveMessageTypingEvent.isTypingEvent(this.typingEvent, message);
            default:
                return ObserveMessageTypingEvent.maybeParseTypingEvent(this.typingEvent, message);
        }
    }
}
