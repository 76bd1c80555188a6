/*
 * Wraps a bookmark and a NetworkToggleBookmark so that a Callable can later produce either the add
 * completable or the remove completable for that bookmark. The choice is made by caseId only when
 * call runs, and nothing happens at construction.
 */
package app.dispatch2;

import java.util.concurrent.Callable;

import uk.co.valroro.feature.bookmark.data.NetworkToggleBookmark;
import uk.co.valroro.feature.bookmark.domain.Bookmark;

// Callable that adds or removes a bookmark, depending on the case ID
public final class BookmarkToggleCallable implements Callable {
    /**
     * Only 0 selects the add path. Every other value, including negatives, falls through to
     * removal.
     */
    public final int caseId; // dispatched lambda switch case ID
    public final Bookmark bookmarked;
    public final NetworkToggleBookmark dataSource;

    public BookmarkToggleCallable(Bookmark bookmarked, NetworkToggleBookmark dataSource, int caseId) {
        this.caseId = caseId;
        this.bookmarked = bookmarked;
        this.dataSource = dataSource;
    }

    /**
     * @see java.util.concurrent.Callable#call()
     */
    @Override
    public Object call() {
        switch(caseId) {
            case 0:
                return NetworkToggleBookmark.addBookmarkCompletable(bookmarked, dataSource);
            default:
                return NetworkToggleBookmark.removeBookmarkCompletable(bookmarked, dataSource);
        }
    }
}
