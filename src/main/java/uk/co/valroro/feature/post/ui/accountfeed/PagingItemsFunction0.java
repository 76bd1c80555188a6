/*
 * Wraps LazyPagingItems in a no-argument action: index 0 calls refreshItems, index 1 refreshOnInit
 * and any other index onBookmarkItems. Each gets the captured items, and the target's result is
 * returned.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import androidx.paging.compose.LazyPagingItems;

import kotlin.jvm.functions.Function0;

public final class PagingItemsFunction0 implements Function0 {
    public final int caseIndex;

    public final LazyPagingItems items;

    public PagingItemsFunction0(LazyPagingItems lazyPagingItems, int caseIndex) {
        this.caseIndex = caseIndex;
        this.items = lazyPagingItems;
    }

    @Override
    public final Object invoke() {
        int i = this.caseIndex;
        LazyPagingItems lazyPagingItems = this.items;
        switch (i) {
            case 0:
                return AccountFeedScreenKt.refreshItems(lazyPagingItems);
            case 1:
                return AccountFeedScreenKt.refreshOnInit(lazyPagingItems);
            // Every index from 2 up, and any negative index, ends here.
            default:
                return BookmarksRowKt.onBookmarkItems(lazyPagingItems);
        }
    }
}
