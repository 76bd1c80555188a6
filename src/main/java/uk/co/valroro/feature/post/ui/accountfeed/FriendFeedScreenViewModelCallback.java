/*
 * Zero-argument callback bound to a FriendFeedScreenViewModelImpl. Kind 0 runs the refresh handler
 * declared in FriendFeedScreenViewModelImpl$prepare$2, and any other kind runs onRetryClicked;
 * both receive the stored view model.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import kotlin.jvm.functions.Function0;

public final class FriendFeedScreenViewModelCallback implements Function0 {
    public final FriendFeedScreenViewModelImpl viewModel;
    // Selects which handler invoke() forwards to.
    public final int kind;

    public FriendFeedScreenViewModelCallback(FriendFeedScreenViewModelImpl friendFeedScreenViewModelImpl, int kind) {
        this.kind = kind;
        this.viewModel = friendFeedScreenViewModelImpl;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FriendFeedScreenViewModelImpl$prepare$2.onRefresh(this.viewModel);
            // Every kind other than 0 retries, so an unknown value still triggers an action rather
            // than failing.
            default:
                return FriendFeedScreenViewModelImpl.onRetryClicked(this.viewModel);
        }
    }
}
