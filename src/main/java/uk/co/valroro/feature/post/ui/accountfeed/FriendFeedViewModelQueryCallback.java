/*
 * Zero-argument callback that captures a FriendFeedViewModel and a String at construction. On each
 * call it passes both to startConversation for kind 0, or to openFriend for any other kind.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import kotlin.jvm.functions.Function0;

public final class FriendFeedViewModelQueryCallback implements Function0 {
    public final FriendFeedViewModel viewModel;
    /**
     * Fixed when the callback is built; each invoke() reuses the same value.
     */
    public final String value;
    // Selects which handler invoke() forwards to.
    public final int kind;

    public FriendFeedViewModelQueryCallback(FriendFeedViewModel friendFeedViewModel, String str, int kind) {
        this.kind = kind;
        this.viewModel = friendFeedViewModel;
        this.value = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FriendFeedViewModel.startConversation(this.viewModel, this.value);
            default:
                return FriendFeedViewModel.openFriend(this.viewModel, this.value);
        }
    }
}
