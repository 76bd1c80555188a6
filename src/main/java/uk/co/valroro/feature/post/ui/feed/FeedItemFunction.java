/*
 * Binds a view model and a post into a two-argument function that passes both, plus the caller's
 * action and its value, to a FeedItemFactory handler, then returns Unit.
 */
package uk.co.valroro.feature.post.ui.feed;

import kotlin.jvm.functions.Function2;

import uk.co.valroro.compose.runtime.Action1;
import uk.co.valroro.compose.runtime.ActionWithResult1;
import uk.co.valroro.feature.post.domain.Post;

public final class FeedItemFunction implements Function2 {

    // Selects which delegate the switch below calls.
    public final int variant;

    public final FeedItemViewModel viewModel;

    public final Post post;

    public FeedItemFunction(FeedItemViewModel feedItemViewModel, Post post, int variant) {
        this.variant = variant;
        this.viewModel = feedItemViewModel;
        this.post = post;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Variant 0 takes an Action1 with a String for the report handler; any other variant takes
        // an ActionWithResult1 with a FeedItem.Pin for the pin-toggle handler.
        switch (this.variant) {
            case 0:
                FeedItemFactory.onReportAction(this.viewModel, this.post, (Action1) obj, (String) obj2);
                return kotlin.Unit.INSTANCE;
            default:
                FeedItemFactory.onTogglePinAction(this.viewModel, this.post, (ActionWithResult1) obj, (FeedItem.Pin) obj2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
