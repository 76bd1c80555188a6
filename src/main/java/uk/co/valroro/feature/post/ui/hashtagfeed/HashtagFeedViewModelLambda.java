/*
 * Wraps a HashtagFeedScreenViewModelImpl as a one-argument function and returns the chosen
 * method's result. Kind 0 treats the argument as a String and passes it to onHashtagReceived. Any
 * other kind treats it as a pagination Page and passes it to mapPageItems$lambda$5.
 */
package uk.co.valroro.feature.post.ui.hashtagfeed;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.pagination.domain.Page;

public final class HashtagFeedViewModelLambda implements Function1 {
    // Selects which view model callback the call is routed to.
    public final int kind;
    public final HashtagFeedScreenViewModelImpl viewModel;

    public HashtagFeedViewModelLambda(HashtagFeedScreenViewModelImpl hashtagFeedScreenViewModelImpl, int kind) {
        this.kind = kind;
        this.viewModel = hashtagFeedScreenViewModelImpl;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return HashtagFeedScreenViewModelImpl.onHashtagReceived(this.viewModel, (String) obj);
            // Every kind other than 0 lands here, so an unexpected kind is handled as a Page.
            default:
                return HashtagFeedScreenViewModelImpl.mapPageItems$lambda$5(this.viewModel, (Page) obj);
        }
    }
}
