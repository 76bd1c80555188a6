/*
 * RxJava Function that casts its input to Throwable and returns whatever
 * FriendsDataSource.errorResultFrom produces for it.
 */
package uk.co.valroro.feature.message.ui.createchat;

import io.reactivex.functions.Function;

public final class CreateChatErrorMapper implements Function {
    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        return FriendsDataSource.errorResultFrom((Throwable) obj);
    }
}
