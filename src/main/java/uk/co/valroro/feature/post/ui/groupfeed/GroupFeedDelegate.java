/*
 * Puts many small callbacks behind one class that implements six interfaces: the Rx Function,
 * BiFunction, Predicate and ObservableOnSubscribe, plus the swipe-to-refresh and player-controller
 * listeners. Each instance holds one target object and an integer code. The interface method the
 * framework calls reads that code to pick a static helper in the feed, wall, home-paging,
 * immersive, scheduled or video code, and passes it the cast target and any incoming values. Codes
 * are only meaningful within the method that reads them, so a caller must pair each code with the
 * interface the instance is registered as.
 */
package uk.co.valroro.feature.post.ui.groupfeed;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import kotlin.jvm.functions.Function0;

import app.callbacks2.TaggedInvoker;
import app.ui.lambdas.ScreenContentLambda;
import uk.co.valroro.feature.member.ui.blocked.ActivityRequestCallback;
import uk.co.valroro.feature.post.domain.PostInvokeFunction;
import uk.co.valroro.feature.post.ui.adapter.PostPagingDataAdapter;
import uk.co.valroro.feature.post.ui.addpost.PostFeatureLambda;
import uk.co.valroro.feature.post.ui.details.DispatchFunction;
import uk.co.valroro.feature.post.ui.home.HomeCallbackDispatcher;
import uk.co.valroro.feature.post.ui.home.source.AccountGroupsPagingSource;
import uk.co.valroro.feature.post.ui.home.source.RecentPostsPagingSource;
import uk.co.valroro.feature.post.ui.home.source.UpcomingEventsPagingSource;
import uk.co.valroro.feature.post.ui.immersive.ImmersiveWallItem;
import uk.co.valroro.feature.post.ui.immersive.ImmersiveWallPagerAdapter;
import uk.co.valroro.feature.post.ui.immersive.WallPagerImmersiveVM;
import uk.co.valroro.feature.post.ui.scheduledfeed.LegacyScheduledFeedViewKt;
import uk.co.valroro.feature.post.ui.scheduledfeed.ScheduledFeedItem;
import uk.co.valroro.feature.post.ui.scheduledfeed.ScheduledFeedViewModel;
import uk.co.valroro.feature.post.ui.video.PlayerViewRxKt;
import uk.co.valroro.feature.post.ui.video.PostVideoPlayerFragment;
import uk.co.valroro.feature.post.ui.video.PostVideoPlayerViewModel;
import uk.co.valroro.feature.post.ui.video.VideoPlayerItem;
import uk.co.valroro.feature.post.ui.wallfeed.DismissCallback;
import uk.co.valroro.feature.post.ui.wallfeed.ViewModelResultCallback;
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedFragment;
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedViewModelImpl;

public final class GroupFeedDelegate implements Function, Predicate, SwipeRefreshLayout.OnRefreshListener,
        PlayerView.ControllerVisibilityListener, ObservableOnSubscribe, BiFunction {
    /**
     * One integer space is shared by all the interface methods, for example 2 for a predicate, 13
     * for a subscribe source and 0 to 27 for map functions. onVisibilityChanged and the
     * two-argument apply ignore it.
     */
    public final int type;
    /**
     * Holds whatever the chosen helper needs, such as a view model, adapter, player or emitter. It
     * is cast to that helper's parameter type only when the callback fires.
     */
    public final Object target;

    /**
     * Takes the target first and the code second, the reverse of the selector-first order used by
     * GroupFeedCallable.
     */
    public GroupFeedDelegate(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        // Codes 7 and 10 have their own refresh helpers. Every other code, including ones meant
        // for other interfaces, refreshes the wall feed fragment, so its target must then be a
        // WallFeedFragment.
        switch (this.type) {
            case 7:
                ImmersiveWallPagerAdapter.ViewHolder.ImmersiveVideo$lambda$32$lambda$31((Function0) this.target);
                return;
            case 10:
                LegacyScheduledFeedViewKt.ScheduledPostList$lambda$10$lambda$8((PostPagingDataAdapter) this.target);
                return;
            default:
                WallFeedFragment.setupSwipeToRefresh$lambda$19((WallFeedFragment) this.target);
                return;
        }
    }

    @Override // io.reactivex.functions.Predicate
    public boolean test(Object obj) {
        // Maps codes 2, 8 and 15 to 17 to filtering helpers. Any other code is handled as the
        // scheduled-posts-icon filter, and the target is cast to DismissCallback.
        switch (this.type) {
            case 2:
                return GroupFeedViewModelImpl._init_$isPostSentOrFiltered((PostInvokeFunction) this.target, obj);
            case 8:
                return WallPagerImmersiveVM.loadNewItems$lambda$12$lambda$5((HomeCallbackDispatcher) this.target, obj);
            case 15:
                return PostVideoPlayerFragment.isVideoUrl$lambda$1((HomeCallbackDispatcher) this.target, obj);
            case 16:
                return PostVideoPlayerFragment.setupControllerVisibilityRx$lambda$2((HomeCallbackDispatcher) this.target, obj);
            case 17:
                return PostVideoPlayerFragment.setupControllerVisibilityRx$lambda$4((HomeCallbackDispatcher) this.target, obj);
            default:
                return WallFeedViewModelImpl.showScheduledPostsIcon$lambda$3$lambda$2((DismissCallback) this.target, obj);
        }
    }

    @Override // androidx.media3.ui.PlayerView.ControllerVisibilityListener
    public void onVisibilityChanged(int i10) {
        // Does not read the type. It forwards each visibility value to the helper with the emitter
        // held as target, so the instance must have been built around an ObservableEmitter.
        PlayerViewRxKt.subscribeControllerVisibility$lambda$2((ObservableEmitter) this.target, i10);
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public void subscribe(ObservableEmitter emitter) {
        // Code 13 makes a controller-visibility source from a PlayerView target. Any other code
        // makes a source from an ExoPlayer target.
        switch (this.type) {
            case 13:
                PlayerViewRxKt.subscribeControllerVisibility$lambda$1((PlayerView) this.target, emitter);
                return;
            default:
                PlayerViewRxKt.asObservable$lambda$1((ExoPlayer) this.target, emitter);
                return;
        }
    }

    @Override // io.reactivex.functions.BiFunction
    public Object apply(Object obj, Object obj2) {
        // Does not read the type. It always combines two values through the scheduled-posts-icon
        // helper, so the target must be a ScreenContentLambda whatever code was passed.
        return WallFeedViewModelImpl.showScheduledPostsIcon$lambda$3((ScreenContentLambda) this.target, obj, obj2);
    }

    @Override // io.reactivex.functions.Function
    public Object apply(Object obj) {
        // The widest switch: group-feed list mapping (0, 1, 3), the paging-source load mappers (4
        // to 6), immersive and scheduled state (9, 11), video player state (18 to 23) and wall
        // scheduled posts (25, 27). Code 3 expects a GroupFeedListTransform target, which connects
        // this class to that helper.
        switch (this.type) {
            case 0:
                return GroupFeedViewModelImpl.replaceOldList$lambda$2((DispatchFunction) this.target, obj);
            case 1:
                return GroupFeedViewModelImpl.applyPostFunction((PostInvokeFunction) this.target, obj);
            case 3:
                return GroupFeedViewModelImpl.applyListTransform((GroupFeedListTransform) this.target, obj);
            case 4:
                return AccountGroupsPagingSource.load$lambda$1((HomeCallbackDispatcher) this.target, obj);
            case 5:
                return RecentPostsPagingSource.load$lambda$1((ActivityRequestCallback) this.target, obj);
            case 6:
                return UpcomingEventsPagingSource.load$lambda$1((HomeCallbackDispatcher) this.target, obj);
            case 9:
                return WallPagerImmersiveVM.likeStates$lambda$13((ImmersiveWallItem) this.target, obj);
            case 11:
                return ScheduledFeedViewModel.state$lambda$14((ScheduledFeedItem) this.target, obj);
            case 18:
                return PostVideoPlayerViewModel.similarPosts$lambda$7((PostFeatureLambda) this.target, obj);
            case 19:
                return PostVideoPlayerViewModel.suggestionContentState$lambda$3((PostFeatureLambda) this.target, obj);
            case 20:
                return PostVideoPlayerViewModel.observePushState$lambda$12((HomeCallbackDispatcher) this.target, obj);
            case 21:
                return PostVideoPlayerViewModel.interactionUpdateState$lambda$17((TaggedInvoker) this.target, obj);
            case 22:
                return PostVideoPlayerViewModel.likeIcon$lambda$10((VideoPlayerItem) this.target, obj);
            case 23:
                return PostVideoPlayerViewModel.mapPostFeatureResult((PostFeatureLambda) this.target, obj);
            case 25:
                return WallFeedViewModelImpl.scheduledPosts$lambda$64((ViewModelResultCallback) this.target, obj);
            case 27:
                return WallFeedViewModelImpl.scheduledPosts$lambda$61((ViewModelResultCallback) this.target, obj);
            // Any unlisted code, such as 24 or 26, maps through the wall feed search-box helper,
            // with the target cast to ViewModelResultCallback.
            default:
                return WallFeedViewModelImpl.setupSearchBox$lambda$48((ViewModelResultCallback) this.target, obj);
        }
    }
}
