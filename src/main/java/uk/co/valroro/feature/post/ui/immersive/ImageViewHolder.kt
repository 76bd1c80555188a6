/*
 * Holds one image item, sends clicks on the image to an optional callback, and loads bound images
 * through loadImageInto.
 */
package uk.co.valroro.feature.post.ui.immersive

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.post.R

class ImageViewHolder(
    view: View,
    private val clickCallback: (() -> Unit)? = null,
) : RecyclerView.ViewHolder(view) {

    private val imageView = view.findViewById<ImageView>(R.id.a1)
    private val loadingView = view.findViewById<View>(R.id.c1)

    init {
        imageView!!.setOnClickListener {
            clickCallback?.invoke()
        }
    }

    fun bindImage(image: Image) {
        // If the layout has no loading view, the image is not loaded at all.
        loadingView?.let { loadingView ->
            imageView?.loadImageInto(image, loadingView)
        }
    }
}
