/*
 * Captures a group header adapter and its presenter and, when invoked, asks the presenter either
 * to handle a join request (type 0) or to refresh the header (any other type).
 */
package uk.co.valroro.feature.post.ui.groupfeed;

import kotlin.jvm.functions.Function0;

public final class GroupFeedHeaderSupplier implements Function0 {
    public final int type;
    public final GroupFeedHeaderAdapter adapter;
    public final GroupFeedPresenter presenter;

    public GroupFeedHeaderSupplier(GroupFeedHeaderAdapter groupFeedHeaderAdapter, GroupFeedPresenter groupFeedPresenter, int i) {
        this.type = i;
        this.adapter = groupFeedHeaderAdapter;
        this.presenter = groupFeedPresenter;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only 0 selects the join branch, and every other code refreshes the header.
        switch (this.type) {
            case 0:
                return GroupFeedPresenter.handleJoinRequested(this.adapter, this.presenter);
            default:
                return GroupFeedPresenter.onHeaderRefreshRequested(this.adapter, this.presenter);
        }
    }
}
