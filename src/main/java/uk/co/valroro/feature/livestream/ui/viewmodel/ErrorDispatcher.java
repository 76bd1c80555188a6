/*
 * Maps a caseIndex to one of thirty static single-argument functions spread across the livestream,
 * course, lesson, member and filter screens, and exposes the chosen function as a Function1.
 * Unlike the other dispatchers in this package, it binds no receiver. Each branch casts the
 * argument and returns the target's result unchanged, so the return type depends on the index. The
 * only state is the final caseIndex, so one instance per index can be reused across calls.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel;

import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.livestream.data.LiveStreamState;
import uk.co.valroro.feature.livestream.domain.Broadcast;
import uk.co.valroro.feature.lms.domain.Course;
import uk.co.valroro.feature.lms.domain.CourseType;
import uk.co.valroro.feature.lms.ui.course.CourseDetailsPageFragment;
import uk.co.valroro.feature.lms.ui.course.CourseDetailsViewModel;
import uk.co.valroro.feature.lms.ui.courses.CourseListFragment;
import uk.co.valroro.feature.lms.ui.courses.CourseListViewModel;
import uk.co.valroro.feature.lms.ui.courses.CourseTabListAdapter;
import uk.co.valroro.feature.lms.ui.lesson.LessonDetailsViewModel;
import uk.co.valroro.feature.lms.ui.members.MembersListFragment;
import uk.co.valroro.feature.member.ui.blocked.BlockedMembersScreenKt;
import uk.co.valroro.feature.member.ui.filter.FiltersActivityVM;
import uk.co.valroro.feature.member.ui.filter.MultiSelectOptionView;
import uk.co.valroro.feature.member.ui.follower.FriendsPagerActivityVM;
import uk.co.valroro.feature.purchase.domain.PurchasedItem;
import uk.co.valroro.lib.pagination.databinding.PaginationListEmptyBinding;
import uk.co.valroro.lib.recyclerview.DividerSpecs;

public final class ErrorDispatcher implements Function1 {
    /**
     * Set at construction and never changed. It alone decides which branch runs.
     */
    public final int caseIndex;


    public ErrorDispatcher(int caseIndex) {
        super();
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object p) {
        // Branches group by owner: 0–3 call AudienceStream, 4 HostStream, 5–8
        // LivestreamChatSession, 9–14 PubNubInterop and its Session, 15–22 the lms screens, and 23
        // onward the member screens. Any index above 28, or any negative one, lands in the default
        // and calls onFriendsError, so a wrong index does not throw; it runs that handler instead.
        switch (caseIndex) {
            case 0:
                return AudienceStream.errorToObservable((Throwable) p);

            case 1:
                return AudienceStream.logStatusFailure((Throwable) p);

            case 2:
                return AudienceStream.onBroadcast((Broadcast) p);

            case 3:
                return AudienceStream.streamIdMaybe((LiveStreamState) p);

            case 4:
                return HostStream.onHostError((Throwable) p);

            case 5:
                return LivestreamChatSession.onControlChannelError((Throwable) p);

            case 6:
                return LivestreamChatSession.onCreationFailure((Throwable) p);

            case 7:
                // Index 7 is the only branch whose argument is a Disposable rather than data or an
                // error. It passes that handle to onHeartbeatStarted.
                return LivestreamChatSession.onHeartbeatStarted((Disposable) p);

            case 8:
                return LivestreamChatSession.onHeartbeatError((Throwable) p);

            case 9:
                return PubNubInterop.handleSubscribeError((Throwable) p);

            case 10:
                return PubNubInterop.Session.handleDelayedBeginError((Throwable) p);

            case 11:
                return PubNubInterop.Session.handleFinishError((Throwable) p);

            case 12:
                return PubNubInterop.Session.handleHeartbeatError((Throwable) p);

            case 13:
                return PubNubInterop.Session.handleHeartbeatPublishError((Throwable) p);

            case 14:
                return PubNubInterop.Session.onFinishError((Throwable) p);

            case 15:
                // Indices 15 and 20 both take a PaginationListEmptyBinding but send it to
                // different owners, so swapping them changes which screen's empty view gets
                // filled.
                return CourseDetailsPageFragment.Presenter.fillEmptyView((PaginationListEmptyBinding) p);

            case 16:
                return CourseDetailsViewModel.onPurchasedItem((PurchasedItem) p);

            case 17:
                return CourseListFragment.Presenter.onCourseTypeSelected((CourseType) p);

            case 18:
                return CourseListFragment.Presenter.onCourseSelected((Course) p);

            case 19:
                return CourseListViewModel.onMetaError((Throwable) p);

            case 20:
                return CourseTabListAdapter.ViewHolder.fillEmptyView((PaginationListEmptyBinding) p);

            case 21:
                return LessonDetailsViewModel.bridgeMarkCurrentError((Throwable) p);

            case 22:
                return MembersListFragment.Presenter.configureDivider((DividerSpecs) p);

            case 23:
                return BlockedMembersScreenKt.onMessageIgnored((String) p);

            case 24:
                return FiltersActivityVM.onLoadError((Throwable) p);

            case 25:
                // The cast checks only that the argument is a List, not the type of its elements.
                return MultiSelectOptionView.ignoreSelection((List) p);

            case 26:
                return FriendsPagerActivityVM.onAccountError((Throwable) p);

            case 27:
                return FriendsPagerActivityVM.onFollowedError((Throwable) p);

            case 28:
                return FriendsPagerActivityVM.onFollowingsError((Throwable) p);

            default:
                return FriendsPagerActivityVM.onFriendsError((Throwable) p);

        }
    }
}
