/*
 * Draws a bitmap that fills the window while keeping its aspect ratio, centring it and letting the
 * overflow fall off one axis. The public constructor stores the bitmap and computes the transform
 * from the current maximum window metrics straight away. It also posts a second computation to the
 * decor view, which refreshes the matrix once layout has run and invalidates the drawable. draw
 * applies that matrix with a shared paint, and alpha and colour filter changes go to that paint.
 */
package uk.co.valroro.feature.account.ui.startup

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.window.layout.WindowMetricsCalculator

internal class WindowDrawable private constructor() : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val matrix = Matrix()
    private var bitmap: Bitmap? = null

    constructor(activity: Activity, bitmap: Bitmap) : this() {
        val view = activity.window.decorView

        // Update once layout is complete
        this.bitmap = bitmap
        view.post {
            this.updateMatrix(activity, bitmap)
            invalidateSelf()
        }

        // Update for current layout state
        updateMatrix(activity, bitmap)
    }

    private fun updateMatrix(activity: Activity, bitmap: Bitmap) {
        val windowMetrics = WindowMetricsCalculator.getOrCreate()
            .computeMaximumWindowMetrics(activity)

        // Calculate bitmap dimensions
        val width = windowMetrics.bounds.width()
        val height = windowMetrics.bounds.height()
        val bitmapAspect = bitmap.width.toFloat() / bitmap.height

        // Rescale image
        val scale: Float
        var dx = 0f
        var dy = 0f
        // Example: a 1000x500 bitmap (aspect 2.0) on a 1080x1920 window (0.5625) is relatively
        // wider. So scale = 1920/500 = 3.84, the scaled width is 3840, and dx = (1080-3840)/2 =
        // -1380, cropping equally on both sides.
        if (bitmapAspect > width.toFloat() / height) {
            // Height matches exactly, width exceeds view width
            scale = height.toFloat() / bitmap.height
            // Center image horizontally
            dx = (width - bitmap.width * scale) / 2
        } else {
            // Width matches exactly, height exceeds view height
            scale = width.toFloat() / bitmap.width
            // Center image vertically
            dy = (height - bitmap.height * scale) / 2
        }

        // Update image matrix
        matrix.reset()
        matrix.setScale(scale, scale)
        matrix.postTranslate(dx, dy)
    }

    /**
     * While bitmap is still null nothing is drawn.
     */
    override fun draw(canvas: Canvas) {
        bitmap?.let {
            canvas.drawBitmap(it, matrix, paint)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }
}
