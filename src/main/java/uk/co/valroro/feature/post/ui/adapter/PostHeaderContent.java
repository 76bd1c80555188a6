/*
 * Binds a PostHeaderAdapter and a FeedItem to a two-argument Compose content function, so one
 * class stands in for each section of a post header. Invoking it casts the arguments to a Composer
 * and a boxed int and passes them, with the stored adapter and item, to the section builder that
 * the variant picks.
 */
package uk.co.valroro.feature.post.ui.adapter;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import uk.co.valroro.feature.post.ui.feed.FeedItem;

public final class PostHeaderContent implements Function2 {
    public final int variant;
    public final PostHeaderAdapter adapter;
    public final FeedItem item;

    public PostHeaderContent(PostHeaderAdapter postHeaderAdapter, FeedItem feedItem, int i) {
        this.variant = i;
        this.adapter = postHeaderAdapter;
        this.item = feedItem;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // Variants 0, 1 and 2 pick the header, body and footer, and any other value picks the
        // actions.
        switch (i) {
            case 0:
                return PostHeaderAdapter.HeaderViewHolder.headerContent(this.adapter, this.item, composer, intValue);
            case 1:
                return PostHeaderAdapter.HeaderViewHolder.bodyContent(this.adapter, this.item, composer, intValue);
            case 2:
                return PostHeaderAdapter.HeaderViewHolder.footerContent(this.adapter, this.item, composer, intValue);
            default:
                return PostHeaderAdapter.HeaderViewHolder.actionsContent(this.adapter, this.item, composer, intValue);
        }
    }
}
