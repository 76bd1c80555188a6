/*
 * Defers a single value into a no-argument function, so a feed-card helper is called with that
 * value only when invoke runs.
 */
package uk.co.valroro.feature.post.ui.feed;

import kotlin.jvm.functions.Function0;

import uk.co.valroro.compose.runtime.ImmutableList;

public final class FeedCardLazyProvider implements Function0 {

    // Selects which delegate the switch below calls.
    public final int variant;

    public final Object value;

    public FeedCardLazyProvider(Object value, int variant) {
        this.variant = variant;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Variant 0 expects a FeedItem; any other value expects an ImmutableList.
        switch (this.variant) {
            case 0:
                return FeedCardContentKt.showImagesFeedCardText((FeedItem) this.value);
            default:
                return FeedCardMediaKt.showMediaCount((ImmutableList) this.value);
        }
    }
}
