/*
 * Defers one of many four-value operations until a single further value arrives, working as a
 * Kotlin one-argument function. Each instance stores a selector and four bound values. invoke
 * switches on the selector, casts the bound values and the incoming value to the types that case
 * needs, forwards all five to a static helper and returns its result. The incoming value is always
 * passed last, while the order of the bound values is fixed per case. Type mismatches surface as
 * ClassCastException only when invoke runs, and exceptions from helpers propagate to the caller.
 */
package app.dispatch2;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.media3.session.MediaBrowser;
import androidx.paging.compose.LazyPagingItems;
import androidx.recyclerview.widget.RecyclerView;

import com.pubnub.api.PubNub;
import com.pubnub.internal.endpoints.files.SendFileEndpoint;
import com.pubnub.internal.endpoints.files.UploadFileEndpoint;
import com.pubnub.internal.models.server.files.FileUploadRequestDetails;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Result;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import uk.co.valroro.compose.atom.DateInputFormat;
import uk.co.valroro.feature.account.ui.common.FormFields;
import uk.co.valroro.feature.account.ui.deleteaccount.DeletePageDialogs;
import uk.co.valroro.feature.account.ui.onboarding.CustomFieldScope;
import uk.co.valroro.feature.bookmark.data.BookmarkListDto;
import uk.co.valroro.feature.bookmark.data.NetworkGetBookmarks;
import uk.co.valroro.feature.configuration.domain.Configuration;
import uk.co.valroro.feature.configuration.domain.Startup;
import uk.co.valroro.feature.folder.data.ArchiveRepositoryV3;
import uk.co.valroro.feature.folder.data.FolderDtoV3;
import uk.co.valroro.feature.folder.data.FolderItemV3;
import uk.co.valroro.feature.folder.data.GetFolderMediaItems;
import uk.co.valroro.feature.folder.domain.Folder;
import uk.co.valroro.feature.folder.ui.main.FolderFeedPresenter;
import uk.co.valroro.feature.folder.ui.main.UiFolderEntityAdapter;
import uk.co.valroro.feature.folder.ui.player.MediaBrowserController;
import uk.co.valroro.feature.licenses.ui.DependenciesAdapter;
import uk.co.valroro.feature.licenses.ui.DisclosureAdapter;
import uk.co.valroro.feature.licenses.ui.LicensesListFragment;
import uk.co.valroro.feature.livestream.ui.LiveStreamNavigation;
import uk.co.valroro.feature.member.ui.blocked.BlockedMembersScreenKt;
import uk.co.valroro.feature.message.ui.createchat.CreateChatScreenModalKt;
import uk.co.valroro.feature.message.ui.createchat.UsersChangeList;
import uk.co.valroro.feature.paywall.data.GetPaywallNetwork;
import uk.co.valroro.feature.paywall.data.OwnedProductsDto;
import uk.co.valroro.feature.paywall.data.PaywallDto;
import uk.co.valroro.feature.paywall.domain.Paywall;
import uk.co.valroro.feature.post.data.PostDto;
import uk.co.valroro.feature.post.domain.PostsRepository;
import uk.co.valroro.feature.post.ui.accountfeed.FriendFeedScreenKt;
import uk.co.valroro.feature.post.ui.accountfeed.FriendFeedScreenState;
import uk.co.valroro.feature.post.ui.accountfeed.NavEvents;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedNavEvents;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedPresenter;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedScreenKt;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedViewModel;
import uk.co.valroro.feature.post.ui.hashtagfeed.LegacyHashtagFeedImplementation;
import uk.co.valroro.feature.post.ui.scheduledfeed.LegacyScheduledFeedViewKt;
import uk.co.valroro.feature.post.ui.scheduledfeed.ScheduledFeedViewModel;
import uk.co.valroro.feature.post.ui.wallfeed.FeedLoadStateFactories;
import uk.co.valroro.feature.post.ui.wallfeed.FollowUnfollowButton;
import uk.co.valroro.feature.post.ui.wallfeed.WallWidgetEventHandler;
import uk.co.valroro.feature.search.data.NetworkSearchFolders;
import uk.co.valroro.feature.search.data.SearchFoldersDto;
import uk.co.valroro.lib.billingclient.BillingClientRx;
import uk.co.valroro.lib.dialog.MessageDialogBuilder;
import uk.co.valroro.lib.dialog.ReportDialog;
import uk.co.valroro.lib.dialog.ThemedDialog;
import uk.co.valroro.lib.pagination.LayoutFactories;
import uk.co.valroro.lib.pubnub.PubNubClientImpl;
import uk.co.valroro.lib.pubnub.PubNubClientImpl$subscribeToChannel$1$callback$1;
import uk.co.valroro.ui.Snackbars;

// One-argument function that dispatches to one of several lambda bodies chosen by the selector
public final class SwitchInvokeFunction implements Function1 {
    /**
     * Values 0 to 24 select a named case. Every other value, including the 25 set by the dedicated
     * constructor, reaches the default case.
     */
    public final int selector; // dispatched lambda switch case ID
    /**
     * Each case casts and passes all four bound fields, so every field must hold a value of the
     * type its case expects.
     */
    public final Object bound1; // dispatched lambda capturing variables
    public final Object bound2; // dispatched lambda capturing variables
    public final Object bound3; // dispatched lambda capturing variables
    public final Object bound4; // dispatched lambda capturing variables

    /**
     * Fixes the selector at 25 for the case that receives a Disposable. It stores the callback in
     * bound2 and the list in bound3, the reverse of its parameter order, because the default case
     * reads them back from those fields in that arrangement. Swapping them would make the casts
     * fail when invoke runs.
     */
    public SwitchInvokeFunction(PubNub pubNub, ArrayList arrayList, List list, PubNubClientImpl$subscribeToChannel$1$callback$1 callback) {
        // 25 has no case label of its own and works only because default catches every unmatched
        // selector.
        this.selector = 25;
        this.bound1 = pubNub;
        this.bound3 = list;
        this.bound2 = callback;
        this.bound4 = arrayList;
    }

    /**
     * General constructor. The caller must pick a selector and bound values whose runtime types
     * match the casts in that case, since nothing is checked here.
     */
    public SwitchInvokeFunction(Object bound1, Object bound2, Object bound3, Object bound4, int selector) {
        this.selector = selector;
        this.bound1 = bound1;
        this.bound2 = bound2;
        this.bound3 = bound3;
        this.bound4 = bound4;
    }

    // dispatched lambda instance method switch implementation
    @Override
    public final Object invoke(Object t) {
        // Each case returns directly, so selectors never fall through.
        switch(selector) {
            case 0:
                return NetworkGetBookmarks.toBookmarks((NetworkGetBookmarks) bound1, (BookmarkListDto) bound2, (List) bound3, (Configuration) bound4, (Paywall) t);
            case 1:
                // The incoming upload request details are the only value supplied at call time.
                // The reference, factory, endpoint and byte array are bound when the function is
                // built.
                return SendFileEndpoint.a((AtomicReference) bound1, (UploadFileEndpoint.Factory) bound2, (SendFileEndpoint) bound3, (byte[]) bound4, (FileUploadRequestDetails) t);
            case 2:
                return FormFields.onFocusChanged((PaddingValues) bound1, (CoroutineScope) bound2, (MutableState) bound3, (ScrollState) bound4, (FocusState) t);
            case 3:
                // Cases 3, 12 and 21 all take a MessageDialogBuilder as the incoming value and
                // pass it last, after four values bound in advance whose kinds differ per case.
                return DeletePageDialogs.configureDialog((String) bound1, (Fragment) bound2, (DeletePageDialogs) bound3, (Function0) bound4, (MessageDialogBuilder) t);
            case 4:
                // The incoming value is a boxed Long; a null passes the cast and reaches the
                // helper unchanged.
                return CustomFieldScope.onDateSelected((MutableState) bound1, (Function1) bound2, (DateInputFormat) bound3, (MutableState) bound4, (Long) t);
            case 5:
                // Cases 5 through 8 share input kinds such as Paywall, OwnedProductsDto and
                // Configuration.Navigation, but the incoming value differs. It is a collection
                // item here, OwnedProductsDto in 6, Navigation in 7 and a root DTO in 8, and the
                // rest are bound in advance.
                return ArchiveRepositoryV3.mapCollection((ArchiveRepositoryV3) bound1, (Paywall) bound2, (OwnedProductsDto) bound3, (Configuration.Navigation) bound4, (FolderItemV3.Collection) t);
            case 6:
                return ArchiveRepositoryV3.mapRootWithOwnedProducts((FolderDtoV3.Root) bound1, (ArchiveRepositoryV3) bound2, (Paywall) bound3, (Configuration.Navigation) bound4, (OwnedProductsDto) t);
            case 7:
                return ArchiveRepositoryV3.mapRootWithNavigation((Single) bound1, (ArchiveRepositoryV3) bound2, (Paywall) bound3, (OwnedProductsDto) bound4, (Configuration.Navigation) t);
            case 8:
                return GetFolderMediaItems.mapMediaItems((GetFolderMediaItems) bound1, (String) bound2, (Paywall) bound3, (OwnedProductsDto) bound4, (FolderDtoV3.Root) t);
            case 9:
                return FolderFeedPresenter.onFolderLoaded((Function1) bound1, (UiFolderEntityAdapter) bound2, (FolderFeedPresenter) bound3, (LayoutFactories) bound4, (Folder) t);
            case 10:
                return MediaBrowserController.onBrowserReady((MediaBrowserController) bound1, (String) bound2, (Bundle) bound3, (String) bound4, (MediaBrowser) t);
            case 11:
                // The helper's value is not returned. This case returns Unit.INSTANCE instead, so
                // invoke still yields a non-null result.
                LicensesListFragment.onLicensesLoaded((DisclosureAdapter) bound1, (LicensesListFragment) bound2, (DependenciesAdapter) bound3, (Snackbars) bound4, (Result) t);
                return kotlin.Unit.INSTANCE;
            case 12:
                return LiveStreamNavigation.configureDialog((Resources) bound1, (LiveStreamNavigation) bound2, (String) bound3, (String) bound4, (MessageDialogBuilder) t);
            case 13:
                // Cases 13, 14, 18 and 20 receive a LazyListScope as the incoming value, with
                // state and callbacks bound ahead of time.
                return BlockedMembersScreenKt.blockedMembersList((State) bound1, (Function1) bound2, (MutableState) bound3, (BoxWithConstraintsScope) bound4, (LazyListScope) t);
            case 14:
                return CreateChatScreenModalKt.usersList((UsersChangeList) bound1, (LazyPagingItems) bound2, (TextFieldValue) bound3, (Function1) bound4, (LazyListScope) t);
            case 15:
                // Cases 15 and 16 both bind the source first and a Startup last, and differ in the
                // second bound value and the helper called. Both take a raw List as the incoming
                // value, and the cast does not check its element type.
                return GetPaywallNetwork.mapPaywall((GetPaywallNetwork) bound1, (PaywallDto) bound2, (List) bound3, (Startup) bound4, (List) t);
            case 16:
                return GetPaywallNetwork.queryProducts((GetPaywallNetwork) bound1, (BillingClientRx) bound2, (PaywallDto) bound3, (Startup) bound4, (List) t);
            case 17:
                // The incoming PostDto is passed last, after a second PostDto held in bound3, so
                // the two must not be confused when building this function.
                return PostsRepository.mapPost((Single) bound1, (PostsRepository) bound2, (PostDto) bound3, (Paywall) bound4, (PostDto) t);
            case 18:
                return FriendFeedScreenKt.friendFeedList((FriendFeedScreenState.Ready) bound1, (FriendFeedScreenState) bound2, (NavEvents) bound3, (MutableState) bound4, (LazyListScope) t);
            case 19:
                return GroupFeedScreenKt.bindRecyclerView((GroupFeedPresenter) bound1, (MutableState) bound2, (MutableState) bound3, (Function2) bound4, (RecyclerView) t);
            case 20:
                return GroupFeedScreenKt.groupFeedList((Function1) bound1, (State) bound2, (GroupFeedViewModel) bound3, (GroupFeedNavEvents) bound4, (LazyListScope) t);
            case 21:
                return LegacyHashtagFeedImplementation.configureUnfollowDialog((LegacyHashtagFeedImplementation) bound1, (FollowUnfollowButton) bound2, (MenuItem) bound3, (String) bound4, (MessageDialogBuilder) t);
            case 22:
                return LegacyScheduledFeedViewKt.createView((WallWidgetEventHandler) bound1, (FeedLoadStateFactories) bound2, (ScheduledFeedViewModel) bound3, (LifecycleOwner) bound4, (Context) t);
            case 23:
                return NetworkSearchFolders.mapSearchFolders((SearchFoldersDto) bound1, (NetworkSearchFolders) bound2, (Paywall) bound3, (OwnedProductsDto) bound4, (Configuration.Navigation) t);
            case 24:
                return ReportDialog.createContent((CharSequence) bound1, (String) bound2, (ThemedDialog.Builder) bound3, (Function2) bound4, (ViewGroup) t);
            default:
                // Reads bound3 before bound2 because the dedicated constructor put the list in
                // bound3 and the callback in bound2. Any instance built with the general
                // constructor and an unlisted selector also lands here and must follow that
                // layout.
                return PubNubClientImpl.onSubscriptionDisposed((PubNub) bound1, (List) bound3, (PubNubClientImpl$subscribeToChannel$1$callback$1) bound2, (ArrayList) bound4, (Disposable) t);
        }
    }
}
