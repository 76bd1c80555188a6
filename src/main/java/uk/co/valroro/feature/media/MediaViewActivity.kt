/*
 * Shows a list of MediaItem in a ViewPager2 that opens at a given index; callers go through open
 * or start, which pack the list and the index into the intent. MediaPagerAdapter chooses an image
 * holder or a video holder for each item. Every video holder shares the activity's disposables and
 * is kept in videoHolders. Selecting a page or pausing the activity pauses every kept player, and
 * onDestroy clears the disposables.
 */
package uk.co.valroro.feature.media

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import uk.co.valroro.feature.video.domain.VideoRepository

/**
 * Full-screen pager over a folder's images and videos, opened at the tapped item. Images load
 * from their url; videos play through [VideoPlayerViewHolder], which resolves each video's url.
 */
@AndroidEntryPoint
class MediaViewActivity : Hilt_MediaViewActivity() {

    /**
     * Set by Hilt_MediaViewActivity's context-available listener, so it is ready before onCreate
     * builds the adapter.
     */
    @Inject
    lateinit var videoRepository: VideoRepository

    /** Clearing it releases every video player the pager created. */
    private val disposables = CompositeDisposable()
    /**
     * Grows by one for each video holder created and is never trimmed, so pauseVideos also reaches
     * recycled holders.
     */
    private val videoHolders = mutableListOf<VideoPlayerViewHolder>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_media_view)

        // A missing extra gives an empty list, and the pager then has no pages.
        val items = IntentCompat.getParcelableArrayListExtra(intent, EXTRA_ITEMS, MediaItem::class.java).orEmpty()
        val pager = findViewById<ViewPager2>(R.id.media_pager)!!
        pager.adapter = MediaPagerAdapter(items)
        // Without smooth scrolling the pager opens straight on the item. ViewPager2 clamps the
        // index, so index 5 with three items opens the last one.
        pager.setCurrentItem(intent.getIntExtra(EXTRA_START_INDEX, 0), false)
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Only the page in view may keep playing.
            override fun onPageSelected(position: Int) = pauseVideos()
        })
    }

    override fun onPause() {
        super.onPause()
        pauseVideos()
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    private fun pauseVideos() = videoHolders.forEach { it.pausePlayback() }

    private inner class MediaPagerAdapter(private val items: List<MediaItem>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int = items.size

        override fun getItemViewType(position: Int): Int = if (items[position].isVideo) TYPE_VIDEO else TYPE_IMAGE

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return if (viewType == TYPE_VIDEO) {
                // The trailing lambda does nothing. The holder is recorded when it is created, not
                // when it is bound, so it can be paused as soon as it exists.
                VideoPlayerViewHolder(inflater.inflate(R.layout.item_media_video, parent, false), disposables, videoRepository) {}
                    .also { videoHolders += it }
            } else {
                ImageHolder(inflater.inflate(R.layout.item_media_image, parent, false))
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            // The holder class follows getItemViewType. A video holder binds the item's id, and an
            // image holder loads the item's url through Glide, tied to the image view.
            when (holder) {
                is VideoPlayerViewHolder -> holder.bindVideo(item.id)
                is ImageHolder -> Glide.with(holder.image).load(item.url).into(holder.image)
            }
        }
    }

    /**
     * The root of item_media_image must itself be an ImageView, or the cast throws
     * ClassCastException.
     */
    private class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view as ImageView
    }

    companion object {
        private const val EXTRA_ITEMS = "media_items"
        private const val EXTRA_START_INDEX = "media_start_index"
        private const val TYPE_IMAGE = 0
        private const val TYPE_VIDEO = 1

        /**
         * The items are copied into an ArrayList, the type putParcelableArrayListExtra needs.
         */
        fun open(context: Context, items: List<MediaItem>, startIndex: Int) {
            context.startActivity(
                Intent(context, MediaViewActivity::class.java)
                    .putParcelableArrayListExtra(EXTRA_ITEMS, ArrayList(items))
                    .putExtra(EXTRA_START_INDEX, startIndex)
            )
        }

        fun start(context: Context, items: List<MediaItem>, startIndex: Int) = open(context, items, startIndex)
    }
}
