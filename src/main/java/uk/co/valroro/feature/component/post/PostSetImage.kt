/*
 * Picks the picture for a post card and loads it into an ImageView with Glide. setImage waits
 * until the view has a size, then findImageUrl chooses a size-fitting version of the first GIF or
 * image media, or else the author's avatar. premiumIconLoader hands a lock drawable to a callback
 * that runs loadImage. loadImage joins buildTransformation and resolvePlaceholder, which branch in
 * the same order (media, then attachment, then neither), so the crop shape and the placeholder
 * always describe the same case.
 */
package uk.co.valroro.feature.component.post

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.media3.common.util.i

import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import uk.co.valroro.feature.component.PremiumIconLoader
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.domain.PostAttachment
import uk.co.valroro.feature.post.domain.PostMedia
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.pageelement.SetImage
import uk.co.valroro.lib.resources.R as AppResources
import uk.co.valroro.lib.view.ContextExt
import uk.co.valroro.theme.ThemeDrawables

/**
 * SetImage for post cards.
 *
 * Loads the post's first media image, or else the author's avatar, with these transformations:
 * - Post with GIF/image: CenterCrop + RoundedCorners
 * - Post with an attachment: no crop; the placeholder shows a tinted file icon
 * - Otherwise: CenterCrop + CircleCrop
 * Locked posts additionally get a BadgeBitmapTransformation with the premium icon.
 */
internal class PostSetImage(
    private val themeDrawables: ThemeDrawables,
    private val colorFamily: ColorFamily,
    private val post: Post,
) : SetImage {

    /**
     * Built once per instance from colorFamily; its callback's drawable becomes the badge only
     * when the post is locked.
     */
    private val premiumIconLoader = PremiumIconLoader(colorFamily)

    /**
     * All three branches start the same load. They differ only in when it starts: at once if a
     * height is measured, at once if measuredHeight is 0 but the view is laid out with no layout
     * pending, and otherwise on the next layout change.
     */
    override fun setImage(imageView: ImageView) {
        val measuredHeight = imageView.measuredHeight
        when {
            measuredHeight != 0 -> {
                val imageUrl = findImageUrl(post, imageView)
                val attachment = post.attachments.firstOrNull()
                premiumIconLoader.load(imageView, post.requiredPlans.firstOrNull()?.iconUrlValue) { lock -> loadImage(imageView, imageUrl, attachment, lock) }
            }
            // Reached only with measuredHeight 0, so findImageUrl here asks for a version at least
            // 0 by 0 pixels.
            imageView.isLaidOut && !imageView.isLayoutRequested -> {
                val imageUrl = findImageUrl(post, imageView)
                val attachment = post.attachments.firstOrNull()
                premiumIconLoader.load(imageView, post.requiredPlans.firstOrNull()?.iconUrlValue) { lock -> loadImage(imageView, imageUrl, attachment, lock) }
            }
            // Wait for the first layout so the view has a size to pick an image version for
            else -> imageView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    // Removing the listener first makes it one-shot; otherwise every later layout
                    // pass would start another Glide load into the same view.
                    view.removeOnLayoutChangeListener(this)
                    val imageUrl = findImageUrl(post, imageView)
                    val attachment = post.attachments.firstOrNull()
                    premiumIconLoader.load(imageView, post.requiredPlans.firstOrNull()?.iconUrlValue) { lock -> loadImage(imageView, imageUrl, attachment, lock) }
                }
            })
        }
    }

    /**
     * Paints the theme's outline background over the whole bitmap, then the tinted file icon inset
     * by padding on every side. It uses the view's current width and height, not the measured
     * size.
     */
    private fun createAttachmentDrawable(view: ImageView): BitmapDrawable {
        val context = view.context
        val density = Density(context)
        // Bitmap.createBitmap throws if the width or height is zero, so each side is kept at
        // least one pixel.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val fileIcon = with(ContextExt) { context.tintedDrawable(AppResources.drawable.ic_attachment, colorFamily.tintColor) }
        themeDrawables.familyFor(colorFamily).createOutlineBackground().apply {
            setBounds(0, 0, view.width, view.height)
            draw(canvas)
        }
        val padding = i.dpToPx(16, density)
        fileIcon.setBounds(padding, padding, view.width - padding, view.height - padding)
        fileIcon.draw(canvas)
        return BitmapDrawable(view.resources, bitmap)
    }

    /**
     * Only the first media item counts. For a GIF or image it uses that media, and for any other
     * media type or none it uses the avatar. The result is null when there is no author or avatar,
     * or when findVersionAtLeast yields nothing.
     */
    private fun findImageUrl(post: Post, view: ImageView): String? {
        val image = when (val firstMedia = post.media.firstOrNull()) {
            is PostMedia.Gif -> firstMedia.gif
            is PostMedia.Image -> firstMedia.image
            else -> post.author?.avatar
        }
        return image?.findVersionAtLeast(view.measuredWidth.toFloat(), view.measuredHeight.toFloat())?.url
    }

    /**
     * Media wins over attachments. A post with both gets the corner background, not the file-icon
     * bitmap.
     */
    private fun resolvePlaceholder(view: ImageView): Drawable {
        val firstMedia = post.media.firstOrNull()
        val firstAttachment = post.attachments.firstOrNull()
        val family = themeDrawables.familyFor(colorFamily)
        return when {
            firstMedia != null -> family.createCornerBackground()
            firstAttachment != null -> createAttachmentDrawable(view)
            else -> family.createCardBackground()
        }
    }

    /**
     * Returns null only for an unlocked attachment post with no media. In the locked cases the
     * badge sits after CenterCrop and before RoundedCorners or CircleCrop. MultiTransformation
     * applies in order, so the final clip also shapes the badged bitmap.
     */
    private fun buildTransformation(view: ImageView, premiumIcon: Drawable?): Transformation<Bitmap>? {
        val context = view.context
        val density = Density(context)
        val firstMedia = post.media.firstOrNull()
        val firstAttachment = post.attachments.firstOrNull()

        return when (premiumIcon) {
            null -> when {
                // The corner radius is 5 dp in pixels: at density 2.0, 5.dp.roundToPx() gives 10
                // px.
                firstMedia != null -> MultiTransformation(
                    CenterCrop(),
                    RoundedCorners(with(density) { 5.dp.roundToPx() }),
                )
                firstAttachment != null -> null
                else -> MultiTransformation(
                    CenterCrop(),
                    CircleCrop(),
                )
            }
            else -> {
                val badge = BadgeBitmapTransformation(context, colorFamily, premiumIcon)
                when {
                    firstMedia != null -> MultiTransformation(
                        CenterCrop(),
                        badge,
                        RoundedCorners(with(density) { 5.dp.roundToPx() }),
                    )
                    firstAttachment != null -> badge
                    else -> MultiTransformation(
                        CenterCrop(),
                        badge,
                        CircleCrop(),
                    )
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun loadImage(imageView: ImageView, imageUrl: String?, attachment: PostAttachment?, lock: Drawable) {
        // The premium badge is only shown on locked posts
        val premiumIcon = if (post.isLocked) lock else null
        // Both helpers read the view's size and post state at load time, not when setImage was
        // called.
        val transformation = buildTransformation(imageView, premiumIcon)
        val placeholderFinal = resolvePlaceholder(imageView)

        // A URL is used only without an attachment. An attachment post always shows its generated
        // placeholder, even when findImageUrl found an avatar.
        if (imageUrl != null && attachment == null) {
            // The transform is registered for plain bitmaps and again, wrapped, for WebpDrawable,
            // so animated WebP results get the same crop and badge. The placeholder also serves as
            // the error image.
            Glide.with(imageView).`as`(Bitmap::class.java).placeholder(placeholderFinal).error(placeholderFinal).load(imageUrl)
                .let { b -> transformation?.let { t -> b.optionalTransform(t) } ?: b }
                .let { b -> transformation?.let { t -> b.optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(t)) } ?: b }
                .into(imageView)
        } else {
            // The placeholder drawable itself is the loaded model, so a locked attachment post
            // gets its badge drawn onto it. DiskCacheStrategy.NONE keeps this generated bitmap out
            // of the disk cache.
            Glide.with(imageView).asDrawable().load(placeholderFinal)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                .let { b -> transformation?.let { t -> b.optionalTransform(t) } ?: b }
                .into(imageView)
        }
    }

}
