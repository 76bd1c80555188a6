/*
 * Binds one FeedItem to a two-argument Compose content function. Invoking it unpacks the Composer
 * and the boxed int and passes them, with the stored item, to one builder: the header view
 * holder's builder for variant 0, or the wall feed screen's builder for any other variant.
 */
package uk.co.valroro.feature.post.ui.adapter;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import uk.co.valroro.feature.post.ui.feed.FeedItem;
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedScreenKt;

public final class FeedItemContent implements Function2 {
    public final int variant;
    public final FeedItem item;

    public FeedItemContent(FeedItem feedItem, int i) {
        this.variant = i;
        this.item = feedItem;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        FeedItem feedItem = this.item;
        switch (i) {
            case 0:
                return PostHeaderAdapter.HeaderViewHolder.itemContent(feedItem, composer, intValue);
            default:
                return WallFeedScreenKt.feedItemContent(feedItem, composer, intValue);
        }
    }
}
