// Stand-in for TouchImageView's listener (com.ortiz.touchview), which no registry here serves.
package com.ortiz.touchview

/** Told each time the image is zoomed or moved. */
interface OnTouchImageViewListener {
    fun onMove()
}
