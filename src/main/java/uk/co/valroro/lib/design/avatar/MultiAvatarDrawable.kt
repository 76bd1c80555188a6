/*
 * Draws a horizontal row of circular avatar pictures fetched by Glide, overlapping by a fixed
 * step. setAvatars replaces the bitmap list with one null slot per URL and starts one load per
 * URL; each finished load fills its slot and redraws. draw walks the list in order, so later
 * avatars paint over earlier ones, and the intrinsic width follows the list size.
 */
package uk.co.valroro.lib.design.avatar

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import uk.co.valroro.feature.theme.ColorFamily

/**
 * A row of overlapping round avatars, each [avatarSize] px, drawn on placeholder circles until
 * their pictures have loaded.
 */
class MultiAvatarDrawable(
    private val context: Context,
    private val colorFamily: ColorFamily,
    private val avatarSize: Int
) : Drawable() {

    /**
     * Horizontal offset between avatars is 70% of the size, so each overlaps the previous by 30%;
     * for 40 px the step is 28 and three avatars span 40 + 2 × 28 = 96 px.
     */
    private val step = (avatarSize * 0.7f).toInt()
    private val placeholderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = colorFamily.detailColor }
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = avatarSize / 12f
        color = colorFamily.backgroundColor
    }
    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private var bitmaps: MutableList<Bitmap?> = mutableListOf()

    /** Shows these picture URLs, in order; each appears once it has loaded. */
    fun setAvatars(urls: List<String>) {
        val loaded = MutableList<Bitmap?>(urls.size) { null }
        bitmaps = loaded
        urls.forEachIndexed { index, url ->
            Glide.with(context.applicationContext)
                .asBitmap()
                .load(url)
                .circleCrop()
                .into(object : CustomTarget<Bitmap>(avatarSize, avatarSize) {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // The identity check drops results from an earlier setAvatars call whose
                        // list has since been replaced, so a slow old load cannot fill a slot of
                        // the new row.
                        if (bitmaps === loaded) {
                            loaded[index] = resource
                            invalidateSelf()
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) = Unit
                })
        }
        // Redraws at once so the placeholder circles for the new list appear before any picture
        // arrives.
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        val radius = avatarSize / 2f
        bitmaps.forEachIndexed { index, bitmap ->
            val left = bounds.left + index * step
            val cx = left + radius
            val cy = bounds.top + radius
            canvas.drawCircle(cx, cy, radius, placeholderPaint)
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, null, Rect(left, bounds.top, left + avatarSize, bounds.top + avatarSize), bitmapPaint)
            }
            // The stroke is inset by half its width so the border stays inside the avatar's
            // circle; it is drawn last so it outlines both the placeholder and the picture.
            canvas.drawCircle(cx, cy, radius - borderPaint.strokeWidth / 2, borderPaint)
        }
    }

    override fun getIntrinsicWidth(): Int = if (bitmaps.isEmpty()) 0 else avatarSize + (bitmaps.size - 1) * step

    override fun getIntrinsicHeight(): Int = avatarSize

    override fun setAlpha(alpha: Int) {
        bitmapPaint.alpha = alpha
        placeholderPaint.alpha = alpha
        borderPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        bitmapPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
