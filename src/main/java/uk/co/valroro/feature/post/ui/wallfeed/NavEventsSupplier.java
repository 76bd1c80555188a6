/*
 * Captures a WallFeedNavEvents and exposes it as a no-argument function returning
 * WallFeedScreenKt.L or WallFeedScreenKt.U of those events.
 */
package uk.co.valroro.feature.post.ui.wallfeed;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class NavEventsSupplier implements Function0 {
    public final /* synthetic */ int $id;
    public final /* synthetic */ WallFeedNavEvents events;

    public /* synthetic */ NavEventsSupplier(WallFeedNavEvents wallFeedNavEvents, int i2) {
        this.$id = i2;
        this.events = wallFeedNavEvents;
    }

    public final Object invoke() {
        int i2 = this.$id;
        WallFeedNavEvents wallFeedNavEvents = this.events;
        // Id 0 selects L, and all other ids select U.
        switch (i2) {
            case 0:
                return WallFeedScreenKt.L(wallFeedNavEvents);
            default:
                return WallFeedScreenKt.U(wallFeedNavEvents);
        }
    }
}
