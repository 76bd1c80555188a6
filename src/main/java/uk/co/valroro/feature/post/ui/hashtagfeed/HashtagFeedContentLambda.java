/*
 * Adapts a two-argument function that takes a Compose Composer and an Integer change mask into a
 * call to one of two screen content functions. Both functions get the same MutableState and
 * LazyPagingItems captured at construction. Kind 0 goes to the hashtag feed content, and any other
 * kind goes to the scheduled feed content.
 */
package uk.co.valroro.feature.post.ui.hashtagfeed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.paging.compose.LazyPagingItems;

import kotlin.jvm.functions.Function2;

import uk.co.valroro.feature.post.ui.scheduledfeed.ScheduledFeedScreenKt;

public final class HashtagFeedContentLambda implements Function2 {
    // Selects which screen's content the call is routed to.
    public final int kind;
    public final MutableState state;
    public final LazyPagingItems items;

    public HashtagFeedContentLambda(MutableState mutableState, LazyPagingItems lazyPagingItems, int kind) {
        this.kind = kind;
        this.state = mutableState;
        this.items = lazyPagingItems;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Unboxing throws if the second argument is null, and the cast throws if it is not an
        // Integer.
        int changed = ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                return HashtagFeedScreenKt.hashtagFeedContent(this.state, this.items, composer, changed);
            default:
                return ScheduledFeedScreenKt.scheduledFeedContent(this.state, this.items, composer, changed);
        }
    }
}
