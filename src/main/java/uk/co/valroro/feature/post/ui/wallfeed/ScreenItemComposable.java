/*
 * Serves as a three-argument Compose content function whose scope arrives as the first argument.
 * It forwards the captured view model and nav events, followed by that scope, the Composer and the
 * integer, to WallFeedScreenKt.K or WallFeedScreenKt.P.
 */
package uk.co.valroro.feature.post.ui.wallfeed;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final /* synthetic */ class ScreenItemComposable implements Function3 {
    public final /* synthetic */ int $id;
    public final /* synthetic */ WallFeedNavEvents events;
    public final /* synthetic */ WallFeedViewModel model;

    public /* synthetic */ ScreenItemComposable(WallFeedViewModel wallFeedViewModel, WallFeedNavEvents wallFeedNavEvents, int i2) {
        this.$id = i2;
        this.model = wallFeedViewModel;
        this.events = wallFeedNavEvents;
    }

    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The expected scope type depends on the id. Id 0 casts to BoxScope for K, and any other
        // id casts to LazyItemScope for P, so a scope of the other kind throws ClassCastException.
        switch (this.$id) {
            case 0:
                return WallFeedScreenKt.K(this.model, this.events, (BoxScope) obj, (Composer) obj2, ((Number) obj3).intValue());
            default:
                return WallFeedScreenKt.P(this.model, this.events, (LazyItemScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        }
    }
}
