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

/**
 * One class serves four interfaces, each reading only its own kinds. A kind built for apply must
 * not be called through test or onRefresh. There it falls to that method's default and casts
 * target to a different type.
 */
public final class MemberListCallbacks implements Function, SearchView.OnCloseListener, SwipeRefreshLayout.OnRefreshListener, Predicate {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final Object target;

    public MemberListCallbacks(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                return FriendsAndFollowingsRepository.applyPairBridge((FriendsPageMapper) obj2, obj);
            case 3:
                return MembersDirectoryVM.mapList((MultiDispatchFunction1) obj2, obj);
            case 4:
                return MembersDirectoryVM.invokeCompletableAction((MembersDirectoryVMResultHandler) obj2, obj);
            case 6:
                return GroupInfoViewModel.loadGroupInfo((GroupInfoRequest) obj2, obj);
            case 7:
                return GroupInfoViewModel.loadGroupAdmins((GroupInfoRequest) obj2, obj);
            case 8:
                return GroupInfoViewModel.loadGroupMembers((GroupInfoRequest) obj2, obj);
            case 11:
                return AtMentionWatcherImpl.invokeStringMapper((CallbackDispatcher) obj2, obj);
            case 13:
                return AtMentionWatcherImpl.invokeWatcherMapper((AtMentionWatcherLambda) obj2, obj);
            case 16:
                return AtMentionWatcherImpl.invokeUnitFunctionFour((CallbackDispatcher) obj2, obj);
            case 17:
                return AtMentionWatcherImpl.invokeResultMapper((CallbackDispatcher) obj2, obj);
            case 18:
                return AtMentionWatcherImpl.invokeUnitFunctionThree((CallbackDispatcher) obj2, obj);
            case 20:
                return AtMentionWatcherImpl.invokeDispatcherMapper((CallbackDispatcher) obj2, obj);
            case 21:
                return AtMentionWatcherImpl.invokeListMapper((AtMentionWatcherLambda) obj2, obj);
            case 23:
                return AtMentionWatcherImpl.invokeStringMapperOne((CallbackDispatcher) obj2, obj);
            case 26:
                return AtMentionWatcherImpl.invokeSingleMapper((CallbackDispatcher) obj2, obj);
            case 27:
                return AtMentionWatcherImpl.invokePlayerMapper((PlayerMentionTarget) obj2, obj);
            default:
                return MultiAutoCompleteTextViewExtKt.applyRequestCallback((ActivityRequestCallback) obj2, obj);
        }
    }

    @Override
    public final boolean onClose() {
        return MembersDirectoryFragment.onSearchItemCollapsed((MenuItem) this.target);
    }

    @Override
    public final void onRefresh() {
        // Kind 2 refreshes the directory and kind 5 refreshes the friends list. Any other kind
        // casts target to MembersFragment.
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 2:
                MembersDirectoryFragment.refreshDirectory((MembersDirectoryFragment) obj);
                return;
            case 5:
                FriendsListFragment.refreshFriends((FriendsListFragment) obj);
                return;
            default:
                MembersFragment.refreshMembers((MembersFragment) obj);
                return;
        }
    }

    @Override
    public final boolean test(Object obj) {
        // Default handles every unlisted kind and casts target to CallbackDispatcher. A target of
        // another type fails at that cast.
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 10:
                return AtMentionWatcherImpl.invokeBooleanFilterEleven((AtMentionWatcherLambda) obj2, obj);
            case 12:
                return AtMentionWatcherImpl.invokeBooleanFilterSix((CallbackDispatcher) obj2, obj);
            case 14:
                return AtMentionWatcherImpl.invokeHashtagPredicate((AtMentionWatcherLambda) obj2, obj);
            case 15:
                return AtMentionWatcherImpl.invokeHashtagFilter((AtMentionWatcherLambda) obj2, obj);
            case 19:
                return AtMentionWatcherImpl.invokeBooleanFilterEight((CallbackDispatcher) obj2, obj);
            case 22:
                return AtMentionWatcherImpl.invokeTokenPredicate((AtMentionWatcherLambda) obj2, obj);
            case 24:
                return AtMentionWatcherImpl.invokeBooleanFilterSeven((CallbackDispatcher) obj2, obj);
            case 25:
                return AtMentionWatcherImpl.invokeBooleanFilterTen((CallbackDispatcher) obj2, obj);
            default:
                return MultiAutoCompleteTextViewExtKt.matchesGroupFilter((CallbackDispatcher) obj2, obj);
        }
    }
}
