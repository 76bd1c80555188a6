package uk.co.valroro.feature.post.ui.image

import com.ortiz.touchview.TouchImageView

/** Told when a page's image is zoomed or moved, with the image whose zoom changed. */
interface CustomOnTouchImageViewListener {
    fun onImageZoomChanged(image: TouchImageView)
}
