// Stand-in for com.github.MikeOrtiz:TouchImageView (com.ortiz.touchview), which no registry here
// serves: an ImageView that zooms with a pinch and pans while zoomed, telling its listener on each
// move, with the members the app calls.
package com.ortiz.touchview

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

class TouchImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : AppCompatImageView(context, attrs, defStyle) {

    /** 1 is the image fitted to the view; pinching scales it up to [MAX_ZOOM]. */
    var currentZoom: Float = 1f
        private set

    private var listener: OnTouchImageViewListener? = null
    private var lastX = 0f
    private var lastY = 0f
    private var panX = 0f
    private var panY = 0f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            currentZoom = (currentZoom * detector.scaleFactor).coerceIn(1f, MAX_ZOOM)
            if (currentZoom == 1f) {
                panX = 0f
                panY = 0f
            }
            applyZoom()
            return true
        }
    })

    fun setOnTouchImageViewListener(listener: OnTouchImageViewListener) {
        this.listener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_MOVE -> if (currentZoom > 1f && !scaleDetector.isInProgress) {
                panX += event.x - lastX
                panY += event.y - lastY
                lastX = event.x
                lastY = event.y
                applyZoom()
            }
        }
        return true
    }

    private fun applyZoom() {
        scaleX = currentZoom
        scaleY = currentZoom
        translationX = panX
        translationY = panY
        listener?.onMove()
    }

    private companion object {
        const val MAX_ZOOM = 3f
    }
}
