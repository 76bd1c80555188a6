/*
 * Loads a circle-cropped avatar into an ImageView. It chooses an image version from the view's
 * measured size, or falls back to the theme's base drawable for the colour family. invoke takes
 * one of three paths: a non-zero measured height loads at once; a view that is laid out with no
 * pending layout also loads at once; otherwise a one-shot layout listener defers the load to the
 * next layout pass. Each path runs the same steps: a null url sets the placeholder directly, a
 * blank url sends the placeholder itself through Glide, and any other url is fetched.
 */
package uk.co.valroro.feature.component

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import javax.inject.Inject

import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.pageelement.SetImage
import uk.co.valroro.theme.ThemeDrawables

class AvatarImage @Inject constructor(
    private val themeDrawables: ThemeDrawables,
    private val colorFamily: ColorFamily,
    private val image: Image?
) : SetImage {

    override fun invoke(imageView: ImageView) {
        // A zero measured height is taken to mean the view may not have been measured yet.
        if (imageView.measuredHeight == 0) {
            if (imageView.isLaidOut && !imageView.isLayoutRequested) {
                // Already has final layout dimensions, so we can load right away.
                val url = image?.findVersionAtLeast(
                    imageView.measuredWidth.toFloat(),
                    imageView.measuredHeight.toFloat()
                )?.url
                val placeholderDrawable =
                    themeDrawables.familyFor(colorFamily).base()
                // No usable version, so the placeholder is set without Glide and gets no circle
                // crop.
                if (url == null) {
                    imageView.setImageDrawable(placeholderDrawable)
                } else {
                    val requestManager = Glide.with(imageView.context)
                    // A blank url still goes through Glide with the placeholder as the model, so
                    // it gets the same circle crop as a fetched avatar.
                    val imageRequest: RequestBuilder<Drawable> = if (url.isBlank()) {
                        requestManager
                            .`as`(Drawable::class.java)
                            .load(placeholderDrawable)
                    } else {
                        requestManager
                            .load(url)
                    }
                    // RESOURCE stores the decoded and transformed result on disk, so a later load
                    // of the same url at the same size does not decode and crop again.
                    imageRequest
                        .placeholder(placeholderDrawable)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .apply(RequestOptions.circleCropTransform())
                        .into(imageView)
                }
            } else {
                // Don't have final layout dimensions yet, so wait for layout.
                imageView.addOnLayoutChangeListener(object :
                    View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removed first so the load runs only once. Without this, every later
                        // layout change of the view would start another request.
                        view.removeOnLayoutChangeListener(this)
                        // Measured dimensions are read inside the callback, after layout has run.
                        // For a 48 by 48 view this asks for findVersionAtLeast(48f, 48f).
                        val url = image?.findVersionAtLeast(
                            imageView.measuredWidth.toFloat(),
                            imageView.measuredHeight.toFloat()
                        )?.url
                        val placeholderDrawable =
                            themeDrawables.familyFor(colorFamily).base()
                        if (url == null) {
                            imageView.setImageDrawable(placeholderDrawable)
                        } else {
                            val requestManager = Glide.with(imageView.context)
                            val imageRequest: RequestBuilder<Drawable> = if (url.isBlank()) {
                                requestManager
                                    .`as`(Drawable::class.java)
                                    .load(placeholderDrawable)
                            } else {
                                requestManager
                                    .load(url)
                            }
                            imageRequest
                                .placeholder(placeholderDrawable)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .apply(RequestOptions.circleCropTransform())
                                .into(imageView)
                        }
                    }
                })
            }
        } else {
            // Already has final layout dimensions, so we can load right away.
            val url = image?.findVersionAtLeast(
                imageView.measuredWidth.toFloat(),
                imageView.measuredHeight.toFloat()
            )?.url
            // These are the same steps as the other two paths, so a change to sizing, caching or
            // cropping must be made in all three.
            val placeholderDrawable =
                themeDrawables.familyFor(colorFamily).base()
            if (url == null) {
                imageView.setImageDrawable(placeholderDrawable)
            } else {
                val requestManager = Glide.with(imageView.context)
                val imageRequest: RequestBuilder<Drawable> = if (url.isBlank()) {
                    requestManager
                        .`as`(Drawable::class.java)
                        .load(placeholderDrawable)
                } else {
                    requestManager
                        .load(url)
                }
                imageRequest
                    .placeholder(placeholderDrawable)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .apply(RequestOptions.circleCropTransform())
                    .into(imageView)
            }
        }
    }
}
