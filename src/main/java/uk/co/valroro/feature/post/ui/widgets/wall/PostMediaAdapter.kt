/*
 * Lays out a post's media items in a list, each as an image whose aspect ratio is fixed when its
 * view is created. The ratio is computed from the post, packed into the view type by
 * getItemViewType, and unpacked in onCreateViewHolder to set the image's dimension ratio, so
 * holders with different ratios are never reused for one another. Binding loads the item's tallest
 * image version with Glide, blurring and dimming it when the post has required plans, and toggles
 * the premium and play overlays. Taps on a row are routed through the holder's current media to
 * onMediaClicked.
 */
package uk.co.valroro.feature.post.ui.widgets.wall

import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.LruCache
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.target.ViewTarget
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.gpu.BrightnessFilterTransformation
import timber.log.Timber
import uk.co.valroro.feature.image.domain.Ratio
import uk.co.valroro.feature.post.databinding.WidgetMediaBinding
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.domain.PostMedia
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.color.withAlpha

class PostMediaAdapter(
    colorFamily: ColorFamily,
    private val post: Post,
    private val onMediaClicked: (PostMedia) -> Unit
) : ListAdapter<PostMedia, PostMediaAdapter.ViewHolder>(object : DiffUtil.ItemCallback<PostMedia>() {
    override fun areItemsTheSame(oldItem: PostMedia, newItem: PostMedia): Boolean {
        return oldItem.id == newItem.id
    }

    /**
     * Contents count as unchanged only when both items are the same subtype and equal; a change of
     * media type under the same id counts as changed content.
     */
    override fun areContentsTheSame(oldItem: PostMedia, newItem: PostMedia): Boolean {
        return when {
            oldItem is PostMedia.Gif && newItem is PostMedia.Gif -> {
                oldItem == newItem
            }
            oldItem is PostMedia.Image && newItem is PostMedia.Image -> {
                oldItem == newItem
            }
            oldItem is PostMedia.Video && newItem is PostMedia.Video -> {
                oldItem == newItem
            }
            else -> {
                false
            }
        }
    }
}) {

    // Holds up to 100 packed ratio values, counted by entries because sizeOf isn't overridden.
    private val ratioCache = LruCache<String, Int>(100)
    // One translucent drawable at 5% alpha of the detail colour, shared by every holder as both
    // placeholder and error image.
    private val placeholder = ColorDrawable(colorFamily.detailColor.withAlpha(0.05f))

    class ViewHolder(
        private val binding: WidgetMediaBinding,
        private val placeholder: Drawable,
        private val onMediaClicked: (PostMedia) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // Not clickable, so the call-to-action doesn't consume taps and they fall through to
            // the row's listener.
            binding.premiumContentCta.isClickable = false
            // Registered once per holder; which media gets reported is decided at tap time through
            // currentMedia.
            itemView.setOnClickListener { onItemViewClicked(this, it) }
        }

        private var currentMedia: PostMedia? = null

        // Does nothing before the first bind, while currentMedia is still null.
        private fun dispatchMediaClick(view: View) {
            currentMedia?.let {
                onMediaClicked(it)
            }
        }

        // Picks the URL of the tallest available version; a Gif whose gif is null, or media with
        // no versions, yields null.
        private fun resolveImageUrl(media: PostMedia): String? {
            return when (media) {
                is PostMedia.Gif -> media.gif?.findTallestVersion()?.url
                is PostMedia.Image -> media.image.findTallestVersion()?.url
                is PostMedia.Video -> media.video.thumbnail.findTallestVersion()?.url
            }
        }

        private fun loadMedia(
            media: PostMedia,
            post: Post
        ): ViewTarget<ImageView, Drawable> {
            val imageView = binding.widgetMediaImage
            val url = resolveImageUrl(media)
            // The placeholder doubles as the error drawable, so a failed load or a null URL leaves
            // the placeholder showing.
            var builder = Glide.with(imageView.context)
                .load(url)
                .placeholder(placeholder)
                .error(placeholder)

            // dispose current image
            imageView.setImageDrawable(placeholder)

            // transformation and disk cache strategy are skipped for gifs
            val cacheStrategy = if (media is PostMedia.Gif) null else DiskCacheStrategy.RESOURCE
            // Posts behind required plans are center-cropped, blurred with radius 25 at sampling
            // 10 and darkened by 0.5; all other non-gif media are only center-cropped.
            val imageTransformation: Transformation<Bitmap>? = when {
                media is PostMedia.Gif -> null
                post.hasRequiredPlans() -> {
                    MultiTransformation(
                        CenterCrop(),
                        BlurTransformation(blurRadius, blurSampling),
                        BrightnessFilterTransformation(-dimAlpha)
                    )
                }
                else -> CenterCrop()
            }

            // Applied only when set, so gifs keep Glide's default transformation and cache
            // behaviour.
            if (imageTransformation != null) {
                builder = builder.transform(imageTransformation)
            }

            if (cacheStrategy != null) {
                builder = builder.diskCacheStrategy(cacheStrategy)
            }

            return builder.into(imageView)
        }

        fun bind(
            item: PostMedia,
            post: Post
        ) {
            currentMedia = item
            // Both premium overlays follow the same check, so they always appear and disappear
            // together.
            binding.premiumContentCta.isVisible = post.hasRequiredPlans()
            binding.premiumContent.isVisible = post.hasRequiredPlans()
            // The play icon marks video thumbnails only.
            binding.playImage.isVisible = item is PostMedia.Video
            loadMedia(item, post)
        }

        companion object {
            /**
             * Blur and dim settings for plan-restricted content; dimAlpha is negated to become a
             * brightness offset.
             */
            private const val blurRadius = 25
            private const val blurSampling = 10
            private const val dimAlpha = 0.5f

            fun onItemViewClicked(
                viewHolder: ViewHolder,
                view: View
            ) {
                return viewHolder.dispatchMediaClick(view)
            }
        }
    }

    // Puts the first value in the upper 16 bits and the low 16 bits of the second below it, so
    // 16.pack(9) = 1048576 + 9 = 1048585. The second value must fit in 0..65535 and the first must
    // stay below 32768 to round-trip.
    private fun Int.pack(second: Int): Int {
        return (this shl 16) or (second and 0xFFFF)
    }

    // shr keeps the sign, so first values up to 32767 come back intact; 1048585.unpack() gives
    // (16, 9).
    private fun Int.unpack(): Pair<Int, Int> {
        return Pair(this shr 16, this and 0xFFFF)
    }

    // Each position's view type is its packed aspect ratio, read from the cache under the post id
    // or computed on a miss. The ratio comes from the post rather than from the item at position,
    // so every item in this adapter gets the same type.
    override fun getItemViewType(position: Int): Int {
        val media = getItem(position)
        return ratioCache[post.id] ?: run {
            // Prefers the largest image version's reduced ratio; when the post has none, it falls
            // back to the post's own media aspect.
            val (w, h) = post.getLargestImageVersion()?.run {
                // Ratio.reduced reduces the image's dimensions before packing.
                Ratio.reduced(width, height).run { widthAspect to heightAspect }
            } ?: post.getMediaAspect()

            Timber.d("computed ratio: $w:$h for post=${post.id}")

            // The packed value is stored in the cache under the media item's id.
            w.pack(h).also { ratioCache.put(media.id, it) }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position), post)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // Reverses the packing done in getItemViewType, so 1048585 becomes the string "16:9" for
        // ConstraintLayout's dimensionRatio.
        val (w, h) = viewType.unpack()
        val ratio = "$w:$h"

        val binding = WidgetMediaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.widgetMediaImage.updateLayoutParams<ConstraintLayout.LayoutParams> {
            this.dimensionRatio = ratio
        }
        // Every holder gets the adapter's shared placeholder and click callback.
        return ViewHolder(binding, placeholder, onMediaClicked)
    }
}
