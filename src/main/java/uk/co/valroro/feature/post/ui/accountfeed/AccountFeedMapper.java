/*
 * Adapts an RxJava Function to a static mapping helper, so each emitted value is mapped with the
 * stored Kotlin function.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class AccountFeedMapper implements Function {
    public final int variant;
    public final Function1 function;

    public AccountFeedMapper(Function1 function1, int variant) {
        this.variant = variant;
        this.function = function1;
    }

    @Override
    public final Object apply(Object obj) {
        // Variant 0 maps through AccountFeedViewModel, and every other variant maps through
        // FriendFeedViewModel's feed helper.
        switch (this.variant) {
            case 0:
                return AccountFeedViewModel.mapWithFunction(obj, this.function);
            default:
                return FriendFeedViewModel.mapFeedWithFunction(obj, this.function);
        }
    }
}
