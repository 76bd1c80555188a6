/*
 * Adds one captured int, stored as position, to a view model and nav events pair. These are
 * forwarded, together with the Composer and integer Compose supplies, to WallFeedScreenKt.q or
 * WallFeedScreenKt.j.
 */
package uk.co.valroro.feature.post.ui.wallfeed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final /* synthetic */ class ScreenContentWithPositionComposable implements Function2 {
    public final /* synthetic */ int $id;
    public final /* synthetic */ WallFeedNavEvents events;
    public final /* synthetic */ WallFeedViewModel model;
    public final /* synthetic */ int position;

    /**
     * The third argument is the position and the last is the id. For example, (vm, events, 4, 0)
     * stores position 4 and calls q; swapping the two ints would store position 0 and run j
     * instead.
     */
    public /* synthetic */ ScreenContentWithPositionComposable(WallFeedViewModel wallFeedViewModel, WallFeedNavEvents wallFeedNavEvents, int i2, int i3) {
        this.$id = i3;
        this.model = wallFeedViewModel;
        this.events = wallFeedNavEvents;
        this.position = i2;
    }

    public final Object invoke(Object obj, Object obj2) {
        int i2 = this.$id;
        WallFeedViewModel wallFeedViewModel = this.model;
        WallFeedNavEvents wallFeedNavEvents = this.events;
        int i3 = this.position;
        // Id 0 runs q, and every other id runs j, both with the same argument list.
        switch (i2) {
            case 0:
                return WallFeedScreenKt.q(wallFeedViewModel, wallFeedNavEvents, i3, (Composer) obj, ((Number) obj2).intValue());
            default:
                return WallFeedScreenKt.j(wallFeedViewModel, wallFeedNavEvents, i3, (Composer) obj, ((Number) obj2).intValue());
        }
    }
}
