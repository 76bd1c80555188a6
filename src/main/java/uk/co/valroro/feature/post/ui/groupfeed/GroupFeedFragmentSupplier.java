/*
 * Wraps one GroupFeedFragment and, when invoked, returns the result of one of its static helpers,
 * chosen by the type code. The helpers cover creating the presenter, navigating back, tracking,
 * the last-comment update and the unauthorised check.
 */
package uk.co.valroro.feature.post.ui.groupfeed;

import kotlin.jvm.functions.Function0;

public final class GroupFeedFragmentSupplier implements Function0 {
    /**
     * Codes 0 to 3 are matched, and any other value runs the unauthorised check.
     */
    public final int type;
    public final GroupFeedFragment fragment;

    public GroupFeedFragmentSupplier(GroupFeedFragment groupFeedFragment, int i) {
        this.type = i;
        this.fragment = groupFeedFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Nothing is cached, so each invoke calls the helper again. For code 0 that means a new
        // presenter call on every invoke.
        switch (this.type) {
            case 0:
                return GroupFeedFragment.createPresenter(this.fragment);
            case 1:
                return GroupFeedFragment.navigateBack(this.fragment);
            case 2:
                return GroupFeedFragment.tracking(this.fragment);
            case 3:
                return GroupFeedFragment.lastCommentUpdated(this.fragment);
            default:
                return GroupFeedFragment.isUnAuthorized(this.fragment);
        }
    }
}
