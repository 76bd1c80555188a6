/*
 * An RxJava Function that casts its input to Throwable and returns ChatMessageSource.mapError's
 * result.
 */
package uk.co.valroro.feature.message.ui.chat;

import io.reactivex.functions.Function;

public final class ChatErrorMapper implements Function {
    @Override
    public final Object apply(Object arg1) {
        return ChatMessageSource.mapError((Throwable) arg1);
    }

}
