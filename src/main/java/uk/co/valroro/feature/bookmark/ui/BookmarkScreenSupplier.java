package uk.co.valroro.feature.bookmark.ui;

import androidx.paging.compose.LazyPagingItems;

import kotlin.jvm.functions.Function0;

import uk.co.valroro.feature.folder.ui.main.FoldersScreenKt;
import uk.co.valroro.feature.message.ui.messages.MessagesScreenKt;
import uk.co.valroro.feature.post.ui.scheduledfeed.ScheduledFeedScreenKt;

/**
 * This zero-argument action is bound to one LazyPagingItems, and type, fixed at construction,
 * picks which screen function receives it.
 */
public final class BookmarkScreenSupplier implements Function0 {
    // Selects which target the call dispatches to.
    public final int type;
    public final LazyPagingItems items;

    public BookmarkScreenSupplier(LazyPagingItems lazyPagingItems, int i) {
        this.type = i;
        this.items = lazyPagingItems;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Values 0 through 9 each map to a distinct target. Any other value, negative ones
        // included, runs the scheduled-feed refresh, so a wrong type does not throw.
        switch (this.type) {
            case 0:
                return BookmarksScreenKt.bookmarksRefresh(this.items);
            case 1:
                return BookmarksScreenKt.bookmarksRetry(this.items);
            case 2:
                return BookmarksScreenKt.bookmarksReload(this.items);
            case 3:
                return FoldersScreenKt.foldersRefresh(this.items);
            case 4:
                return FoldersScreenKt.foldersRetry(this.items);
            case 5:
                return FoldersScreenKt.foldersReload(this.items);
            case 6:
                return FoldersScreenKt.foldersRetryAppend(this.items);
            case 7:
                return FoldersScreenKt.foldersRetryPrepend(this.items);
            case 8:
                return MessagesScreenKt.messagesRefresh(this.items);
            case 9:
                return MessagesScreenKt.messagesRetry(this.items);
            default:
                return ScheduledFeedScreenKt.scheduledFeedRefresh(this.items);
        }
    }
}
