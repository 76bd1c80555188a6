/*
 * Routes a one-argument callback to one of thirty static targets, picked by the variant fixed at
 * construction. The targets are spread across the home view model, paging sources, carousel
 * adapter, immersive pager, scheduled feed and video player classes. An instance holds nothing but
 * that number, so one class serves many callback sites. The caller must pair each variant with an
 * argument of the type its branch casts to. The target's return value comes back unchanged.
 */
package uk.co.valroro.feature.post.ui.home;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import java.util.List;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.disciple.core.kernel.eventbus.InAppEvent;
import uk.co.valroro.disciple.core.kernel.list.EndlessList;
import uk.co.valroro.feature.folder.domain.Folder;
import uk.co.valroro.feature.group.domain.Group;
import uk.co.valroro.feature.post.ui.feed.FeedItem;
import uk.co.valroro.feature.post.ui.home.adapter.CarouselAdapter;
import uk.co.valroro.feature.post.ui.home.source.AccountGroupsPagingSource;
import uk.co.valroro.feature.post.ui.home.source.UpcomingEventsPagingSource;
import uk.co.valroro.feature.post.ui.immersive.VerticalPostContentAdapter;
import uk.co.valroro.feature.post.ui.immersive.WallPagerImmersiveVM;
import uk.co.valroro.feature.post.ui.scheduledfeed.LegacyScheduledFeedViewKt;
import uk.co.valroro.feature.post.ui.scheduledfeed.ScheduledFeedScreenKt;
import uk.co.valroro.feature.post.ui.video.PlayerCombinedState;
import uk.co.valroro.feature.post.ui.video.PostExoPlayerFactory;
import uk.co.valroro.feature.post.ui.video.PostVideoPlayerFragment;
import uk.co.valroro.feature.post.ui.video.PostVideoPlayerViewModel;
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidget;
import uk.co.valroro.feature.video.domain.UrlVideo;
import uk.co.valroro.lib.pagination.domain.Page;
import uk.co.valroro.lib.recyclerview.DividerSpecs;

public final class HomeCallbackDispatcher implements Function1 {
    /**
     * Set once. Values 0 to 28 reach named branches, and every other int, negative ones included,
     * reaches the default branch, which treats the argument as a Throwable.
     */
    public final int variant;

    public HomeCallbackDispatcher(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        // Each branch casts the untyped argument before calling, so a mismatched pair, such as
        // variant 1 given a String, throws ClassCastException instead of reaching the target.
        switch (this.variant) {
            case 0:
                return HomeScreenEvents.userNoop((String) value);
            case 1:
                return HomeScreenEvents.groupNoop((Group) value);
            case 2:
                return HomeScreenEvents.queryNoop((String) value);
            case 3:
                return HomeViewModelImpl.handleInAppEvent((InAppEvent) value);
            case 4:
                return HomeViewModelImpl.handleObserveError((Throwable) value);
            case 5:
                return HomeViewModelImpl.groupItem((Group) value);
            case 6:
                return HomeViewModelImpl.folderItem((Folder) value);
            case 7:
                return CarouselAdapter.applyDividerSpecs((DividerSpecs) value);
            case 8:
                return AccountGroupsPagingSource.toPageResult((Page) value);
            case 9:
                return UpcomingEventsPagingSource.wrapPage((List) value);
            case 10:
                return VerticalPostContentAdapter.resizeModeActionForPlayer((PlayerView) value);
            case 11:
                // Variants 11, 12 and 14 all cast to Throwable yet call three different
                // WallPagerImmersiveVM methods, and the default also takes a Throwable, so a wrong
                // number among these passes the cast and runs the wrong handler.
                return WallPagerImmersiveVM.forwardPostUpdatesError((Throwable) value);
            case 12:
                return WallPagerImmersiveVM.forwardRefreshError((Throwable) value);
            case 13:
                return WallPagerImmersiveVM.isReadyPredicate((EndlessList) value);
            case 14:
                return WallPagerImmersiveVM.forwardPostUpdatesFailure((Throwable) value);
            case 15:
                return LegacyScheduledFeedViewKt.configureWidget$lambda$0((WallWidget) value);
            case 16:
                return LegacyScheduledFeedViewKt.configureWidget$lambda$1((String) value);
            case 17:
                return ScheduledFeedScreenKt.createFeedEvent((FeedItem.Data) value);
            // Variants 18 to 20 all take an ExoPlayer: 18 and 19 go to PostExoPlayerFactory and 20
            // to PostVideoPlayerFragment.setUpPlayer, so these numbers are not interchangeable
            // even though the cast accepts them.
            case 18:
                return PostExoPlayerFactory.configureNoOp((ExoPlayer) value);
            case 19:
                return PostExoPlayerFactory.prepareNoOp((ExoPlayer) value);
            case 20:
                return PostVideoPlayerFragment.setUpPlayer((ExoPlayer) value);
            // Variants 21 to 27 share the PlayerCombinedState argument type, so a renumbering here
            // is never caught by a cast; passing 23 where 22 was meant calls mapPlaybackState
            // instead of mapContainerState.
            case 21:
                return PostVideoPlayerFragment.closeFragment$lambda$21((PlayerCombinedState) value);
            case 22:
                return PostVideoPlayerFragment.mapContainerState((PlayerCombinedState) value);
            case 23:
                return PostVideoPlayerFragment.mapPlaybackState((PlayerCombinedState) value);
            case 24:
                return PostVideoPlayerFragment.mapControlsState((PlayerCombinedState) value);
            case 25:
                return PostVideoPlayerFragment.mapLoadingState((PlayerCombinedState) value);
            case 26:
                return PostVideoPlayerFragment.mapErrorState((PlayerCombinedState) value);
            case 27:
                return PostVideoPlayerFragment.mapPosterState((PlayerCombinedState) value);
            case 28:
                return PostVideoPlayerViewModel.extractVideoUrl((UrlVideo) value);
            default:
                return PostVideoPlayerViewModel.logPersistFailure((Throwable) value);
        }
    }
}
