/*
 * Packs thirty different no-argument actions from the paywall and post screens into one Function0.
 * The selector chooses which static method to run, and the two captured objects become that
 * method's arguments. At invoke() time, first and second are cast to the parameter types of the
 * chosen method, and its return value is passed back unchanged. All three fields are final, so the
 * action and its arguments are fixed when the object is constructed.
 */
package uk.co.valroro.feature.paywall.ui;

import android.view.View;

import androidx.compose.runtime.State;
import androidx.compose.ui.platform.UriHandler;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.compose.LazyPagingItems;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.compose.organism.BadgeData;
import uk.co.valroro.feature.account.domain.Account;
import uk.co.valroro.feature.bookmark.domain.Bookmark;
import uk.co.valroro.feature.event.domain.Event;
import uk.co.valroro.feature.group.domain.Group;
import uk.co.valroro.feature.link.domain.ExternalLink;
import uk.co.valroro.feature.poll.domain.Question;
import uk.co.valroro.feature.post.domain.Post;
import uk.co.valroro.feature.post.domain.PostMedia;
import uk.co.valroro.feature.post.ui.accountfeed.AccountFeedViewModel;
import uk.co.valroro.feature.post.ui.accountfeed.BookmarksRowKt;
import uk.co.valroro.feature.post.ui.accountfeed.FriendFeedScreenKt;
import uk.co.valroro.feature.post.ui.accountfeed.FriendFeedScreenState;
import uk.co.valroro.feature.post.ui.accountfeed.FriendFeedViewModel;
import uk.co.valroro.feature.post.ui.accountfeed.MemberBadgesRowKt;
import uk.co.valroro.feature.post.ui.accountfeed.MemberFieldsRowKt;
import uk.co.valroro.feature.post.ui.addpost.CircularReveal;
import uk.co.valroro.feature.post.ui.addpost.CircularReveal$onBackPressedCallback$1;
import uk.co.valroro.feature.post.ui.addpost.CircularReveal$onViewCreated$1;
import uk.co.valroro.feature.post.ui.command.PostCommandViewModel;
import uk.co.valroro.feature.post.ui.feed.FeedCardExternalLinkKt;
import uk.co.valroro.feature.post.ui.feed.FeedCardFooterKt;
import uk.co.valroro.feature.post.ui.feed.FeedCardHeaderKt;
import uk.co.valroro.feature.post.ui.feed.FeedCardKt;
import uk.co.valroro.feature.post.ui.feed.FeedCardMediaKt;
import uk.co.valroro.feature.post.ui.feed.FeedCardMenuKt;
import uk.co.valroro.feature.post.ui.feed.FeedCardNavigation;
import uk.co.valroro.feature.post.ui.feed.FeedCardPollKt;
import uk.co.valroro.feature.post.ui.feed.FeedItem;
import uk.co.valroro.feature.post.ui.hashtagfeed.HashtagFeedScreenKt;
import uk.co.valroro.feature.post.ui.hashtagfeed.HashtagFeedScreenState;
import uk.co.valroro.feature.post.ui.hashtagfeed.HashtagFeedViewModel;
import uk.co.valroro.feature.post.ui.home.EventsSectionKt;
import uk.co.valroro.feature.post.ui.home.GroupsSectionKt;
import uk.co.valroro.feature.post.ui.home.RecentPostsSectionKt;
import uk.co.valroro.feature.post.ui.immersive.ImmersiveWallPagerAdapter;
import uk.co.valroro.feature.post.ui.scheduledfeed.ScheduledFeedViewModel;
import uk.co.valroro.feature.post.ui.video.PostVideoPlayerFragment;
import uk.co.valroro.feature.post.ui.video.ShareType;
import uk.co.valroro.feature.post.ui.wallfeed.DigestEmailStatus;
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedScreenKt;
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedViewModel;
import uk.co.valroro.feature.post.ui.widgets.account.WidgetSocialIcon;

/**
 * Any selector from 0 to 28 reaches its own case. Every other value falls to the default branch,
 * including 29, 100 and negative numbers.
 */
public final class ActionInvoker implements Function0 {
    /**
     * First argument of the selected call. Its type depends on the selector: a
     * MultiTierPaywallContainer for 0, but a PlanListItemAdapter for 1. Which position holds the
     * owning object also varies from case to case.
     */
    public final Object first;
    /**
     * Second argument of the selected call, typed per case in the same way as first.
     */
    public final Object second;
    public final int selector;

    /**
     * Stores the values without checking them. If the selector does not match the argument types,
     * the mismatch only shows at invoke() as a ClassCastException. A null passes any cast and
     * reaches the target method as null.
     */
    public ActionInvoker(int i, Object obj, Object obj2) {
        this.selector = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Dispatches on the stored selector. Each branch returns the target's result directly, so
        // callers see exactly what that method returns.
        switch (this.selector) {
            case 0:
                return MultiTierPaywallContainer.onAdapterChanged((MultiTierPaywallContainer) this.first, (PlanCardAdapter) this.second);
            case 1:
                // The argument order is reversed from case 0: here first is the adapter and second
                // is the container. Building a selector-1 instance with them swapped fails the
                // first cast.
                return SingleTierPaywallContainer.bindPlanAdapter((PlanListItemAdapter) this.first, (SingleTierPaywallContainer) this.second);
            case 2:
                return AccountFeedViewModel.createWallPagingSourceForward((AccountFeedViewModel) this.first, (Account) this.second);
            case 3:
                return BookmarksRowKt.onBookmarkClick((Function1) this.first, (Bookmark) this.second);
            case 4:
                // The second value is itself a Function0. Invoking this action therefore hands
                // another deferred action to retryBookmarks rather than running it here.
                return BookmarksRowKt.retryBookmarks((LazyPagingItems) this.first, (Function0) this.second);
            case 5:
                return FriendFeedScreenKt.refreshFeedEntry((LazyPagingItems) this.first, (FriendFeedScreenState.Ready) this.second);
            case 6:
                return FriendFeedViewModel.onNotificationsChecked((NotificationManagerCompat) this.first, (FriendFeedViewModel) this.second);
            case 7:
                return MemberBadgesRowKt.onBadgeClickAction((Function1) this.first, (BadgeData) this.second);
            case 8:
                return MemberFieldsRowKt.openSocialIcon((UriHandler) this.first, (WidgetSocialIcon) this.second);
            case 9:
                return CircularReveal$onBackPressedCallback$1.createExitAnimatorOf((CircularReveal) this.first, (View) this.second);
            case 10:
                // first is a Coordinates value, not the CircularReveal itself. The reveal animator
                // is built from the stored coordinates and the view only.
                return CircularReveal$onViewCreated$1.createRevealAnimatorFor((CircularReveal.RevealViewModel.Coordinates) this.first, (View) this.second);
            case 11:
                // The String is cast without any check for null or emptiness. Whatever value was
                // captured is passed on to bridgeUnpublish.
                return PostCommandViewModel.bridgeUnpublish((PostCommandViewModel) this.first, (String) this.second);
            case 12:
                return FeedCardExternalLinkKt.launchExternalLink((UriHandler) this.first, (ExternalLink) this.second);
            case 13:
                return FeedCardFooterKt.openCommentsEntry((FeedCardNavigation) this.first, (FeedItem) this.second);
            case 14:
                return FeedCardHeaderKt.onAuthorClick((FeedCardNavigation) this.first, (FeedItem.Author) this.second);
            case 15:
                return FeedCardKt.invokeWithItemId((Function1) this.first, (FeedItem) this.second);
            case 16:
                return FeedCardMediaKt.showOpenGifMedia((PostMedia) this.first, (FeedCardNavigation) this.second);
            case 17:
                // Only FeedItem.Data is accepted as first, not any FeedItem. A different FeedItem
                // subtype fails the cast even though cases 13 and 15 accept the base type.
                return FeedCardMenuKt.confirmAndInvoke((FeedItem.Data) this.first, (Function0) this.second);
            case 18:
                return FeedCardPollKt.onQuestionSelected((Function1) this.first, (Question) this.second);
            case 19:
                return HashtagFeedScreenKt.refreshFeed((LazyPagingItems) this.first, (HashtagFeedScreenState.Ready) this.second);
            case 20:
                // MutableLiveData is a raw type here. Its element type is not checked by the cast,
                // so a live data holding the wrong kind of value is only caught later, if at all.
                return HashtagFeedViewModel.createPagingSourceFor((HashtagFeedViewModel) this.first, (MutableLiveData) this.second);
            case 21:
                return EventsSectionKt.dispatchEventClick((Function1) this.first, (Event) this.second);
            case 22:
                return GroupsSectionKt.invokeGroupClickForwarder((Function1) this.first, (Group) this.second);
            case 23:
                return RecentPostsSectionKt.invokePostClick((Function1) this.first, (Post) this.second);
            case 24:
                // Cases 24 and 25 both use the pager adapter but in opposite positions. For 24 the
                // adapter is first; for 25 the SwipeRefreshLayout is first and the adapter second.
                return ImmersiveWallPagerAdapter.onScrollToTopRequested((ImmersiveWallPagerAdapter) this.first, (LinearLayoutManager) this.second);
            case 25:
                return ImmersiveWallPagerAdapter.onRefreshStarted((SwipeRefreshLayout) this.first, (ImmersiveWallPagerAdapter) this.second);
            case 26:
                // As in case 20, the raw MutableLiveData cast does not check what the live data
                // holds.
                return ScheduledFeedViewModel.wallSource((ScheduledFeedViewModel) this.first, (MutableLiveData) this.second);
            case 27:
                return PostVideoPlayerFragment.onShareSelected((PostVideoPlayerFragment) this.first, (ShareType) this.second);
            case 28:
                return WallFeedScreenKt.refreshFeed((LazyPagingItems) this.first, (WallFeedViewModel) this.second);
            default:
                // Catch-all for every selector not matched above. A mistyped selector lands here
                // and usually fails on the DigestEmailStatus cast instead of reporting the bad
                // selector.
                return WallFeedScreenKt.runDigestCallbacks((DigestEmailStatus) this.first, (State) this.second);
        }
    }
}
