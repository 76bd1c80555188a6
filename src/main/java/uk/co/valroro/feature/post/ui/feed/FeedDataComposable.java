/*
 * Holds a FeedItem.Data and a changed mask and replays them into one of seven restart functions.
 * Each function receives the Composer and int passed to invoke. Variants 0 and 1 reach menu
 * functions. Variants 2 to 5 and the default reach the header, title, subtitle, timestamp and
 * badge functions on FeedItem.Data.
 */
package uk.co.valroro.feature.post.ui.feed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class FeedDataComposable implements Function2 {

    // Selects which composable invoke forwards to.
    public final int variant;

    public final FeedItem.Data data;
    /**
     * The same mask is passed to every variant, ahead of the Composer and int that come from
     * invoke.
     */
    public final int changed;

    public FeedDataComposable(FeedItem.Data data, int changed, int variant) {
        this.variant = variant;
        this.data = data;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                return FeedCardMenuKt.menuHeaderRestart(this.data, this.changed, (Composer) obj, ((Number) obj2).intValue());
            case 1:
                return FeedCardMenuKt.menuActionsRestart(this.data, this.changed, (Composer) obj, ((Number) obj2).intValue());
            case 2:
                return FeedItem.Data.headerRestart(this.data, this.changed, (Composer) obj, ((Number) obj2).intValue());
            case 3:
                return FeedItem.Data.titleRestart(this.data, this.changed, (Composer) obj, ((Number) obj2).intValue());
            case 4:
                return FeedItem.Data.subtitleRestart(this.data, this.changed, (Composer) obj, ((Number) obj2).intValue());
            case 5:
                return FeedItem.Data.timestampRestart(this.data, this.changed, (Composer) obj, ((Number) obj2).intValue());
            default:
                // Covers every variant from 6 upward and any negative value, all routed to the
                // badge function.
                return FeedItem.Data.badgeRestart(this.data, this.changed, (Composer) obj, ((Number) obj2).intValue());
        }
    }
}
