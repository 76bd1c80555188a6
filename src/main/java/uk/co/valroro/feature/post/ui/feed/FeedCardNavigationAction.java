/*
 * Binds a navigation object and one item's data into a no-argument click callback that returns
 * whatever the chosen feed-card handler returns.
 */
package uk.co.valroro.feature.post.ui.feed;

import kotlin.jvm.functions.Function0;

public final class FeedCardNavigationAction implements Function0 {

    // Selects which delegate the switch below calls.
    public final int variant;

    public final FeedCardNavigation navigation;

    public final FeedItem.Data data;

    public FeedCardNavigationAction(FeedCardNavigation feedCardNavigation, FeedItem.Data data, int variant) {
        this.variant = variant;
        this.navigation = feedCardNavigation;
        this.data = data;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Variant 0 routes to the action-button handler; every other variant, including 1, routes
        // to the footer handler.
        switch (this.variant) {
            case 0:
                return FeedCardActionButtonKt.onActionButtonClick(this.navigation, this.data);
            default:
                return FeedCardFooterKt.onFooterClick(this.navigation, this.data);
        }
    }
}
