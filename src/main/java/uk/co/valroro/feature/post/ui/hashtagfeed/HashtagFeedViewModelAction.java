/*
 * Wraps a HashtagFeedScreenViewModelImpl as a no-argument function that delegates to one of two
 * static methods, passing the stored view model. Kind 0 calls
 * HashtagFeedScreenViewModelImpl$prepare$2.preparePagingSource, and any other kind calls
 * createPagingSource$lambda$3.
 */
package uk.co.valroro.feature.post.ui.hashtagfeed;

import kotlin.jvm.functions.Function0;

public final class HashtagFeedViewModelAction implements Function0 {
    // Selects which view model action the call is routed to.
    public final int kind;
    public final HashtagFeedScreenViewModelImpl viewModel;

    public HashtagFeedViewModelAction(HashtagFeedScreenViewModelImpl hashtagFeedScreenViewModelImpl, int kind) {
        this.kind = kind;
        this.viewModel = hashtagFeedScreenViewModelImpl;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The chosen method's result is returned as is, so the caller receives whatever
                // that method builds.
                return HashtagFeedScreenViewModelImpl$prepare$2.preparePagingSource(this.viewModel);
            default:
                return HashtagFeedScreenViewModelImpl.createPagingSource$lambda$3(this.viewModel);
        }
    }
}
