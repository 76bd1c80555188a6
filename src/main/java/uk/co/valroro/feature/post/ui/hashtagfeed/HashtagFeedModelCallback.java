/*
 * Wraps a HashtagFeedViewModel as a one-argument function whose argument is cast by kind. Kind 0
 * treats it as a Throwable and passes it to propagateError$lambda$7, and any other kind treats it
 * as a List and passes it to onItemsLoaded.
 */
package uk.co.valroro.feature.post.ui.hashtagfeed;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class HashtagFeedModelCallback implements Function1 {
    // Selects which view model callback the call is routed to.
    public final int kind;
    public final HashtagFeedViewModel viewModel;

    public HashtagFeedModelCallback(HashtagFeedViewModel hashtagFeedViewModel, int kind) {
        this.kind = kind;
        this.viewModel = hashtagFeedViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // An argument of the wrong type makes the cast throw ClassCastException before the
                // view model is reached.
                return HashtagFeedViewModel.propagateError$lambda$7(this.viewModel, (Throwable) obj);
            default:
                return HashtagFeedViewModel.onItemsLoaded(this.viewModel, (List) obj);
        }
    }
}
