/*
 * Serves as one callback type for four interfaces: an RxJava Function, a SearchView close
 * listener, a SwipeRefreshLayout refresh listener and an RxJava Predicate. The kind fixed at
 * construction picks both the static method to call and the type that target is cast to. Each
 * interface method switches over its own set of kinds. An instance therefore behaves as intended
 * only through the interface its kind belongs to; any other method runs that method's default
 * branch with a cast that may throw ClassCastException.
 */
package uk.co.valroro.feature.member.data;

import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import uk.co.valroro.feature.account.ui.onboarding.MultiDispatchFunction1;
import uk.co.valroro.feature.folder.ui.player.PlayerMentionTarget;
import uk.co.valroro.feature.member.ui.blocked.ActivityRequestCallback;
import uk.co.valroro.feature.member.ui.directory.MembersDirectoryFragment;
import uk.co.valroro.feature.member.ui.directory.MembersDirectoryVM;
import uk.co.valroro.feature.member.ui.directory.MembersDirectoryVMResultHandler;
import uk.co.valroro.feature.member.ui.follower.FriendsListFragment;
import uk.co.valroro.feature.member.ui.groupInfo.CallbackDispatcher;
import uk.co.valroro.feature.member.ui.groupInfo.GroupInfoRequest;
import uk.co.valroro.feature.member.ui.groupInfo.GroupInfoViewModel;
import uk.co.valroro.feature.member.ui.list.MembersFragment;
import uk.co.valroro.feature.mention.ui.AtMentionWatcherImpl;
import uk.co.valroro.feature.mention.ui.AtMentionWatcherLambda;
import uk.co.valroro.feature.mention.ui.MultiAutoCompleteTextViewExtKt;

public final class MemberListCallbacks implements Function, SearchView.OnCloseListener, SwipeRefreshLayout.OnRefreshListener, Predicate {
    // Selects which lambda body this instance runs.
    public final int kind;
    /**
     * Held as Object and cast in each branch. Its real type must match what the kind's branch
     * expects, for example a GroupInfoRequest for kinds 6, 7 and 8.
     */
    public final Object target;

    public MemberListCallbacks(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return FriendsAndFollowingsRepository.applyPairBridge((FriendsPageMapper) this.target, obj);
            case 3:
                return MembersDirectoryVM.mapList((MultiDispatchFunction1) this.target, obj);
            case 4:
                return MembersDirectoryVM.invokeCompletableAction((MembersDirectoryVMResultHandler) this.target, obj);
            // Kinds 6, 7 and 8 share a GroupInfoRequest target and differ only in which
            // GroupInfoViewModel loader they call.
            case 6:
                return GroupInfoViewModel.loadGroupInfo((GroupInfoRequest) this.target, obj);
            case 7:
                return GroupInfoViewModel.loadGroupAdmins((GroupInfoRequest) this.target, obj);
            case 8:
                return GroupInfoViewModel.loadGroupMembers((GroupInfoRequest) this.target, obj);
            // From kind 11 upward, every listed apply branch calls AtMentionWatcherImpl. The
            // target is a CallbackDispatcher or an AtMentionWatcherLambda depending on the kind,
            // or a PlayerMentionTarget for kind 27.
            case 11:
                return AtMentionWatcherImpl.invokeStringMapper((CallbackDispatcher) this.target, obj);
            case 13:
                return AtMentionWatcherImpl.invokeWatcherMapper((AtMentionWatcherLambda) this.target, obj);
            case 16:
                return AtMentionWatcherImpl.invokeUnitFunctionFour((CallbackDispatcher) this.target, obj);
            case 17:
                return AtMentionWatcherImpl.invokeResultMapper((CallbackDispatcher) this.target, obj);
            case 18:
                return AtMentionWatcherImpl.invokeUnitFunctionThree((CallbackDispatcher) this.target, obj);
            case 20:
                return AtMentionWatcherImpl.invokeDispatcherMapper((CallbackDispatcher) this.target, obj);
            case 21:
                return AtMentionWatcherImpl.invokeListMapper((AtMentionWatcherLambda) this.target, obj);
            case 23:
                return AtMentionWatcherImpl.invokeStringMapperOne((CallbackDispatcher) this.target, obj);
            case 26:
                return AtMentionWatcherImpl.invokeSingleMapper((CallbackDispatcher) this.target, obj);
            case 27:
                return AtMentionWatcherImpl.invokePlayerMapper((PlayerMentionTarget) this.target, obj);
            default:
                return MultiAutoCompleteTextViewExtKt.applyRequestCallback((ActivityRequestCallback) this.target, obj);
        }
    }

    @Override
    public final boolean onClose() {
        return MembersDirectoryFragment.onSearchItemCollapsed((MenuItem) this.target);
    }

    @Override
    public final void onRefresh() {
        switch (this.kind) {
            case 2:
                MembersDirectoryFragment.refreshDirectory((MembersDirectoryFragment) this.target);
                return;
            case 5:
                FriendsListFragment.refreshFriends((FriendsListFragment) this.target);
                return;
            default:
                MembersFragment.refreshMembers((MembersFragment) this.target);
                return;
        }
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 10:
                return AtMentionWatcherImpl.invokeBooleanFilterEleven((AtMentionWatcherLambda) this.target, obj);
            case 12:
                return AtMentionWatcherImpl.invokeBooleanFilterSix((CallbackDispatcher) this.target, obj);
            case 14:
                return AtMentionWatcherImpl.invokeHashtagPredicate((AtMentionWatcherLambda) this.target, obj);
            case 15:
                return AtMentionWatcherImpl.invokeHashtagFilter((AtMentionWatcherLambda) this.target, obj);
            case 19:
                return AtMentionWatcherImpl.invokeBooleanFilterEight((CallbackDispatcher) this.target, obj);
            case 22:
                return AtMentionWatcherImpl.invokeTokenPredicate((AtMentionWatcherLambda) this.target, obj);
            case 24:
                return AtMentionWatcherImpl.invokeBooleanFilterSeven((CallbackDispatcher) this.target, obj);
            case 25:
                return AtMentionWatcherImpl.invokeBooleanFilterTen((CallbackDispatcher) this.target, obj);
            default:
                return MultiAutoCompleteTextViewExtKt.matchesGroupFilter((CallbackDispatcher) this.target, obj);
        }
    }
}
