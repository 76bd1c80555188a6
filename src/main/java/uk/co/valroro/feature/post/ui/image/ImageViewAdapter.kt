/*
 * Supplies ViewPager pages, one zoomable page per URL, each loaded with Glide either at a computed
 * size or as a small blurred image. setImages replaces the items and recomputes viewportWidth and
 * maxScale, which bindItem passes as Glide's override size, so it must run before pages are
 * instantiated. Movement on each TouchImageView is forwarded to touchListener. destroyItem
 * detaches that forwarding and clears the Glide request before removing the page.
 */
package uk.co.valroro.feature.post.ui.image

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ortiz.touchview.OnTouchImageViewListener
import com.ortiz.touchview.TouchImageView
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlin.math.roundToInt
import uk.co.valroro.feature.post.R as Resources
import uk.co.valroro.image.drawableTransitionOptions

class ImageViewAdapter(
    val context: Context,
    var touchListener: CustomOnTouchImageViewListener? = null,
) : PagerAdapter() {
    private var pageClickListener: PageClickListener? = null

    private val items = mutableListOf<ImageViewAdapterData>()

    /**
     * viewportWidth and maxScale are filled by computeMaxScale and used as the width and height
     * override for unblurred loads.
     */
    var viewportWidth: Int = 0
    var maxScale: Int = 0

    fun setImages(
        blurBackground: Boolean,
        images: List<String>,
    ) {
        items.clear()
        this.blurBackground = blurBackground

        // Every item gets aspect 1, so each computed height equals the screen width.
        images.forEach { url ->
            items.add(ImageViewAdapterData(aspect = 1f, url = url))
        }

        computeMaxScale()
    }

    /**
     * maxScale becomes the largest of its current value and the screen width divided by each
     * item's aspect. For example, a width of 1080 with aspect 1 gives 1080. Because maxScale is
     * never reset, it can only grow across setImages calls, and an empty list leaves it unchanged.
     */
    private fun computeMaxScale() {
        val displayMetrics = context.resources.displayMetrics
        viewportWidth = displayMetrics.widthPixels

        for (i in 0 until items.size) {
            val item = items[i]

            var width = (viewportWidth / item.aspect).roundToInt()
            if (maxScale >= width) {
                width = maxScale
            }
            maxScale = width
        }
    }

    /**
     * Set by each setImages call; bindItem uses it to choose between the sized load and the
     * blurred load.
     */
    private var blurBackground: Boolean = false

    override fun instantiateItem(
        container: ViewGroup,
        position: Int,
    ): Any {
        val rootView =
            LayoutInflater.from(container.context).inflate(
                Resources.layout.item_image,
                container,
                false,
            )

        rootView.findViewById<View>(Resources.id.image_click).setOnClickListener {
            pageClickListener?.onPageClicked(position)
        }

        rootView
            .findViewById<View>(Resources.id.bottom)
            .isVisible = false

        val caption = rootView.findViewById<TextView>(Resources.id.caption)
        val image = rootView.findViewById<TouchImageView>(Resources.id.post_image)

        // Only when a listener exists does each onMove from this page's image reach it, passing
        // the image so the listener can read currentZoom.
        touchListener?.let {
            image.setOnTouchImageViewListener(
                object : OnTouchImageViewListener {
                    override fun onMove() {
                        it.onImageZoomChanged(image)
                    }
                },
            )
        }
        caption.isVisible = false

        bindItem(
            image = image,
            position = position,
            description = caption,
        )

        // The view added to the container must be the one returned, because isViewFromObject
        // matches pages by identity.
        container.addView(rootView)

        return rootView
    }

    private fun bindItem(
        image: TouchImageView,
        position: Int,
        description: TextView,
    ) {
        val item = items[position]

        // These visibility calls override the earlier caption.isVisible = false, so the caption
        // ends up INVISIBLE or VISIBLE, never GONE.
        if (blurBackground.not()) {
            loadImage(item.url, image, viewportWidth, maxScale)

            description.visibility = View.INVISIBLE
        } else {
            loadBlurred(item.url, image)

            description.visibility = View.VISIBLE
        }
    }

    private fun loadBlurred(
        url: String,
        image: ImageView,
    ) {
        // The 32 by 32 override decodes a tiny image before blurring, and fitCenter lets the view
        // stretch that small image across the page.
        Glide.with(image.context)
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .fitCenter()
            .transform(BlurTransformation())
            .transition(drawableTransitionOptions())
            .override(32, 32)
            .into(image)
    }

    private fun loadImage(
        url: String,
        image: ImageView,
        width: Int,
        height: Int,
        applyDrawableTransitions: Boolean = true,
    ) {
        // The drawable transition is applied only when requested (the default). Sizing then uses
        // the width and height from computeMaxScale.
        Glide.with(image.context)
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .let {
                if (applyDrawableTransitions) {
                    it.transition(drawableTransitionOptions())
                } else {
                    it
                }
            }
            .fitCenter()
            .override(width, height)
            .into(image)
    }

    override fun destroyItem(
        container: ViewGroup,
        position: Int,
        `object`: Any,
    ) {
        val rootView = `object` as View

        val image = rootView.findViewById<TouchImageView>(Resources.id.post_image)
        // A no-op listener replaces the forwarding one, so a removed page no longer reports
        // movement to the activity.
        image.setOnTouchImageViewListener(object : OnTouchImageViewListener {
            override fun onMove() {
                // no operation
            }
        })

        // Clearing the request for this view cancels any pending load and releases its resource
        // before the page leaves the container.
        Glide.get(image.context).requestManagerRetriever.get(image).clear(image)

        container.removeView(rootView)
    }

    override fun getCount(): Int = items.size

    override fun isViewFromObject(
        view: View,
        `object`: Any,
    ): Boolean = view === `object`

    private companion object {
        @Deprecated("Not used")
        const val PRELOAD_COUNT = 10

        @Deprecated("Not used")
        const val CACHE_SIZE = 25
    }
}
