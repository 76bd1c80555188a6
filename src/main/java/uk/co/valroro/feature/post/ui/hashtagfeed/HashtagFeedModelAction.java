/*
 * Wraps a HashtagFeedViewModel as a no-argument function so a caller can trigger one of its
 * actions. Kind 0 requests a refresh and any other kind requests a retry, each through a static
 * method that is passed the stored view model.
 */
package uk.co.valroro.feature.post.ui.hashtagfeed;

import kotlin.jvm.functions.Function0;

public final class HashtagFeedModelAction implements Function0 {
    // Selects which view model action the call is routed to.
    public final int kind;
    public final HashtagFeedViewModel viewModel;

    public HashtagFeedModelAction(HashtagFeedViewModel hashtagFeedViewModel, int kind) {
        this.kind = kind;
        this.viewModel = hashtagFeedViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return HashtagFeedViewModel.onRefreshRequested(this.viewModel);
            default:
                return HashtagFeedViewModel.onRetryRequested(this.viewModel);
        }
    }
}
