/*
 * Loads a picture into an ImageView from a URL chosen by the view's size, waiting for layout when
 * that size is not yet known. setImage decides when to run the nested applyImage. applyImage shows
 * the placeholder when no URL is found; otherwise it starts a Glide request that center-crops and
 * rounds the corners, showing the placeholder until the picture arrives.
 */
package uk.co.valroro.feature.component

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.image.domain.ImageVersion
import uk.co.valroro.lib.pageelement.SetImage

class RectSetImage(
    private val imageVersion: (View) -> ImageVersion?,
    private val placeholder: (Rect) -> Drawable
) : SetImage {
    /**
     * Asks the image for a version at least as large as the view's current width and height; a
     * null image gives no URL, so the placeholder is shown.
     */
    constructor(image: Image?, placeholder: (Rect) -> Drawable) : this(
        imageVersion = { view -> image?.findVersionAtLeast(view.width.toFloat(), view.height.toFloat()) },
        placeholder = placeholder
    )

    override fun setImage(imageView: ImageView) {
        fun applyImage(img: ImageView) {
            val drawableUrl =
                imageVersion(img)?.url
            val rect = Rect(0, 0, img.width, img.height)
            if (drawableUrl == null) {
                img.setImageDrawable(placeholder(rect))
            } else {
                // Converts a 5dp corner radius to pixels: at density 2.0 this is 10 px, and at
                // 2.75 the 13.75 rounds to 14.
                val dp = with(Density(img.context)) { 5.dp.roundToPx() }
                Glide
                    .with(img.context)
                    .load(drawableUrl)
                    .placeholder(placeholder(rect))
                    .transform(MultiTransformation(CenterCrop(), RoundedCorners(dp)))
                    .into(img)
            }
        }

        // A zero measured height counts as unsized, unless layout has finished with none pending;
        // then the current size is used as it is. Otherwise the listener removes itself before
        // running, so it fires only once.
        if (imageView.measuredHeight == 0) {
            if (imageView.isLaidOut && !imageView.isLayoutRequested) {
                applyImage(imageView)
            } else {
                // The view size is needed for the image version, so wait for the next layout
                imageView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        v.removeOnLayoutChangeListener(this)
                        applyImage(imageView)
                    }
                })
            }
        } else {
            applyImage(imageView)
        }
    }
}
