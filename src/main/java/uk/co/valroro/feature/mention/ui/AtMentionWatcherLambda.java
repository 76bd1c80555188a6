/*
 * Wraps one AtMentionWatcherImpl and an index as a Kotlin one-argument function, so a single class
 * can serve as each of the watcher's callbacks for results, queries, token changes, item lists,
 * selections, completions and errors. invoke casts its argument to the type the chosen handler
 * takes and returns whatever that handler returns.
 */
package uk.co.valroro.feature.mention.ui;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.domain.Friend;
import uk.co.valroro.feature.hashtag.domain.HashtagItem;

public final /* synthetic */ class AtMentionWatcherLambda implements Function1 {
    /**
     * Fixed at construction; values 0 to 12 pick a named handler and any other value routes to
     * handleTokenRemoved.
     */
    public final int index;
    public final /* synthetic */ AtMentionWatcherImpl watcher;

    public /* synthetic */ AtMentionWatcherLambda(AtMentionWatcherImpl atMentionWatcherImpl, int index) {
        this.index = index;
        this.watcher = atMentionWatcherImpl;
    }

    // Forwards to the watcher callback selected by index.
    @Override
    public final Object invoke(Object obj) {
        int index = this.index;
        AtMentionWatcherImpl watcher = this.watcher;
        // Example: an instance built with index 9 and passed "abc" calls
        // handleTextChanged(watcher, "abc"); passing a non-String to that instance throws
        // ClassCastException at the cast.
        switch (index) {
            case 0:
                return AtMentionWatcherImpl.handleResults(watcher, (List) obj);
            case 1:
                return AtMentionWatcherImpl.handleQuery(watcher, (String) obj);
            case 2:
                return AtMentionWatcherImpl.handleTokenAdded(watcher, (AutoCompletionToken) obj);
            case 3:
                return AtMentionWatcherImpl.handleTokenChanged(watcher, (AutoCompletionToken) obj);
            case 4:
                // Handlers 4 and 6 take Unit, so these callbacks expect a completion signal that
                // carries no data.
                return AtMentionWatcherImpl.handleSearchDone(watcher, (Unit) obj);
            case 5:
                return AtMentionWatcherImpl.handleSearchError(watcher, (Throwable) obj);
            case 6:
                return AtMentionWatcherImpl.handleRefreshDone(watcher, (Unit) obj);
            case 7:
                return AtMentionWatcherImpl.handleRefreshError(watcher, (Throwable) obj);
            case 8:
                return AtMentionWatcherImpl.handleTokenSearch(watcher, (AutoCompletionToken) obj);
            case 9:
                return AtMentionWatcherImpl.handleTextChanged(watcher, (String) obj);
            case 10:
                return AtMentionWatcherImpl.handleItems(watcher, (List) obj);
            case 11:
                return AtMentionWatcherImpl.handleHashtagSelected(watcher, (HashtagItem) obj);
            case 12:
                return AtMentionWatcherImpl.handleFriendSelected(watcher, (Friend) obj);
            default:
                return AtMentionWatcherImpl.handleTokenRemoved(watcher, (AutoCompletionToken) obj);
        }
    }
}
