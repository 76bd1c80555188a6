/*
 * Shows a cover image with a premium badge and rounded corners in an ImageView. invoke first waits
 * for the view to be laid out when needed, then asks PremiumIconLoader for the icon. The icon
 * arrives in loadDrawable, which builds the transformation chain and loads either the cover url
 * or, when no version is found, the theme's cover placeholder. The cover load starts only from the
 * icon callback, and both loads read the view's size at the time they run.
 */
package uk.co.valroro.feature.component

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import uk.co.valroro.feature.component.post.BadgeBitmapTransformation
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.pageelement.SetImage
import uk.co.valroro.theme.ThemeDrawables

class PremiumSetImage(
    private val themeDrawables: ThemeDrawables,
    private val colorFamily: ColorFamily,
    private val url: String?,
    private val image: Image?
) : SetImage {
    private val iconLoader = PremiumIconLoader(colorFamily)

    override fun invoke(imageView: ImageView) {
        val context = imageView.context
        // Converts the corner size to pixels. At density 2.75, 5 dp becomes 13.75 px, and
        // roundToPx gives 14.
        val density = Density(context)
        // Called by PremiumIconLoader with either the fetched icon or its fallback, which becomes
        // the lock for BadgeBitmapTransformation. MultiTransformation applies its steps in order,
        // so cropping comes first and corners are rounded last, clipping the badged bitmap too.
        val loadDrawable: (Drawable) -> Unit = { premiumIcon ->
            val placeholderDrawable =
                themeDrawables.familyFor(colorFamily).cover()
            val coverUrl = image
                ?.findVersionAtLeast(
                    imageView.measuredWidth.toFloat(),
                    imageView.measuredHeight.toFloat()
                )?.url

            val roundedCorners = with(density) { ROUNDED_CORNER_SIZE_DP.dp.roundToPx() }
            val premiumIconTransformation = BadgeBitmapTransformation(
                context = context,
                colorFamily = colorFamily,
                lock = premiumIcon
            )

            val transformation = MultiTransformation(
                CenterCrop(),
                premiumIconTransformation,
                RoundedCorners(roundedCorners)
            )

            coverUrl?.let { url ->
                Glide.with(imageView)
                    .`as`(Bitmap::class.java)
                    .placeholder(placeholderDrawable)
                    .error(placeholderDrawable)
                    .load(url)
                    .optionalTransform(transformation)
                    .into(imageView)
            } ?: run {
                // With no cover version, the placeholder itself is sent through Glide so it still
                // gets the crop, badge and corners. optionalTransform skips the chain instead of
                // failing when the drawable cannot be transformed as a bitmap.
                Glide.with(imageView)
                    .`as`(Drawable::class.java)
                    .load(placeholderDrawable)
                    .optionalTransform(transformation)
                    .into(imageView)
            }
        }

        // Load only once the view has usable dimensions.
        when (imageView.measuredHeight) {
            0 -> {
                // The measured height is 0, but the view is laid out with no pending layout, so it
                // is taken as final and the icon loads now.
                if (imageView.isLaidOut && !imageView.isLayoutRequested) {
                    iconLoader.load(imageView, url, loadDrawable)
                } else {
                    imageView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            view: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // Removed before loading so that only the first layout change triggers
                            // a load.
                            view.removeOnLayoutChangeListener(this)
                            iconLoader.load(imageView, url, loadDrawable)
                        }
                    })
                }
            }
            else -> {
                iconLoader.load(imageView, url, loadDrawable)
            }
        }
    }

    companion object {
        private const val ROUNDED_CORNER_SIZE_DP = 5
    }
}
