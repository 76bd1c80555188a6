/*
 * Routes one incoming value to a group-feed presenter, screen or view-model helper, chosen by a
 * type code and given two captured objects. It handles the leave-group dialog result, paging data
 * submission, load-state changes, refresh events, lifecycle observation and group-wall loading.
 * The incoming value's type depends on the code: DialogInterface, PagingData, CombinedLoadStates,
 * OnRefresh, DisposableEffectScope or WallType.
 */
package uk.co.valroro.feature.post.ui.groupfeed;

import android.content.DialogInterface;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.paging.CombinedLoadStates;
import androidx.paging.PagingData;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.group.domain.Group;
import uk.co.valroro.feature.post.domain.WallType;
import uk.co.valroro.feature.post.ui.wallfeed.InAppEventViewModel;

public final class GroupFeedEventHandler implements Function1 {
    public final int type;
    /**
     * The role of this slot depends on the code: the header adapter, paging adapter, RecyclerView,
     * lifecycle owner or view model.
     */
    public final Object target;
    /**
     * The presenter for codes 0 to 2. For code 3 it is the paging adapter, for 4 the view model
     * and for the default branch the Group.
     */
    public final Object receiver;

    /**
     * Stores the objects in target-then-receiver order as given.
     */
    public GroupFeedEventHandler(int i, Object obj, Object obj2) {
        this.type = i;
        this.target = obj;
        this.receiver = obj2;
    }

    /**
     * Places the presenter in receiver and the other object in target, so it fits the branches
     * that cast receiver to GroupFeedPresenter.
     */
    public GroupFeedEventHandler(GroupFeedPresenter groupFeedPresenter, Object obj, int i) {
        this.type = i;
        this.receiver = groupFeedPresenter;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Codes 0 to 4 are explicit. Every other value observes the group wall, which needs a
        // GroupFeedViewModelImpl target, a Group receiver and a WallType argument.
        switch (this.type) {
            case 0:
                return GroupFeedPresenter.onLeaveGroupConfirmed((GroupFeedHeaderAdapter) this.target, (GroupFeedPresenter) this.receiver, (DialogInterface) obj);
            case 1:
                return GroupFeedPresenter.submitPagingData((GroupFeedPresenter) this.receiver, (GroupFeedPagingDataAdapter) this.target, (PagingData) obj);
            case 2:
                return GroupFeedPresenter.onLoadStates((GroupFeedPresenter) this.receiver, (RecyclerView) this.target, (CombinedLoadStates) obj);
            case 3:
                return GroupFeedPresenter.onRefreshEvent((RecyclerView) this.target, (GroupFeedPagingDataAdapter) this.receiver, (InAppEventViewModel.OnRefresh) obj);
            case 4:
                return GroupFeedScreenKt.observeLifecycle((LifecycleOwner) this.target, (GroupFeedViewModel) this.receiver, (DisposableEffectScope) obj);
            default:
                GroupFeedViewModelImpl viewModel = (GroupFeedViewModelImpl) this.target;
                return GroupFeedViewModelImpl.observeGroupWall((Group) this.receiver, viewModel, (WallType) obj);
        }
    }
}
