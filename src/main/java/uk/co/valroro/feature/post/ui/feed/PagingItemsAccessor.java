/*
 * Captures a LazyPagingItems and exposes a retry or a refresh on it as a no-argument callback that
 * returns Unit.
 */
package uk.co.valroro.feature.post.ui.feed;

import androidx.paging.compose.LazyPagingItems;

import kotlin.jvm.functions.Function0;

public final class PagingItemsAccessor implements Function0 {

    // Selects which delegate the switch below calls.
    public final int variant;

    public final LazyPagingItems items;

    public PagingItemsAccessor(LazyPagingItems lazyPagingItems, int variant) {
        this.variant = variant;
        this.items = lazyPagingItems;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Variant 0 retries the paging items; any other variant refreshes them.
        switch (variant) {
            case 0:
                PostFeedKt.retryPaging(this.items);
                return kotlin.Unit.INSTANCE;
            default:
                PostFeedKt.refreshPaging(this.items);
                return kotlin.Unit.INSTANCE;
        }
    }
}
