/*
 * A Glide bitmap transformation that stamps a premium badge and a lock icon over a loaded bitmap.
 * The badge is tinted once with the colour family's tint colour. Each transform copies the source
 * onto a new canvas of the output size and draws both drawables in rects computed by PremiumRects.
 */
package uk.co.valroro.feature.component.post

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable

import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

import java.security.MessageDigest

import uk.co.valroro.feature.component.PremiumRects
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.resources.R
import uk.co.valroro.lib.view.ContextExt

internal class BadgeBitmapTransformation(context: Context, colorFamily: ColorFamily, private val lock: Drawable) : BitmapTransformation() {
    private val badgeDrawable: Drawable = with(ContextExt) { context.tintedDrawable(R.drawable.premium_badge, colorFamily.tintColor) }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(idBytes)
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val rects = PremiumRects(outWidth, outHeight)
        val badgeRect = rects.badgeRect
        val lockRect = rects.lockRect

        val bitmap = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // The source is drawn unscaled at the top-left; the badge is drawn before the lock, so
        // where their rects overlap the lock sits on top.
        canvas.drawBitmap(toTransform, 0F, 0F, null)
        // Bounds are set on every call because the drawables keep whatever bounds they were last
        // given.
        badgeDrawable.bounds = Rect(badgeRect.left, badgeRect.top, badgeRect.right, badgeRect.bottom)
        badgeDrawable.draw(canvas)
        lock.bounds = Rect(lockRect.left, lockRect.top, lockRect.right, lockRect.bottom)
        lock.draw(canvas)

        return bitmap
    }

    private companion object {
        // Identifies this transformation in Glide's disk cache key
        const val CLASS_ID = "uk.co.valroro.feature.component.post.BadgeBitmapTransformation"
        val idBytes = CLASS_ID.toByteArray(Key.CHARSET)
    }
}
