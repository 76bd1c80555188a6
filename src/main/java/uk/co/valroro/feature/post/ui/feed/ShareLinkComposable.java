/*
 * Holds a FeedItem.ShareLink and a changed mask and replays them into the icon or label function
 * on FeedItem.ShareLink with the Composer and int from invoke. Variant 0 selects the icon and any
 * other value selects the label.
 */
package uk.co.valroro.feature.post.ui.feed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ShareLinkComposable implements Function2 {

    // Selects which composable invoke forwards to.
    public final int variant;
    public final FeedItem.ShareLink shareLink;
    /**
     * Forwarded unchanged to both branches, ahead of the Composer and int.
     */
    public final int changed;

    public ShareLinkComposable(FeedItem.ShareLink shareLink, int changed, int variant) {
        this.variant = variant;
        this.shareLink = shareLink;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                return FeedItem.ShareLink.iconRestart(this.shareLink, this.changed, (Composer) obj, ((Number) obj2).intValue());
            default:
                // Taken by every variant except 0, for example 1 or -1.
                return FeedItem.ShareLink.labelRestart(this.shareLink, this.changed, (Composer) obj, ((Number) obj2).intValue());
        }
    }
}
