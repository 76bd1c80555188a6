/*
 * Holds three captured objects and a kind, and on each no-argument invoke call passes the three
 * objects, cast per case, to one of fourteen static targets and returns whatever that target
 * returns. The objects are stored as Object, so nothing checks at construction that they fit the
 * kind. A mismatch only surfaces as a ClassCastException when invoke runs, while null values pass
 * the casts and reach the target. Cases 7 to 12 each receive a String as the first object and call
 * a createXPagingSource factory on a search view-model class, but the order of their other two
 * values differs between cases.
 */
package uk.co.valroro.feature.message.ui.createchat;

import android.webkit.WebView;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.platform.UriHandler;
import androidx.paging.PagingConfig;
import androidx.paging.PagingDataAdapter;
import androidx.paging.compose.LazyPagingItems;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

import uk.co.valroro.compose.molecule.SheetState;
import uk.co.valroro.feature.group.domain.Group;
import uk.co.valroro.feature.hashtag.domain.HashtagFilter;
import uk.co.valroro.feature.paywall.domain.Paywall;
import uk.co.valroro.feature.paywall.ui.PaywallViewModel;
import uk.co.valroro.feature.post.domain.WallType;
import uk.co.valroro.feature.post.ui.accountfeed.AccountFeedScreenKt;
import uk.co.valroro.feature.post.ui.accountfeed.AccountFeedScreenState;
import uk.co.valroro.feature.post.ui.accountfeed.FriendFeedScreenKt;
import uk.co.valroro.feature.post.ui.accountfeed.MemberFieldsNavigation;
import uk.co.valroro.feature.post.ui.accountfeed.MemberFieldsRowKt;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedViewModelImpl;
import uk.co.valroro.feature.post.ui.home.LegacyHomeImplementation;
import uk.co.valroro.feature.post.ui.widgets.account.WidgetCustomField;
import uk.co.valroro.feature.search.data.GroupFilter;
import uk.co.valroro.feature.search.ui.SubSearchArticlesFragment;
import uk.co.valroro.feature.search.ui.SubSearchFoldersFragment;
import uk.co.valroro.feature.search.ui.SubSearchGroupsFragment;
import uk.co.valroro.feature.search.ui.SubSearchHashtagsFragment;
import uk.co.valroro.feature.search.ui.SubSearchMembersFragment;
import uk.co.valroro.feature.search.ui.SubSearchPostsFragment;
import uk.co.valroro.feature.webview.WebViewContainer;
import uk.co.valroro.feature.webview.WebViewContainer$setWebViewClient$1;

/** Shared no-argument callback; {@code kind} selects which target is invoked with the captured values. */
public final class CreateChatDeferredInvoker implements Function0<Object> {
    /**
     * Chooses the target: values 0 to 12 have their own case, and every other value falls through
     * to the WebView bridge in the default branch.
     */
    public final int kind;
    /**
     * The three slots are positional, and which type each one must hold depends entirely on kind,
     * as the casts in invoke show.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * kind comes last, after the three values whose types it determines.
     */
    public CreateChatDeferredInvoker(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CreateChatScreenModalKt.launchDismissEntry((CoroutineScope) this.first, (SheetState) this.second, (MutableState) this.third);
            case 1:
                return PaywallViewModel.launchPlanPurchase((PaywallViewModel) this.first, (Paywall.Plan) this.second, (WeakReference) this.third);
            case 2:
                // Both paging collections have the same type, so swapping the first two values
                // would still pass the casts but hand them to the target in the wrong roles.
                return AccountFeedScreenKt.refreshPagingItems((LazyPagingItems) this.first, (LazyPagingItems) this.second, (AccountFeedScreenState.Ready) this.third);
            case 3:
                return FriendFeedScreenKt.hideKeyboardAndSubmitEntry((SoftwareKeyboardController) this.first, (Function1) this.second, (MutableState) this.third);
            case 4:
                return MemberFieldsRowKt.openFieldDetail((WidgetCustomField) this.first, (UriHandler) this.second, (MemberFieldsNavigation) this.third);
            case 5:
                return GroupFeedViewModelImpl.createFeedPagingSourceFor((GroupFeedViewModelImpl) this.first, (Group) this.second, (WallType.Group) this.third);
            case 6:
                return LegacyHomeImplementation.bindAdapterAndInvoke((PagingDataAdapter) this.first, (LegacyHomeImplementation) this.second, (Function1) this.third);
            case 7:
                // In cases 7, 8, 11 and 12 the view model sits in the second slot and a
                // PagingConfig in the third.
                return SubSearchArticlesFragment.SubSearchArticlesViewModel.createArticlesPagingSource((String) this.first, (SubSearchArticlesFragment.SubSearchArticlesViewModel) this.second, (PagingConfig) this.third);
            case 8:
                return SubSearchFoldersFragment.SubSearchFoldersViewModel.createFoldersPagingSource((String) this.first, (SubSearchFoldersFragment.SubSearchFoldersViewModel) this.second, (PagingConfig) this.third);
            case 9:
                // Unlike cases 7, 8, 11 and 12, a GroupFilter occupies the second slot and the
                // view model comes third; case 10 uses the same layout with a HashtagFilter.
                return SubSearchGroupsFragment.SubSearchGroupsViewModel.createGroupsPagingSource((String) this.first, (GroupFilter) this.second, (SubSearchGroupsFragment.SubSearchGroupsViewModel) this.third);
            case 10:
                return SubSearchHashtagsFragment.SubSearchHashtagsViewModel.createHashtagsPagingSource((String) this.first, (HashtagFilter) this.second, (SubSearchHashtagsFragment.SubSearchHashtagsViewModel) this.third);
            case 11:
                return SubSearchMembersFragment.SubSearchMembersViewModel.createMembersPagingSource((String) this.first, (SubSearchMembersFragment.SubSearchMembersViewModel) this.second, (PagingConfig) this.third);
            case 12:
                return SubSearchPostsFragment.SubSearchPostsViewModel.createPostsPagingSource((String) this.first, (SubSearchPostsFragment.SubSearchPostsViewModel) this.second, (PagingConfig) this.third);
            default:
                // Any kind outside 0 to 12 lands here, so an out-of-range kind is not rejected but
                // handled as this case.
                return WebViewContainer$setWebViewClient$1.notifyPageFinishedBridge((WebViewContainer) this.first, (WebView) this.second, (String) this.third);
        }
    }
}
