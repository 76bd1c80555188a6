/*
 * Adapts a stored Function0 into another Function0. Each call to invoke passes the captured action
 * to one of five helpers chosen by variant and returns whatever that helper returns. Both fields
 * are fixed at construction.
 */
package uk.co.valroro.feature.post.ui.feed;

import kotlin.jvm.functions.Function0;

// Shared no-argument callback wrapping a captured action; variant selects the body.
public final class FeedActionSupplier
implements Function0 {
    public final int variant;
    public final Function0 action;

    public FeedActionSupplier(int variant, Function0 function0) {
        this.variant = variant;
        this.action = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return FeedCardMediaKt.onMediaClick(this.action);
            case 1:
                return FeedCardMediaKt.onMediaDismiss(this.action);
            case 2:
                return FeedCardMenuKt.onMenuItemClick(this.action);
            case 3:
                return FeedCardMenuKt.onMenuDismiss(this.action);
            // Any variant outside 0 to 3, such as 4 or -1, lands here.
            default:
                return ScheduledPostsButtonKt.onScheduledPostsClick(this.action);
        }
    }
}
