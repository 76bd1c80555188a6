/*
 * Captures a WallFeedViewModel and a WallFeedNavEvents and exposes them as a Compose two-argument
 * function taking a Composer and an integer. All four values are forwarded to WallFeedScreenKt.s
 * or WallFeedScreenKt.Q.
 */
package uk.co.valroro.feature.post.ui.wallfeed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final /* synthetic */ class ScreenContentComposable implements Function2 {
    public final /* synthetic */ int $id;
    public final /* synthetic */ WallFeedNavEvents events;
    public final /* synthetic */ WallFeedViewModel model;

    public /* synthetic */ ScreenContentComposable(WallFeedViewModel wallFeedViewModel, WallFeedNavEvents wallFeedNavEvents, int i2) {
        this.$id = i2;
        this.model = wallFeedViewModel;
        this.events = wallFeedNavEvents;
    }

    public final Object invoke(Object obj, Object obj2) {
        int i2 = this.$id;
        WallFeedViewModel wallFeedViewModel = this.model;
        WallFeedNavEvents wallFeedNavEvents = this.events;
        // Id 0 selects s, and any other id selects Q. The second argument is unboxed through
        // Number, so any Number subtype works but null does not.
        switch (i2) {
            case 0:
                return WallFeedScreenKt.s(wallFeedViewModel, wallFeedNavEvents, (Composer) obj, ((Number) obj2).intValue());
            default:
                return WallFeedScreenKt.Q(wallFeedViewModel, wallFeedNavEvents, (Composer) obj, ((Number) obj2).intValue());
        }
    }
}
