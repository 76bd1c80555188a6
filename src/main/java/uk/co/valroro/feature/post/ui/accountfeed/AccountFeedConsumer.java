/*
 * Adapts an RxJava Consumer to static delivery helpers on AccountFeedViewModel. The variant fixed
 * at construction picks which helper receives each emitted value, together with the stored Kotlin
 * function.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class AccountFeedConsumer implements Consumer {
    public final int variant;
    public final Function1 function;

    public AccountFeedConsumer(Function1 function1, int variant) {
        this.variant = variant;
        this.function = function1;
    }

    @Override
    public final void accept(Object obj) {
        // Variants 0 to 2 cast the function to AccountFeedCallback, so it must be one for them.
        // Any other variant passes it uncast to deliverToFunction.
        switch (this.variant) {
            case 0:
                AccountFeedViewModel.deliverToCallback((AccountFeedCallback) this.function, obj);
                return;
            case 1:
                AccountFeedViewModel.deliverResultToCallback((AccountFeedCallback) this.function, obj);
                return;
            case 2:
                AccountFeedViewModel.deliverUpdateToCallback((AccountFeedCallback) this.function, obj);
                return;
            default:
                AccountFeedViewModel.deliverToFunction(obj, this.function);
                return;
        }
    }
}
