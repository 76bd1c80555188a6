/*
 * Forwards one incoming value to a GroupFeedPresenter helper chosen by the type code. The helpers
 * cover post clicks, cancel-join, leave and join requests, the load-state adapter factory, the
 * members card and the request-membership widget. Only the presenter is captured, and the argument
 * type changes with the code.
 */
package uk.co.valroro.feature.post.ui.groupfeed;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.post.ui.widgets.wall.group.request.GroupRequestMembershipWallWidget;
import uk.co.valroro.feature.post.ui.widgets.wall.members.MembersCardWidget;
import uk.co.valroro.lib.pagination.LoadStateAdapterFactory;

public final class GroupFeedPresenterHandler implements Function1 {
    public final int type;
    /**
     * The only captured object, passed first to every helper.
     */
    public final GroupFeedPresenter presenter;

    public GroupFeedPresenterHandler(GroupFeedPresenter groupFeedPresenter, int i) {
        this.type = i;
        this.presenter = groupFeedPresenter;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Codes 0 to 5 are explicit. Any other value, such as 6 or -1, is treated as a join-group
        // request and cast to OnJoinGroupRequest.
        switch (this.type) {
            case 0:
                return GroupFeedPresenter.onPostClicked(this.presenter, (String) obj);
            case 1:
                return GroupFeedPresenter.onCancelJoinGroupRequest$lambda$8$lambda$7(this.presenter, (GroupFeedViewModelImpl.OnCancelJoinGroupRequest) obj);
            case 2:
                return GroupFeedPresenter.onLeaveGroupRequest$lambda$10$lambda$9(this.presenter, (GroupFeedViewModelImpl.OnLeaveGroupRequest) obj);
            case 3:
                return GroupFeedPresenter.buildOnTopAdapter$lambda$22(this.presenter, (LoadStateAdapterFactory) obj);
            case 4:
                return GroupFeedPresenter.bindMembersCard$lambda$0(this.presenter, (MembersCardWidget) obj);
            case 5:
                return GroupFeedPresenter.bindRequestMembership$lambda$1(this.presenter, (GroupRequestMembershipWallWidget) obj);
            default:
                return GroupFeedPresenter.onJoinGroupRequest$lambda$5$lambda$4(this.presenter, (GroupFeedViewModelImpl.OnJoinGroupRequest) obj);
        }
    }
}
