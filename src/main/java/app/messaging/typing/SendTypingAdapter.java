/*
 * Binds a `SendMessageTypingEvent` and a text string into a one-argument function. With `variant`
 * 0, the argument is an `Account` and `buildUserTypingEvent` is called. With any other value, the
 * argument is a `TypingEventDto` and `sendTypingEvent` is called.
 */
package app.messaging.typing;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.domain.Account;
import uk.co.valroro.feature.message.data.TypingEventDto;
import uk.co.valroro.feature.message.domain.SendMessageTypingEvent;

public final class SendTypingAdapter implements Function1 {

    public final int variant;
    public final SendMessageTypingEvent sendEvent;
    public final String text;

    public SendTypingAdapter(SendMessageTypingEvent sendEvent, String text, int variant) {
        this.variant = variant;
        this.sendEvent = sendEvent;
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument's expected type depends on `variant`, so each case does its own cast.
        // Passing an `Account` to a non-zero variant throws `ClassCastException`.
        switch (this.variant) {
            case 0:
                return SendMessageTypingEvent.buildUserTypingEvent(this.sendEvent, this.text, (Account) obj);
            default:
                return SendMessageTypingEvent.sendTypingEvent(this.sendEvent, this.text, (TypingEventDto) obj);
        }
    }
}
