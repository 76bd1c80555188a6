/*
 * Zero-argument callback that starts one of three loads on the stored FriendFeedViewModel, chosen
 * by kind, and returns the load call's result: 0 loadHeader, 1 loadFeed, any other value
 * loadBadges.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import kotlin.jvm.functions.Function0;

public final class FriendFeedViewModelCallback implements Function0 {
    public final FriendFeedViewModel viewModel;
    // Selects which handler invoke() forwards to.
    public final int kind;

    public FriendFeedViewModelCallback(FriendFeedViewModel friendFeedViewModel, int kind) {
        this.kind = kind;
        this.viewModel = friendFeedViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FriendFeedViewModel.loadHeader(this.viewModel);
            case 1:
                return FriendFeedViewModel.loadFeed(this.viewModel);
            // Kinds 2 and above, and negatives, all load badges.
            default:
                return FriendFeedViewModel.loadBadges(this.viewModel);
        }
    }
}
