/*
 * Adapts one-argument Kotlin functions over a stored LazyPagingItems to list helpers for the
 * bookmarks, folders, messages and scheduled-feed screens, returning whatever the chosen helper
 * returns.
 */
package uk.co.valroro.feature.bookmark.ui;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.paging.compose.LazyPagingItems;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.folder.ui.main.FoldersScreenKt;
import uk.co.valroro.feature.message.ui.messages.MessagesScreenKt;
import uk.co.valroro.feature.post.ui.scheduledfeed.ScheduledFeedScreenKt;

public final class BookmarkScreenFunction implements Function1 {
    // Selects which target the call dispatches to.
    public final int type;
    public final LazyPagingItems items;

    public BookmarkScreenFunction(LazyPagingItems lazyPagingItems, int type) {
        this.type = type;
        this.items = lazyPagingItems;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument's type depends on type: 0 to 4 expect an Integer list index, 5 and 6 a
        // String, and every other value a LazyListScope; a mismatch throws ClassCastException, and
        // a null Integer throws NullPointerException on unboxing.
        switch (this.type) {
            case 0:
                return BookmarksScreenKt.bookmarkItemKey(this.items, ((Integer) obj).intValue());
            case 1:
                return FoldersScreenKt.folderItemContentType(this.items, ((Integer) obj).intValue());
            case 2:
                return FoldersScreenKt.folderItemKey(this.items, ((Integer) obj).intValue());
            case 3:
                return MessagesScreenKt.messageItemKey(this.items, ((Integer) obj).intValue());
            case 4:
                return MessagesScreenKt.messageItemContentType(this.items, ((Integer) obj).intValue());
            case 5:
                // A null String is passed on as null; only the Integer cases fail on null.
                return MessagesScreenKt.onMessageSelected(this.items, (String) obj);
            case 6:
                return MessagesScreenKt.onMessageDismissed(this.items, (String) obj);
            default:
                return ScheduledFeedScreenKt.scheduledFeedListContent(this.items, (LazyListScope) obj);
        }
    }
}
