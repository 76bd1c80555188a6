/*
 * Adapts a three-argument Kotlin function call into one of three error-content calls, each given
 * the stored ErrorMapper and LazyPagingItems followed by the call's Throwable, Composer and
 * unboxed int.
 */
package uk.co.valroro.feature.bookmark.ui;

import androidx.compose.runtime.Composer;
import androidx.paging.compose.LazyPagingItems;

import kotlin.jvm.functions.Function3;

import uk.co.valroro.feature.post.ui.accountfeed.BookmarksRowKt;
import uk.co.valroro.feature.post.ui.feed.PostFeedKt;
import uk.co.valroro.lib.error.ErrorMapper;

/**
 * type 0 goes to the bookmarks screen, 1 to the row, and every other value, negative ones
 * included, to the post feed.
 */
public final class BookmarkErrorContent implements Function3 {
    // Selects which target the call dispatches to.
    public final int type;
    public final ErrorMapper errorMapper;
    public final LazyPagingItems items;

    public BookmarkErrorContent(ErrorMapper errorMapper, LazyPagingItems lazyPagingItems, int type) {
        this.type = type;
        this.errorMapper = errorMapper;
        this.items = lazyPagingItems;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.type) {
            case 0:
                // A null third argument makes intValue throw NullPointerException before the
                // callee runs, while a null Throwable is passed on as null.
                BookmarksScreenKt.bookmarksErrorContent(this.errorMapper, this.items, (Throwable) obj, (Composer) obj2, ((Integer) obj3).intValue()); return kotlin.Unit.INSTANCE;
            case 1:
                BookmarksRowKt.rowErrorContent(this.errorMapper, this.items, (Throwable) obj, (Composer) obj2, ((Integer) obj3).intValue()); return kotlin.Unit.INSTANCE;
            default:
                PostFeedKt.postFeedErrorContent(this.errorMapper, this.items, (Throwable) obj, (Composer) obj2, ((Integer) obj3).intValue()); return kotlin.Unit.INSTANCE;
        }
    }
}
