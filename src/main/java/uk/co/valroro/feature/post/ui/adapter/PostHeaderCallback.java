/*
 * Binds a PostHeaderAdapter to a one-argument callback. Variant 0 forwards a FeedCardNavigation to
 * the header view holder's navigation handler, and any other variant forwards a String to its
 * link-click handler, each together with the adapter.
 */
package uk.co.valroro.feature.post.ui.adapter;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.post.ui.feed.FeedCardNavigation;

public final class PostHeaderCallback implements Function1 {
    public final int variant;
    public final PostHeaderAdapter adapter;

    public PostHeaderCallback(PostHeaderAdapter postHeaderAdapter, int i) {
        this.variant = i;
        this.adapter = postHeaderAdapter;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return PostHeaderAdapter.HeaderViewHolder.onNavigate(this.adapter, (FeedCardNavigation) obj);
            default:
                return PostHeaderAdapter.HeaderViewHolder.onLinkClicked(this.adapter, (String) obj);
        }
    }
}
