/*
 * One-argument result handler for FriendFeedViewModel. It casts the incoming value to the type its
 * kind expects and passes it, with the stored view model, to the matching success or failure
 * method. Kinds 0 and 1 handle a conversation load; 2, 4 and 9 handle friend loading and changes;
 * 3, 7 and 8 handle friend actions and updates; 5 and 6 handle badges.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.domain.BadgesResponse;
import uk.co.valroro.feature.account.domain.Friend;
import uk.co.valroro.feature.message.data.Conversation;

public final class FriendFeedViewModelResultHandler implements Function1 {
    public final FriendFeedViewModel viewModel;
    // Selects which handler invoke() forwards to.
    public final int kind;

    public FriendFeedViewModelResultHandler(FriendFeedViewModel friendFeedViewModel, int kind) {
        this.kind = kind;
        this.viewModel = friendFeedViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Failure kinds 1, 2, 3, 5 and 8 expect a Throwable, and the others expect a Conversation,
        // Friend or BadgesResponse. A wrong type throws ClassCastException.
        switch (this.kind) {
            case 0:
                return FriendFeedViewModel.onConversationLoaded(this.viewModel, (Conversation) obj);
            case 1:
                return FriendFeedViewModel.onConversationFailed(this.viewModel, (Throwable) obj);
            case 2:
                return FriendFeedViewModel.onFriendFailed(this.viewModel, (Throwable) obj);
            case 3:
                return FriendFeedViewModel.onFriendActionFailed(this.viewModel, (Throwable) obj);
            case 4:
                return FriendFeedViewModel.onFriendLoaded(this.viewModel, (Friend) obj);
            case 5:
                return FriendFeedViewModel.onBadgesFailed(this.viewModel, (Throwable) obj);
            case 6:
                return FriendFeedViewModel.onBadgesLoaded(this.viewModel, (BadgesResponse) obj);
            case 7:
                return FriendFeedViewModel.onFriendUpdated(this.viewModel, (Friend) obj);
            case 8:
                return FriendFeedViewModel.onFriendUpdateFailed(this.viewModel, (Throwable) obj);
            // Kind 9 and any unlisted value treat the argument as a Friend.
            default:
                return FriendFeedViewModel.onFriendChanged(this.viewModel, (Friend) obj);
        }
    }
}
