/*
 * Binds one receiver value into a composable callback that takes a composer and a boxed changed
 * mask, then calls one of four section helpers with it.
 */
package uk.co.valroro.feature.post.ui.home;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class ReceiverComposableLambda implements Function2 {
    /**
     * Held as Object: variants 0 to 2 cast it to Modifier and every other int to String, so a
     * Modifier paired with variant 3 throws ClassCastException.
     */
    public final Object receiver;
    public final int variant;

    public ReceiverComposableLambda(Object receiver, int variant) {
        this.variant = variant;
        this.receiver = receiver;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // The changed mask is unboxed, so it must be a non-null Integer.
        switch (this.variant) {
            case 0:
                return EventsSectionKt.showEventPlaceholder((Modifier) this.receiver, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return GroupsSectionKt.groupsSection$lambda$32$lambda$31((Modifier) this.receiver, (Composer) composer, ((Integer) changed).intValue());
            case 2:
                return RecentPostsSectionKt.invokeRecentPostsSection$lambda$2$lambda$1((Modifier) this.receiver, (Composer) composer, ((Integer) changed).intValue());
            default:
                return GroupIntegration.groupFromFeedDetails$lambda$13$lambda$10((String) this.receiver, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
