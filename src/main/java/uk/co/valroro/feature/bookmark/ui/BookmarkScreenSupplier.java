/*
 * Each invocation makes exactly one paging call on the stored list and returns Unit.INSTANCE;
 * nothing else is read or changed, so repeated invocations repeat the same action.
 */
package uk.co.valroro.feature.bookmark.ui;

import androidx.paging.compose.LazyPagingItems;

import kotlin.jvm.functions.Function0;

import uk.co.valroro.feature.post.ui.feed.PostFeedKt;

/**
 * This zero-argument action is bound to one LazyPagingItems, and type, fixed at construction,
 * picks which screen's refresh or retry it stands for (each one PostFeedKt's refreshPaging or
 * retryPaging).
 */
public final class BookmarkScreenSupplier implements Function0 {
    // Selects which target the call dispatches to.
    public final int type;
    /**
     * The list is fixed per instance, so a refresh or retry always targets the LazyPagingItems
     * given at construction.
     */
    public final LazyPagingItems items;

    public BookmarkScreenSupplier(LazyPagingItems lazyPagingItems, int type) {
        this.type = type;
        this.items = lazyPagingItems;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Mapping of type: 1, 4, 6, 7 and 9 retry; 0, 2, 3, 5 and 8 refresh, as does default, so
        // any value outside 0 to 9, say 10 or -1, refreshes.
        switch (this.type) {
            case 0:
                PostFeedKt.refreshPaging(this.items);
                return kotlin.Unit.INSTANCE;
            case 1:
                PostFeedKt.retryPaging(this.items);
                return kotlin.Unit.INSTANCE;
            case 2:
                PostFeedKt.refreshPaging(this.items);
                return kotlin.Unit.INSTANCE;
            case 3:
                PostFeedKt.refreshPaging(this.items);
                return kotlin.Unit.INSTANCE;
            case 4:
                PostFeedKt.retryPaging(this.items);
                return kotlin.Unit.INSTANCE;
            case 5:
                PostFeedKt.refreshPaging(this.items);
                return kotlin.Unit.INSTANCE;
            case 6:
                PostFeedKt.retryPaging(this.items);
                return kotlin.Unit.INSTANCE;
            case 7:
                PostFeedKt.retryPaging(this.items);
                return kotlin.Unit.INSTANCE;
            case 8:
                PostFeedKt.refreshPaging(this.items);
                return kotlin.Unit.INSTANCE;
            case 9:
                PostFeedKt.retryPaging(this.items);
                return kotlin.Unit.INSTANCE;
            // An unknown type is never an error here: it refreshes instead of throwing.
            default:
                PostFeedKt.refreshPaging(this.items);
                return kotlin.Unit.INSTANCE;
        }
    }
}
