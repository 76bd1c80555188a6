/*
 * Binds a view model and a post to one of eight FeedItemFactory handlers and passes the callback
 * argument on as the action. Variants 0, 1, 4, 5 and 6 expect a plain Action. Variants 2 and 3 and
 * the default expect an ActionWithResult. The handler's return value goes straight back to the
 * caller.
 */
package uk.co.valroro.feature.post.ui.feed;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.compose.runtime.Action;
import uk.co.valroro.compose.runtime.ActionWithResult;
import uk.co.valroro.feature.post.domain.Post;

public final class FeedItemActionHandler implements Function1 {

    // Selects which handler invoke forwards to.
    public final int variant;
    public final Post post;
    public final FeedItemViewModel viewModel;

    /**
     * The parameters are in the order view model, post, variant, even though the fields are
     * declared post first.
     */
    public FeedItemActionHandler(FeedItemViewModel feedItemViewModel, Post post, int variant) {
        this.variant = variant;
        this.viewModel = feedItemViewModel;
        this.post = post;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The variant decides both the handler and the action type to cast to. For example,
        // variant 2 casts obj to ActionWithResult and calls onDelete.
        switch (this.variant) {
            case 0:
                FeedItemViewModel feedItemViewModel = this.viewModel;
                Post post = this.post;
                Action action = (Action) obj;
                return FeedItemFactory.onLike(feedItemViewModel, post, action);
            case 1:
                FeedItemViewModel feedItemViewModel2 = this.viewModel;
                Post post2 = this.post;
                Action action2 = (Action) obj;
                return FeedItemFactory.onComment(feedItemViewModel2, post2, action2);
            case 2:
                FeedItemViewModel feedItemViewModel3 = this.viewModel;
                Post post3 = this.post;
                // Delete, report and the default block branch cast to ActionWithResult; a plain
                // Action here would fail the cast.
                ActionWithResult actionWithResult = (ActionWithResult) obj;
                return FeedItemFactory.onDelete(feedItemViewModel3, post3, actionWithResult);
            case 3:
                FeedItemViewModel feedItemViewModel4 = this.viewModel;
                Post post4 = this.post;
                ActionWithResult actionWithResult2 = (ActionWithResult) obj;
                return FeedItemFactory.onReport(feedItemViewModel4, post4, actionWithResult2);
            case 4:
                FeedItemViewModel feedItemViewModel5 = this.viewModel;
                Post post5 = this.post;
                Action action3 = (Action) obj;
                return FeedItemFactory.onShare(feedItemViewModel5, post5, action3);
            case 5:
                FeedItemViewModel feedItemViewModel6 = this.viewModel;
                Post post6 = this.post;
                Action action4 = (Action) obj;
                return FeedItemFactory.onPin(feedItemViewModel6, post6, action4);
            case 6:
                FeedItemViewModel feedItemViewModel7 = this.viewModel;
                Post post7 = this.post;
                Action action5 = (Action) obj;
                return FeedItemFactory.onFollow(feedItemViewModel7, post7, action5);
            // Reached by every variant outside 0 to 6, for example 7, and routed to onBlock.
            default:
                FeedItemViewModel feedItemViewModel8 = this.viewModel;
                Post post8 = this.post;
                ActionWithResult actionWithResult3 = (ActionWithResult) obj;
                return FeedItemFactory.onBlock(feedItemViewModel8, post8, actionWithResult3);
        }
    }
}
