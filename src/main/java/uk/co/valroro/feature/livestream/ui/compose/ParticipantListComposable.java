/*
 * Renders either the host participant sheet or a feed item menu as a two-argument composable
 * function. The captured payload, enabled flag, two callbacks and flags are forwarded ahead of the
 * Composer and the unboxed Integer from invoke(). The variant decides how the payload and
 * callbacks are cast, and both branches return kotlin.Unit.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import androidx.compose.runtime.Composer;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import uk.co.valroro.feature.post.ui.feed.FeedCardMenuKt;
import uk.co.valroro.feature.post.ui.feed.FeedItem;

public final class ParticipantListComposable implements Function2 {
    // Selects which composable invoke() renders; payload and callbacks are cast accordingly.
    public final int variant;
    public final Object payload;
    public final boolean enabled;
    /**
     * Typed as the common Function supertype so each field can hold a Function2 or Function1 for
     * variant 0, or a Function0 for the default.
     */
    public final Function onFirst;
    public final Function onSecond;
    public final int flags;

    public ParticipantListComposable(Object payload, boolean enabled, Function onFirst, Function onSecond, int flags, int variant) {
        this.variant = variant;
        this.payload = payload;
        this.enabled = enabled;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Integer) obj2).intValue();
        switch (this.variant) {
            case 0:
                // Variant 0 needs a ParticipantList payload and a Function1 second callback.
                // Mismatched captures fail on cast when invoke() runs, not at construction.
                HostPortraitScreenKt.renderParticipantSheet((ParticipantList) this.payload, this.enabled, (Function2) this.onFirst, (Function1) this.onSecond, this.flags, (Composer) obj, intValue);
                return kotlin.Unit.INSTANCE;
            default:
                FeedCardMenuKt.renderFeedItemMenu((FeedItem.Data) this.payload, this.enabled, (Function0) this.onFirst, (Function0) this.onSecond, this.flags, (Composer) obj, intValue);
                return kotlin.Unit.INSTANCE;
        }
    }
}
