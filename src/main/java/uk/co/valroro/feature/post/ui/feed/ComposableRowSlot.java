/*
 * Keeps no state but a variant number, and forwards a three-argument Compose call (a layout scope,
 * the Composer and the changed-flags integer) to one of the stored row or field content lambdas in
 * the ComposableSingletons holders for the media, menu, poll and scheduled-posts cards. The chosen
 * call's result is returned unchanged.
 */
package uk.co.valroro.feature.post.ui.feed;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import uk.co.valroro.compose.molecule.FieldBox;

public final class ComposableRowSlot implements Function3 {

    // Selects which delegate the switch below calls.
    public final int variant;

    public ComposableRowSlot(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Variants 0 and 2 to 6 need a RowScope as the first argument and variant 1 needs a
        // FieldBox; the poll rows run 3 first, 5 second and 4 third, and any value above 5 lands
        // on the scheduled-posts row.
        switch (this.variant) {
            case 0:
                return ComposableSingletons$FeedCardMediaKt.mediaRowContent((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 1:
                return ComposableSingletons$FeedCardMenuKt.menuFieldContent((FieldBox) obj, (Composer) obj2, (Integer) obj3);
            case 2:
                return ComposableSingletons$FeedCardMenuKt.menuRowContent((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 3:
                return ComposableSingletons$FeedCardPollKt.firstPollRowContent((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 4:
                return ComposableSingletons$FeedCardPollKt.thirdPollRowContent((RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 5:
                return ComposableSingletons$FeedCardPollKt.secondPollRowContent((RowScope) obj, (Composer) obj2, (Integer) obj3);
            default:
                return ComposableSingletons$ScheduledPostsButtonKt.scheduledPostsRowContent((RowScope) obj, (Composer) obj2, (Integer) obj3);
        }
    }
}
