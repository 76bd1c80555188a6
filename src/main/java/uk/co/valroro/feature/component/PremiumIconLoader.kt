/*
 * Fetches the premium icon as an SVG Picture through Glide, sized to the icon rect that
 * PremiumRects computes from the view's size, and hands a Drawable to the caller's callback. A
 * null url or a failed load yields a tinted ic_premium drawable instead. Glide results are moved
 * onto the main thread before the callback runs. The null-url case calls back directly on the
 * caller's thread.
 */
package uk.co.valroro.feature.component

import android.graphics.Picture
import android.graphics.drawable.Drawable
import android.graphics.drawable.PictureDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.image.SvgDrawableTranscoder
import uk.co.valroro.lib.resources.R
import uk.co.valroro.lib.view.ContextExt

internal class PremiumIconLoader(
    private val colorFamily: ColorFamily,
) {

    /**
     * Runs the block inline when already on the main looper and otherwise posts it to the view's
     * queue, because listeners of a submit() request may run off the main thread.
     */
    private inline fun View.useUiThread(crossinline function: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            function()
        } else {
            post { function() }
        }
    }

    fun load(imageView: ImageView, url: String?, onLoaded: (Drawable) -> Unit) {
        val fallbackDrawable = with(ContextExt) {
            imageView.context.tintedDrawable(
                R.drawable.ic_premium, colorFamily.backgroundColor
            )
        }
        if (url == null) {
            onLoaded(fallbackDrawable)
            return
        }

        // Reads width and height at call time. PremiumSetImage calls load only once the view has
        // been laid out or has a measured height.
        val iconRect = PremiumRects(imageView.width, imageView.height).iconRect()

        Glide.with(imageView)
            .`as`(Picture::class.java)
            .set(SvgDrawableTranscoder.COLOR, colorFamily.backgroundColor)
            .set(SvgDrawableTranscoder.OFFSET_X, 0f)
            .set(SvgDrawableTranscoder.OFFSET_Y, 0f)
            .set(SvgDrawableTranscoder.WIDTH, iconRect.width().toFloat())
            .set(SvgDrawableTranscoder.HEIGHT, iconRect.height().toFloat())
            .load(url)
            .listener(object : RequestListener<Picture> {
                // Returning true tells Glide the listener has handled the outcome, so the
                // submitted target receives nothing. The caller gets the fallback icon here.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Picture>,
                    isFirstResource: Boolean
                ): Boolean = apply {
                    imageView.useUiThread { onLoaded(fallbackDrawable) }
                }.let { true }

                // The same true return applies on success, so the only consumer of the Picture is
                // the callback, wrapped in a PictureDrawable.
                override fun onResourceReady(
                    resource: Picture,
                    model: Any,
                    target: Target<Picture>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean = apply {
                    imageView.useUiThread { onLoaded(PictureDrawable(resource)) }
                }.let { true }
            })
            .submit()
    }
}
