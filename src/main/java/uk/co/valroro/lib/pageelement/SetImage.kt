package uk.co.valroro.lib.pageelement

import android.widget.ImageView

/**
 * Loads an image into an ImageView. Implementations override either [setImage] or [invoke];
 * [loadInto] and [applyTo] go through [invoke], which defaults to [setImage].
 */
interface SetImage {
    fun setImage(imageView: ImageView) {}

    operator fun invoke(imageView: ImageView) = setImage(imageView)

    fun loadInto(imageView: ImageView) = invoke(imageView)

    fun applyTo(imageView: ImageView) = invoke(imageView)
}

/** A SetImage running [block] on the view. */
fun SetImage(block: (ImageView) -> Unit): SetImage = object : SetImage {
    override fun setImage(imageView: ImageView) = block(imageView)
}
