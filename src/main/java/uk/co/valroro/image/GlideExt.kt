/*
 * Kotlin helpers over Glide's RequestBuilder: one shared cross-fade transition, and listeners
 * built from lambdas. The listener helpers go through addListener, so they add to any listeners
 * already set rather than replacing them. onLoadFailed and onResourceReady are single-callback
 * shortcuts over withListener.
 */
package uk.co.valroro.image

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** The cross-fade the app's image loads use. */
fun drawableTransitionOptions(): DrawableTransitionOptions = DrawableTransitionOptions.withCrossFade()

/**
 * The same options under a second name.
 */
fun defaultDrawableTransition(): DrawableTransitionOptions = drawableTransitionOptions()

/**
 * Adds a listener made of the given callbacks. Neither consumes the event, so Glide still
 * updates the target.
 */
fun <T> RequestBuilder<T>.withListener(
    onLoadFailed: ((GlideException?, Any?, Target<T>, Boolean) -> Unit)? = null,
    onResourceReady: ((T, Any, Target<T>?, DataSource, Boolean) -> Unit)? = null
): RequestBuilder<T> = addListener(object : RequestListener<T> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<T>, isFirstResource: Boolean): Boolean {
        onLoadFailed?.invoke(e, model, target, isFirstResource)
        // False lets Glide continue to the target's own failure handling, such as showing an error
        // drawable.
        return false
    }

    // T & Any is the non-null T that Glide hands over for a ready resource.
    override fun onResourceReady(
        resource: T & Any,
        model: Any,
        target: Target<T>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        onResourceReady?.invoke(resource, model, target, dataSource, isFirstResource)
        return false
    }
})

/**
 * Each call adds its own listener, so chaining onLoadFailed and onResourceReady registers two
 * listeners.
 */
fun <T> RequestBuilder<T>.onLoadFailed(
    action: (GlideException?, Any?, Target<T>, Boolean) -> Unit
): RequestBuilder<T> = withListener(onLoadFailed = action)

fun <T> RequestBuilder<T>.onResourceReady(
    action: (T, Any, Target<T>?, DataSource, Boolean) -> Unit
): RequestBuilder<T> = withListener(onResourceReady = action)
