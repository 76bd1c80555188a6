/*
 * Bundles thirty one-argument callbacks from the music, paywall, post feed, account feed and
 * reveal-animation code into one Function1, so a call site can capture two values and later pass a
 * single argument. invoke() uses index to choose a static target, casts first and second to that
 * target's captured types and the incoming argument to its parameter type, then returns whatever
 * the target returns. The three fields are set once in the constructor and never reassigned, so a
 * given instance always routes to the same target.
 */
package uk.co.valroro.feature.music.data;

import android.text.Spanned;
import android.view.View;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.paging.PagingData;
import androidx.paging.compose.LazyPagingItems;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.single.SingleMap;

import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.Pair;
import kotlin.Result;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.compose.runtime.Action1;
import uk.co.valroro.feature.account.domain.Account;
import uk.co.valroro.feature.account.domain.Badge;
import uk.co.valroro.feature.account.domain.Friend;
import uk.co.valroro.feature.configuration.domain.Configuration;
import uk.co.valroro.feature.music.ui.MusicProviderManager;
import uk.co.valroro.feature.paywall.data.GetPaywallNetwork;
import uk.co.valroro.feature.paywall.domain.Paywall;
import uk.co.valroro.feature.paywall.ui.PaywallContainer;
import uk.co.valroro.feature.paywall.ui.PaywallFragment;
import uk.co.valroro.feature.paywall.ui.PaywallViewModel;
import uk.co.valroro.feature.post.data.PostResponseDto;
import uk.co.valroro.feature.post.data.PostsResponseDto;
import uk.co.valroro.feature.post.domain.GetPosts;
import uk.co.valroro.feature.post.domain.PostsRepository;
import uk.co.valroro.feature.post.domain.PostsRepositoryV2Impl;
import uk.co.valroro.feature.post.domain.Report;
import uk.co.valroro.feature.post.ui.accountfeed.AccountFeedScreenKt;
import uk.co.valroro.feature.post.ui.accountfeed.AccountFeedScreenState;
import uk.co.valroro.feature.post.ui.accountfeed.AccountFeedViewModel;
import uk.co.valroro.feature.post.ui.accountfeed.BadgeDialogKt;
import uk.co.valroro.feature.post.ui.accountfeed.FriendFeedScreenKt;
import uk.co.valroro.feature.post.ui.accountfeed.FriendFeedScreenViewModel;
import uk.co.valroro.feature.post.ui.accountfeed.FriendFeedViewModel;
import uk.co.valroro.feature.post.ui.accountfeed.LegacyAccountFeedImplementation;
import uk.co.valroro.feature.post.ui.accountfeed.LegacyFriendFeedImplementation;
import uk.co.valroro.feature.post.ui.accountfeed.MemberFieldsRowKt;
import uk.co.valroro.feature.post.ui.adapter.PostPagingDataAdapter;
import uk.co.valroro.feature.post.ui.addpost.CircularReveal;
import uk.co.valroro.feature.post.ui.addpost.CircularReveal$onViewCreated$1;
import uk.co.valroro.feature.post.ui.feed.FeedCardNavigation;
import uk.co.valroro.feature.post.ui.feed.FeedItem;
import uk.co.valroro.feature.purchase.domain.PurchasedItem;
import uk.co.valroro.feature.upload.domain.UploadFileStatus;
import uk.co.valroro.lib.billingclient.BillingClientRx;
import uk.co.valroro.lib.dialog.MessageDialogBuilder;
import uk.co.valroro.lib.dialog.ThemedDialog;

// Shared lambda holder: the index picks which two-capture function is invoked.
public final class SwitchFunction implements Function1 {
  /**
   * Selects the target in invoke(): 0 to 28 each map to one case, and any other value, including
   * 29, negatives or larger numbers, goes to the CircularReveal default.
   */
  public final int index;
  /**
   * First captured value; its expected type depends on index, for example a
   * MusicAlbumTracksManager for 0 but a PostsResponseDto for 8, and a mismatch shows up as a
   * ClassCastException only when invoke() runs.
   */
  public final Object first;
  /**
   * Second captured value, cast the same way as first; nothing is checked at construction.
   */
  public final Object second;

  /**
   * Takes the index first, unlike MusicRepositoryMapper which takes it last; swapping first and
   * second is not caught here and only fails in invoke().
   */
  public SwitchFunction(int index, Object first, Object second) {
    this.index = index;
    this.first = first;
    this.second = second;
  }

  /**
   * For example, index 7 with first a GetPosts and second a PostsResponseDto turns invoke(paywall)
   * into GetPosts.mapPostsWithPaywall(first, second, paywall). A null argument passes through the
   * cast unchanged, so null handling is left to each target.
   */
  @Override
  public final Object invoke(Object obj) {
    switch (this.index) {
      case 0:
        // The tracks DTO arrives as the argument while the manager and the Paywall are captured.
        return MusicAlbumTracksManager.mapTracksResponse((MusicAlbumTracksManager) this.first, (Paywall) this.second, (MusicTracksDto) obj);
      case 1:
        return MusicProviderManager.handleMusicProvider((MusicProviderManager) this.first, (Function1) this.second, (MusicProvider) obj);
      case 2:
        return GetPaywallNetwork.loadProductDetailsSource((GetPaywallNetwork) this.first, (BillingClientRx) this.second, (Pair) obj);
      case 3:
        return PaywallFragment.handleContainerEvent((PaywallFragment) this.first, (FragmentManager) this.second, (PaywallContainer.Event) obj);
      case 4:
        // The captured order here is container then fragment, the reverse of case 3, so callers
        // must fill first and second to match each case rather than a fixed owner-first order.
        return PaywallFragment.onPaywallResult((PaywallContainer) this.first, (PaywallFragment) this.second, (Result) obj);
      case 5:
        return PaywallViewModel.onPlanPurchaseSubscribe((PaywallViewModel) this.first, (Paywall.Plan) this.second, (Disposable) obj);
      case 6:
        return PaywallViewModel.onItemPurchased((PaywallViewModel) this.first, (WeakReference) this.second, (PurchasedItem) obj);
      case 7:
        return GetPosts.mapPostsWithPaywall((GetPosts) this.first, (PostsResponseDto) this.second, (Paywall) obj);
      case 8:
        // Cases 8 and 9 capture the response DTO before the repository; only the Paywall comes in
        // at call time.
        return PostsRepository.bridgeBuildPage((PostsResponseDto) this.first, (PostsRepository) this.second, (Paywall) obj);
      case 9:
        return PostsRepository.bridgeSingleForResponse((PostResponseDto) this.first, (PostsRepository) this.second, (Paywall) obj);
      case 10:
        return PostsRepositoryV2Impl.buildPostForPaywall((PostsRepositoryV2Impl) this.first, (PostsResponseDto) this.second, (Paywall) obj);
      case 11:
        // The Long is captured as a boxed object and passed on as Long.
        return PostsRepositoryV2Impl.applyReportFollowUp((PostsRepositoryV2Impl) this.first, (Long) this.second, (Report) obj);
      case 12:
        // Here the Long is the call-time argument instead, while a SingleMap and the repository
        // are captured.
        return PostsRepositoryV2Impl.applyFlatMapUser((SingleMap) this.first, (PostsRepositoryV2Impl) this.second, (Long) obj);
      case 13:
        return AccountFeedScreenKt.openProfile((AccountFeedScreenState.Ready) this.first, (FeedCardNavigation) this.second, (String) obj);
      case 14:
        return AccountFeedScreenKt.buildFeedEvent((AccountFeedScreenState.Ready) this.first, (AccountFeedScreenState) this.second, (FeedItem.Data) obj);
      case 15:
        return AccountFeedScreenKt.buildFeedCardNavigation((LazyPagingItems) this.first, (AccountFeedScreenState.Ready) this.second, (FeedCardNavigation) obj);
      case 16:
        return AccountFeedViewModel.uploadAvatarForward((AccountFeedViewModel) this.first, (Account) this.second, (UploadFileStatus) obj);
      case 17:
        return AccountFeedViewModel.combineUserFieldsForward((Observable) this.first, (AccountFeedViewModel) this.second, (List) obj);
      case 18:
        return BadgeDialogKt.configureBadgeDialog((Fragment) this.first, (Badge) this.second, (ThemedDialog.Builder) obj);
      case 19:
        // Both captures are function objects, an Action1 and a Function0, and the String argument
        // is handed to the target alongside them.
        return FriendFeedScreenKt.submitReportReasonEntry((Action1) this.first, (Function0) this.second, (String) obj);
      case 20:
        return FriendFeedScreenKt.navigateToProfileIfOtherEntry((FriendFeedScreenViewModel) this.first, (FeedCardNavigation) this.second, (String) obj);
      case 21:
        return FriendFeedViewModel.applyHeaderBuilder((FriendFeedViewModel) this.first, (Friend) this.second, (Configuration) obj);
      case 22:
        return LegacyAccountFeedImplementation.onProfileSelected((LegacyAccountFeedImplementation) this.first, (String) this.second, (String) obj);
      case 23:
        return LegacyAccountFeedImplementation.onPostClicked((Account) this.first, (LegacyAccountFeedImplementation) this.second, (String) obj);
      case 24:
        return LegacyAccountFeedImplementation.onWallPagingDataChanged((PostPagingDataAdapter) this.first, (LegacyAccountFeedImplementation) this.second, (PagingData) obj);
      case 25:
        return LegacyFriendFeedImplementation.configureMessageDialogRef((LegacyFriendFeedImplementation) this.first, (Spanned) this.second, (MessageDialogBuilder) obj);
      case 26:
        return LegacyFriendFeedImplementation.submitPagingDataRef((PostPagingDataAdapter) this.first, (LegacyFriendFeedImplementation) this.second, (PagingData) obj);
      case 27:
        return LegacyFriendFeedImplementation.configureFriendDialogRef((LegacyFriendFeedImplementation) this.first, (Friend) this.second, (MessageDialogBuilder) obj);
      case 28:
        // The argument is the Compose DisposableEffectScope, while the LifecycleOwner and
        // CompositeDisposable are captured.
        return MemberFieldsRowKt.observeLifecycleEffect((LifecycleOwner) this.first, (CompositeDisposable) this.second, (DisposableEffectScope) obj);
      default:
        // Reached for index 29 and for every index outside 0 to 28, so a wrong index never throws
        // here but calls revealAt with whatever first and second hold, failing on the casts if
        // their types differ.
        return CircularReveal$onViewCreated$1.revealAt((CircularReveal) this.first, (View) this.second, (CircularReveal.RevealViewModel.Coordinates) obj);
    }
  }
}
