/*
 * Captures a GroupFeedPresenter and, when invoked, either runs the members-card callback (type 0)
 * or creates the snackbars (any other type).
 */
package uk.co.valroro.feature.post.ui.groupfeed;

import kotlin.jvm.functions.Function0;

public final class GroupFeedPresenterSupplier implements Function0 {
    public final int type;
    public final GroupFeedPresenter presenter;

    public GroupFeedPresenterSupplier(GroupFeedPresenter groupFeedPresenter, int i) {
        this.type = i;
        this.presenter = groupFeedPresenter;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Nothing is stored between calls, so each invoke calls the helper again.
        switch (this.type) {
            case 0:
                return GroupFeedPresenter.bindMembersCard$lambda$0$lambda$3(this.presenter);
            default:
                return GroupFeedPresenter.createSnackbars(this.presenter);
        }
    }
}
