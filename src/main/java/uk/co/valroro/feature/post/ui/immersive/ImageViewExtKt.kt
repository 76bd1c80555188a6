/*
 * Loads an image into an ImageView with Glide and shows a loading view until the request succeeds
 * or fails.
 */
@file:JvmName("ImageViewExtKt")

package uk.co.valroro.feature.post.ui.immersive

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.lang.ref.WeakReference
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.image.ui.ImageExt
import uk.co.valroro.image.onLoadFailed
import uk.co.valroro.image.onResourceReady
import uk.co.valroro.lib.view.WindowExt

fun ImageView.loadImageInto(image: Image?, loadingView: View) {
    if (image == null) return
    val screenHeight = WindowExt.getScreenSize(context).y.toFloat()
    val foundVersion = with(ImageExt) { image.findVersionForWidth(context, screenHeight) }
    // With a null image or no matching version, the function returns before the loading view is
    // touched, so it keeps its current visibility.
    foundVersion ?: return
    loadingView.visibility = View.VISIBLE
    // The loading view is held weakly so the pending request does not keep it alive.
    val reference = WeakReference(loadingView)
    // Both outcomes hide the loading view, and override asks Glide for the version's own width and
    // height rather than the view's size.
    Glide
        .with(context)
        .load(foundVersion.url)
        .onLoadFailed { _, _, _, _ -> reference.get()?.visibility = View.GONE }
        .onResourceReady { _, _, _, _, _ -> reference.get()?.visibility = View.GONE }
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        .override(foundVersion.width, foundVersion.height)
        .into(this)
}
