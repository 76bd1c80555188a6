/*
 * Turns a list of VerticalPost items into four kinds of rows (header, image, video, web) and
 * manages their side effects. getItemViewType maps each item's subtype to a view type.
 * onCreateViewHolder builds the matching holder from that type, and onBindViewHolder casts the
 * holder and item back by the same type. Video rows start playing when bound and pause when
 * detached or recycled. updateVideoPlayback lets the host pause or resume the first visible video.
 * Web rows open their link each time they attach, and the shared CompositeDisposable is cleared
 * when the adapter leaves its RecyclerView.
 */
package uk.co.valroro.feature.post.ui.immersive

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.disposables.CompositeDisposable
import java.util.NoSuchElementException
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.deeplink.OpenDeeplink
import uk.co.valroro.feature.media.R as VideoR
import uk.co.valroro.feature.media.VideoPlayerViewHolder
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.post.R
import uk.co.valroro.feature.video.domain.VideoRepository

internal class VerticalPostContentAdapter(
    private val layoutManager: LinearLayoutManager,
    private val analyticsClient: AnalyticsClient,
    private val openDeeplink: OpenDeeplink,
    private val videoRepository: VideoRepository,
    private val compositeDisposable: CompositeDisposable,
    private val paywallNavigation: PaywallNavigation?,
    private val navigationHandler: INavigationHandler
) : ListAdapter<VerticalPost, RecyclerView.ViewHolder>(VerticalPost.ItemCallback) {

    private companion object {
        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_VIDEO = 1
        const val VIEW_TYPE_WEB = 2
        const val VIEW_TYPE_IMAGE = 3
    }

    /**
     * Read when a header holder is created and again on every image click, so a value set later
     * reaches image clicks but not headers that already exist.
     */
    var biDirectionalScroll: BiDirectionalScroll? = null
    /**
     * Read only when a header holder is created; holders created before this is set keep null.
     */
    var headerCallback: (() -> Unit)? = null
    var scrollEndCallback: (() -> Unit)? = null

    /**
     * Any VerticalPost subtype other than the four listed throws NoSuchElementException, so a new
     * subtype needs a view type here and in both methods below.
     */
    override fun getItemViewType(position: Int): Int =
        when (getItem(position)) {
            is PostElementHeader -> VIEW_TYPE_HEADER
            is PostElementImage -> VIEW_TYPE_IMAGE
            is PostElementVideo -> VIEW_TYPE_VIDEO
            is PostElementWeb -> VIEW_TYPE_WEB
            else -> throw NoSuchElementException("We have received null item at position=$position")
        }

    @OptIn(UnstableApi::class)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            // The header holder captures the scroller and unlock callback as they are at this
            // moment.
            VIEW_TYPE_HEADER -> PostElementHeaderHolder(
                itemView = inflater.inflate(R.layout.item_vertical_post_header, parent, false),
                paywallNavigation = paywallNavigation,
                scroller = biDirectionalScroll,
                onUnlocked = headerCallback
            )
            // The click lambda reads biDirectionalScroll at click time, so a click advances to the
            // next row once a scroller is set.
            VIEW_TYPE_IMAGE -> ImageViewHolder(
                view = inflater.inflate(R.layout.item_vertical_post_image, parent, false),
                clickCallback = { biDirectionalScroll?.scrollToNext() }
            )
            // RESIZE_MODE_ZOOM scales the video to fill the view and crops whatever overflows.
            VIEW_TYPE_VIDEO -> VideoPlayerViewHolder(
                itemView = inflater.inflate(VideoR.layout.item_media_video, parent, false),
                compositeDisposable = compositeDisposable,
                repository = videoRepository,
                configure = {
                    it.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                }
            )
            // Every other view type is shown as a web element
            else -> WebHolder(
                view = inflater.inflate(R.layout.item_vertical_post_web, parent, false),
                layoutManager = layoutManager,
                openDeeplink = openDeeplink,
                analyticsClient = analyticsClient,
                navigationHandler = navigationHandler
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item: VerticalPost = getItem(position)
        when (holder.itemViewType) {
            // The header also receives its position and the current item count.
            VIEW_TYPE_HEADER -> (holder as PostElementHeaderHolder).bind(item as PostElementHeader, position, itemCount)
            VIEW_TYPE_IMAGE -> (holder as ImageViewHolder).bindImage((item as PostElementImage).image)
            // Safe casts here mean a mismatched holder or item skips binding without an error,
            // while the other branches use hard casts that throw ClassCastException.
            VIEW_TYPE_VIDEO -> {
                (holder as? VideoPlayerViewHolder)?.let { videoHolder ->
                    (item as? PostElementVideo)?.let { videoElement ->
                        videoElement.video.id.let { videoId ->
                            videoHolder.bindVideo(videoId)
                            // Playback resumes right after each bind, so a video starts as soon as
                            // its row is bound; detach and recycle pause it again.
                            videoHolder.resumePlayback()
                        }
                    }
                }
            }
            VIEW_TYPE_WEB -> (holder as WebHolder).bind(item as PostElementWeb)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // clear() disposes the current subscriptions but keeps the composite usable, so holders
        // created after the adapter is attached again can still add to it.
        compositeDisposable.clear()
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        (holder as? WebHolder)?.let {
            // Runs on every attach, including when a recycled or off-screen web row scrolls back
            // into view.
            it.openLink()
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as? VideoPlayerViewHolder)?.pausePlayback()
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? VideoPlayerViewHolder)?.pausePlayback()
    }

    /**
     * Looks only at the first visible position: if first visible is 2 and row 2 holds an image, or
     * no holder is laid out there, nothing changes.
     */
    fun updateVideoPlayback(layoutManager: LinearLayoutManager,
                            recyclerView: RecyclerView,
                            isVideoPlaying: Boolean) {
        val currentHolder = recyclerView.findViewHolderForLayoutPosition(layoutManager.findFirstVisibleItemPosition())
            as? VideoPlayerViewHolder
            ?: return

        if (isVideoPlaying) {
            currentHolder.resumePlayback()
        } else {
            currentHolder.pausePlayback()
        }
    }
}
