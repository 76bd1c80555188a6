/*
 * Supplies a lazy list's content block. Invoked with a LazyListScope, it passes the captured
 * paging items and that scope to the account feed builder for index 0, or to the friend feed
 * builder for any other index, then returns Unit.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.paging.compose.LazyPagingItems;

import kotlin.jvm.functions.Function1;

public final class LazyListFunction1 implements Function1 {
    public final int caseIndex;

    public final LazyPagingItems items;

    public LazyListFunction1(LazyPagingItems lazyPagingItems, int caseIndex) {
        this.caseIndex = caseIndex;
        this.items = lazyPagingItems;
    }

    @Override
    public final Object invoke(Object scope) {
        // The cast runs before the switch, so every index needs a LazyListScope.
        LazyListScope lazyListScope = (LazyListScope) scope;
        switch (this.caseIndex) {
            case 0:
                AccountFeedScreenKt.buildPostFeedItems(this.items, lazyListScope); return kotlin.Unit.INSTANCE;
            default:
                FriendFeedScreenKt.addPagedFeedItems(this.items, lazyListScope); return kotlin.Unit.INSTANCE;
        }
    }
}
