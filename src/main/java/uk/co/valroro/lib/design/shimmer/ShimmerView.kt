/*
 * Draws a placeholder shape with a horizontal three-stop gradient: the base colour at both ends
 * and the highlight in the middle. An animator runs from 0 to 1 over and over and slides that
 * gradient across the view. onSizeChanged and the colour setters rebuild the gradient for the
 * current width, while onDraw only moves it. Detaching stops the animator and remembers whether it
 * was running, so attaching again restarts it; an explicit stopShimmer clears that memory.
 */
package uk.co.valroro.lib.design.shimmer

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.annotation.ColorInt

/** The outline a shimmer placeholder is drawn in. */
enum class ShimmerShape { RECT, ROUND_RECT, OVAL }

/**
 * A loading placeholder: its shape filled with [setColor1], with a band of [setColor2] sweeping
 * across once per [setDuration] while the shimmer runs.
 */
class ShimmerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var shimmerShape: ShimmerShape = ShimmerShape.RECT
        set(value) {
            field = value
            invalidate()
        }

    @ColorInt private var color1: Int = 0xFFE0E0E0.toInt()
    @ColorInt private var color2: Int = 0xFFF5F5F5.toInt()
    private var duration: Long = 1000L

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bounds = RectF()
    private val shaderMatrix = Matrix()
    private var progress = 0f
    private var animator: ValueAnimator? = null
    private var resumeOnAttach = false

    fun setColor1(@ColorInt color: Int) {
        color1 = color
        updateShader()
    }

    fun setColor2(@ColorInt color: Int) {
        color2 = color
        updateShader()
    }

    fun setDuration(millis: Long) {
        duration = millis
        animator?.duration = millis
    }

    fun startShimmer() {
        // Calling start while the shimmer runs keeps the current animation instead of stacking a
        // second one.
        if (animator?.isRunning == true) return
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = this@ShimmerView.duration
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    fun stopShimmer() {
        resumeOnAttach = false
        animator?.cancel()
        animator = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (resumeOnAttach) startShimmer()
    }

    override fun onDetachedFromWindow() {
        // stopShimmer resets resumeOnAttach, so the running state is read first and restored
        // afterwards.
        val wasRunning = animator != null
        stopShimmer()
        resumeOnAttach = wasRunning
        super.onDetachedFromWindow()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        bounds.set(0f, 0f, w.toFloat(), h.toFloat())
        updateShader()
    }

    private fun updateShader() {
        // At least 1, so the gradient never has zero length before the first layout, when width is
        // 0.
        val w = width.toFloat().coerceAtLeast(1f)
        paint.shader = LinearGradient(0f, 0f, w, 0f, intArrayOf(color1, color2, color1), floatArrayOf(0f, 0.5f, 1f), Shader.TileMode.CLAMP)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The offset runs from minus the width to plus the width. At progress 0 the band sits a
        // full width to the left, at 0.5 it is centred, and at 1 it is a full width to the right;
        // CLAMP fills the view outside the gradient with the base colour.
        shaderMatrix.setTranslate((progress * 2f - 1f) * width, 0f)
        paint.shader?.setLocalMatrix(shaderMatrix)
        when (shimmerShape) {
            ShimmerShape.RECT -> canvas.drawRect(bounds, paint)
            ShimmerShape.ROUND_RECT -> {
                // The corner radius is a fixed 8 dp.
                val radius = 8f * resources.displayMetrics.density
                canvas.drawRoundRect(bounds, radius, radius, paint)
            }
            ShimmerShape.OVAL -> canvas.drawOval(bounds, paint)
        }
    }
}
