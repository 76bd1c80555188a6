/*
 * Adapts a one-argument callback to one of two feed actions by holding three captured objects.
 * Variant 0 treats the callback argument as the clicked FeedItem.Data and passes it on with a
 * Function1, an analytics client and navigation dependencies. Any other variant treats it as an
 * Action for deleting a post. Both branches return Unit whatever the handler does.
 */
package uk.co.valroro.feature.post.ui.feed;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.compose.runtime.Action;
import uk.co.valroro.feature.analytics.AnalyticsClient;
import uk.co.valroro.feature.post.domain.Post;

public final class FeedItemActionCallback implements Function1 {

    // Selects which handler invoke forwards to.
    public final int variant;
    /**
     * The meaning of each slot depends on the variant. For variant 0 they are Function1,
     * AnalyticsClient and FeedCardNavigation.Dependencies. Otherwise they are FeedItemViewModel,
     * Post and FeedItem.Data.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public FeedItemActionCallback(Object first, Object second, Object third, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                FeedCardNavigation.Companion.onActionButtonClicked((Function1) this.first, (AnalyticsClient) this.second, (FeedCardNavigation.Dependencies) this.third, (FeedItem.Data) obj);
                return kotlin.Unit.INSTANCE;
            default:
                // Here the callback argument is the Action, placed last after the three stored
                // objects.
                FeedItemFactory.onDeleteAction((FeedItemViewModel) this.first, (Post) this.second, (FeedItem.Data) this.third, (Action) obj);
                return kotlin.Unit.INSTANCE;
        }
    }
}
