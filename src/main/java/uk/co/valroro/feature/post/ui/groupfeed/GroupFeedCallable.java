/*
 * Defers one of two GroupFeedViewModelImpl static calls until call() runs. The type fixed at
 * construction picks the call, and the receiver and argument objects are cast and passed through
 * unchanged.
 */
package uk.co.valroro.feature.post.ui.groupfeed;

import io.reactivex.internal.operators.single.SingleMap;

import java.util.concurrent.Callable;

import uk.co.valroro.feature.group.domain.Group;

public final class GroupFeedCallable implements Callable {
    /**
     * Selects the branch in call(): 0 is the group branch, and any other value is the
     * mark-all-as-read branch.
     */
    public final int type;
    public final Object receiver;
    public final Object argument;

    public GroupFeedCallable(int i, Object obj, Object obj2) {
        this.type = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Only 0 is matched, so 1, 5 or -1 all reach the default branch. The casts happen here, so
        // wrongly typed receiver or argument objects fail on each call, not at construction.
        switch (this.type) {
            case 0:
                return GroupFeedViewModelImpl.group_delegate$lambda$1((Group) this.receiver, (SingleMap) this.argument);
            default:
                return GroupFeedViewModelImpl.markAllAsReadState$lambda$11((GroupFeedViewModelImpl) this.receiver, (String) this.argument);
        }
    }
}
