/*
 * Loads an Image into an ImageView through Glide, described by a small builder.
 * ImageLoader.forView wraps a view in a LoadingContext, and load fills a Spec with an image, an
 * optional Placeholder and a chain of RequestBuilder transforms. loadSpec resolves the placeholder
 * with the view's context. With no image it shows the placeholder; with an image it picks a
 * version from the view's measured size. While the measured height is 0 and a layout is still due,
 * the load waits for the next layout change. Each load shows FIT_CENTER until Glide reports the
 * resource ready, then switches the view to CENTER_CROP.
 */
package uk.co.valroro.feature.image.ui

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.image.drawableTransitionOptions
import uk.co.valroro.image.withListener
import java.lang.ref.WeakReference
import javax.inject.Inject

class ImageLoader @Inject constructor() {
    /**
     * Mutable holder filled by the builder lambda in LoadingContext.load; every field starts empty
     * or as the identity transform.
     */
    class Spec {
        var image: Image? = null
        var placeholder: Placeholder? = null
        /**
         * Applied to the Glide request after the URL and placeholder are set, so transforms here
         * can override them.
         */
        var transform: (RequestBuilder<Drawable>) -> RequestBuilder<Drawable> =
            Companion::identity

        companion object {
            private fun identity(
                it: RequestBuilder<Drawable>,
            ): RequestBuilder<Drawable> = it

            private fun compose(
                f: (RequestBuilder<Drawable>) -> RequestBuilder<Drawable>,
                g: (RequestBuilder<Drawable>) -> RequestBuilder<Drawable>,
            ): (RequestBuilder<Drawable>) -> RequestBuilder<Drawable> = {
                compose(f, g, it)
            }

            @JvmStatic
            fun compose(
                f: (RequestBuilder<Drawable>) -> RequestBuilder<Drawable>,
                g: (RequestBuilder<Drawable>) -> RequestBuilder<Drawable>,
                it: RequestBuilder<Drawable>,
            ): RequestBuilder<Drawable> = f(g(it))

            private fun withTransition(
                it: RequestBuilder<Drawable>
            ): RequestBuilder<Drawable> = it.transition(drawableTransitionOptions())
        }

        fun addTransform(
            f: (RequestBuilder<Drawable>) -> RequestBuilder<Drawable>,
        ) {
            // The new transform wraps the existing chain, so earlier additions run first. E.g.
            // adding A and then B gives B(A(identity(request))).
            transform = compose(f, transform)
        }

        /**
         * Adds the crossfade-style transition from drawableTransitionOptions as one more layer on
         * top of any transforms already added.
         */
        fun addDefaultTransition() {
            addTransform(Companion::withTransition)
        }
    }

    class LoadingContext(
        private val view: ImageView
    ) {
        fun load(builder: Spec.() -> Unit) {
            // A fresh Spec is built for each call, so nothing carries over between loads on the
            // same view.
            val spec = Spec().apply(builder)
            loadSpec(spec)
        }

        @SuppressLint("CheckResult")
        fun loadSpec(spec: Spec) = with(spec) {
            val image = spec.image
            // Resolved on each load with the view's own context; it is null when there is no
            // placeholder or when its factory returns null.
            val placeholderDrawable = placeholder?.drawable?.invoke(view.context)
            // When both the image and the placeholder are missing, neither branch runs and the
            // view is left unchanged.
            if (image == null && placeholderDrawable != null) {
                view.scaleType = ImageView.ScaleType.FIT_CENTER
                view.setImageDrawable(placeholderDrawable)
            } else if (image != null) {
                // Version choice depends on the measured size, so a height of 0 means the view may
                // not have been measured yet.
                when (view.measuredHeight) {
                    0 -> {
                        // The view is laid out with no new layout pending, so a height of 0 is
                        // final and the version is chosen from it as it stands.
                        if(view.isLaidOut && !view.isLayoutRequested) {
                            val viewHeight = view.measuredHeight.toFloat()
                            val imageVersion = image.findVersionAtLeast(
                                view.measuredWidth.toFloat(), viewHeight
                            )
                            if (imageVersion != null) {
                                // The listener holds the view only weakly, so a pending request
                                // does not keep a detached view reachable.
                                val weakRef = WeakReference(view)
                                // FIT_CENTER suits the placeholder shown while loading; the
                                // listener switches to CENTER_CROP once the real image arrives.
                                view.scaleType = ImageView.ScaleType.FIT_CENTER
                                Glide
                                    .with(view.context)
                                    .load(imageVersion.url)
                                    .placeholder(placeholderDrawable)
                                    .let(transform)
                                    .withListener(
                                        onResourceReady = { _, _, _, _, _ ->
                                            val reference = weakRef.get()
                                            if (reference != null) {
                                                reference.scaleType = ImageView.ScaleType.CENTER_CROP
                                            }
                                        }
                                    ).into(view)
                            }
                        } else {
                            // Waits for the next layout so the measured width and height are real
                            // before a version is chosen.
                            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                                override fun onLayoutChange(
                                    v: View?,
                                    left: Int,
                                    top: Int,
                                    right: Int,
                                    bottom: Int,
                                    oldLeft: Int,
                                    oldTop: Int,
                                    oldRight: Int,
                                    oldBottom: Int
                                ) {
                                    // Removed on the first call, so the load runs once even if the
                                    // view is laid out again later.
                                    v?.removeOnLayoutChangeListener(this)
                                    val viewHeight = view.measuredHeight.toFloat()
                                    val imageVersion = image.findVersionAtLeast(
                                        view.measuredWidth.toFloat(), viewHeight
                                    )
                                    // If no version fits, no request is made and the view keeps
                                    // whatever it showed before.
                                    if (imageVersion != null) {
                                        val weakRef = WeakReference(view)
                                        view.scaleType = ImageView.ScaleType.FIT_CENTER
                                        Glide
                                            .with(view.context)
                                            .load(imageVersion.url)
                                            .placeholder(placeholderDrawable)
                                            .let(transform)
                                            .withListener(
                                                onResourceReady = { _, _, _, _, _ ->
                                                    val reference = weakRef.get()
                                                    if (reference != null) {
                                                        reference.scaleType = ImageView.ScaleType.CENTER_CROP
                                                    }
                                                }
                                            )
                                            .into(view)
                                    }
                                }
                            })
                        }
                    }
                    else -> {
                        // The view is already measured, so the version is chosen and the request
                        // starts at once.
                        val viewHeight = view.measuredHeight.toFloat()
                        val imageVersion = image.findVersionAtLeast(
                            view.measuredWidth.toFloat(), viewHeight
                        )
                        if (imageVersion != null) {
                            val weakRef = WeakReference(view)
                            view.scaleType = ImageView.ScaleType.FIT_CENTER
                            Glide
                                .with(view.context)
                                .load(imageVersion.url)
                                .placeholder(placeholderDrawable)
                                .let(transform)
                                .withListener(
                                    onResourceReady = { _, _, _, _, _ ->
                                        val reference = weakRef.get()
                                        if (reference != null) {
                                            reference.scaleType = ImageView.ScaleType.CENTER_CROP
                                        }
                                    }
                                )
                                .into(view)
                        }
                    }
                }
            }
        }
    }

    /**
     * Each call gives a new LoadingContext bound to one ImageView; ImageLoader itself keeps no
     * state.
     */
    fun forView(imageView: ImageView): LoadingContext = LoadingContext(imageView)
}
