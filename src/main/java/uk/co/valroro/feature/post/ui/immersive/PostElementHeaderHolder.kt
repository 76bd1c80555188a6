/*
 * Binds one header element of an immersive post list into a RecyclerView row. bind chooses a media
 * layout or a centred-text layout from the header's media, then sets the bottom icon to an arrow
 * or a lock. The bound header and the item count are kept in fields. A tap, or a later call to
 * onItemCountChanged, can then open the paywall when the list holds exactly one locked item.
 * Otherwise a tap asks the scroller to move to the next item.
 */
package uk.co.valroro.feature.post.ui.immersive

import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.post.R
import uk.co.valroro.feature.post.domain.PostMedia
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.color.withAlpha
import uk.co.valroro.lib.resources.R as ResourcesR

internal class PostElementHeaderHolder(
    itemView: View,
    private val paywallNavigation: PaywallNavigation?,
    private val scroller: BiDirectionalScroll?,
    private val onUnlocked: (() -> Unit)?
) : RecyclerView.ViewHolder(itemView) {
    private val bottomArrowIcon: ImageView = itemView.findViewById(R.id.post_item_arrow_down)
    private val imagePlay: View = itemView.findViewById(R.id.post_feed_video_icon)
    private val itemBottomContainer: View = itemView.findViewById(R.id.post_item_bottom)
    private val textBottom: TextView = itemView.findViewById(R.id.post_header_text_bottom)
    private val textCenter: TextView = itemView.findViewById(R.id.post_header_text_center)
    private val imageLoader: View = itemView.findViewById(R.id.post_item_loader)
    private val image: ImageView = itemView.findViewById(R.id.post_header_image)

    /**
     * Set again on each bind. It controls whether the down arrow shows and whether centred text
     * keeps a bottom strip.
     */
    private var isLastItem: Boolean = true
    private var header: PostElementHeader? = null
    /**
     * Written by both bind and onItemCountChanged, and read only by shouldShowPaywall.
     */
    private var itemCount: Int = 0

    private companion object {
        /**
         * Auto-size bounds in dp shared by both header texts: sizes run from 2 to 35 in steps of
         * 2.
         */
        const val AUTO_SIZE_MIN = 2
        const val AUTO_SIZE_MAX = 35
        const val AUTO_SIZE_STEP = 2
    }

    init {
        // A click before the first bind does nothing, because header is still null then.
        itemView.setOnClickListener {
            header?.let { header ->
                if (shouldShowPaywall(header)) {
                    showPaywall()
                } else {
                    scroller?.scrollToNext()
                }
            }
        }
        applyAutoSize(textBottom)
        applyAutoSize(textCenter)
    }

    private fun applyAutoSize(view: TextView) {
        view.setAutoSizeTextTypeUniformWithConfiguration(
            AUTO_SIZE_MIN,
            AUTO_SIZE_MAX,
            AUTO_SIZE_STEP,
            TypedValue.COMPLEX_UNIT_DIP
        )
    }

    /**
     * A locked header shows the lock icon on every item, including the last. An allowed header
     * shows the down arrow on every item except the last.
     */
    private fun updateBottomArrow(header: PostElementHeader) = with(header) {
        if (isAllowed) {
            bottomArrowIcon.visibility = if (isLastItem) View.GONE else View.VISIBLE
            bottomArrowIcon.setImageResource(ResourcesR.drawable.ic_arrow_down)
        } else {
            bottomArrowIcon.visibility = View.VISIBLE
            bottomArrowIcon.setImageResource(ResourcesR.drawable.ic_lock)
        }
    }

    private fun showMedia(header: PostElementHeader, image: Image) {
        textCenter.visibility = View.GONE
        textBottom.visibility = View.VISIBLE
        textBottom.text = header.headerText
        itemBottomContainer.visibility = View.VISIBLE

        // The theme background at 80% alpha goes behind the bottom text only when that text is
        // non-empty.
        if (!header.headerText.isNullOrEmpty()) {
            val bgColor = ThemeColor.POST_BACKGROUND.colorInt(itemView.context).withAlpha(0.80f)
            itemBottomContainer.setBackgroundColor(bgColor)
        }

        this.image.loadImageInto(image, imageLoader)
    }

    private fun showCenterText(header: PostElementHeader) {
        textCenter.visibility = View.VISIBLE
        textCenter.text = header.headerText
        itemBottomContainer.visibility = View.GONE

        // On a non-last item the bottom container is shown again, with a transparent background
        // and its text hidden. On the last item it stays gone.
        if (!isLastItem) {
            textBottom.visibility = View.GONE
            itemBottomContainer.visibility = View.VISIBLE
            itemBottomContainer.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * The paywall applies only when the list holds one item, and only to a locked header.
     */
    private fun shouldShowPaywall(header: PostElementHeader): Boolean =
        itemCount == 1 && !header.isAllowed

    private fun showPaywall() {
        // The outcome arrives in the callback, and only a Success result calls onUnlocked. With no
        // paywallNavigation, nothing is shown.
        paywallNavigation?.invoke(
            args = PaywallNavigation.Args(
                source = PaywallNavigation.SourceType.POST_DETAIL_VIEW,
                sourceId = PaywallNavigation.SourceId.POST
            )
        ) { result ->
            if (result is PaywallNavigation.Result.Success) {
                onUnlocked?.invoke()
            }
        }
    }

    fun bind(postElementHeader: PostElementHeader, position: Int, totalItems: Int) {
        this.itemCount = totalItems
        this.header = postElementHeader
        // For example, position 2 with totalItems 3 gives 2 >= 2, so the item counts as last. A
        // totalItems of 0 also marks position 0 as last.
        isLastItem = position >= totalItems - 1
        imagePlay.visibility = if (postElementHeader.isVideo) View.VISIBLE else View.GONE

        // A Gif with a null gif falls back to centred text, as does any media value not listed
        // here.
        when (val media = postElementHeader.media) {
            is PostMedia.Video -> showMedia(postElementHeader, media.video.thumbnail)
            is PostMedia.Gif -> media.gif?.let { showMedia(postElementHeader, it) } ?: showCenterText(postElementHeader)
            is PostMedia.Image -> showMedia(postElementHeader, media.image)
            else -> showCenterText(postElementHeader)
        }

        updateBottomArrow(postElementHeader)
    }

    /**
     * Unlike bind, this runs the paywall check at once. A list that shrinks to one locked item
     * therefore opens the paywall without a tap.
     */
    fun onItemCountChanged(itemCount: Int) {
        this.itemCount = itemCount
        header?.let { header ->
            if (shouldShowPaywall(header)) showPaywall()
        }
    }
}
