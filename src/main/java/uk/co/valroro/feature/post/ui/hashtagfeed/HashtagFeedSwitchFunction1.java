/*
 * Puts two one-argument callbacks behind Function1. The index chooses the call, and the stored
 * target is passed in alongside the single argument.
 */
package uk.co.valroro.feature.post.ui.hashtagfeed;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.paging.compose.LazyPagingItems;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.post.ui.feed.FeedItem;

// Dispatches to one of several one-argument lambdas, chosen by index.
public final class HashtagFeedSwitchFunction1 implements Function1
{
    public final int index;
    public final Object target;
    
    public HashtagFeedSwitchFunction1(final Object o, final int index) {
        this.index = index;
        this.target = o;
    }
    
    @Override
    public final Object invoke(final Object o) {
        switch (index) {
            case 0: {
                // Returns whatever feedActionButtonEvent yields for the ready state and the given
                // item, not Unit.
                return HashtagFeedScreenKt.feedActionButtonEvent((HashtagFeedScreenState.Ready)target, (FeedItem.Data)o);
            }
            default: {
                // Every other index adds the paging items to the lazy list scope; that call
                // returns nothing, so Unit is returned to satisfy Function1.
                HashtagFeedScreenKt.renderFeedItems((LazyPagingItems) target, (LazyListScope) o);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
