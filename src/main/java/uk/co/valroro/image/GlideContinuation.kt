/*
 * Bridges Glide's callback-based loading into a suspending call. The request is submitted as a
 * future, and its listener resumes the coroutine once with the bitmap or with the failure.
 * Cancelling the coroutine cancels that future.
 */
package uk.co.valroro.image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/** Glide loads awaited from a coroutine. */
object GlideContinuation {

    /**
     * Runs the request [build] makes and returns its image as a Bitmap; a failed load throws its
     * GlideException.
     */
    suspend fun load(
        requestManager: RequestManager,
        build: RequestManager.() -> RequestBuilder<Drawable>
    ): Bitmap = suspendCancellableCoroutine { continuation ->
        val future = requestManager.build()
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Glide may pass a null exception, so a new one naming the model keeps the
                    // resume an error.
                    continuation.resumeWithException(e ?: GlideException("Image load failed: $model"))
                    // Returning true marks the failure as handled, so Glide does not also pass it
                    // to the future's own target.
                    return true
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // The drawable is converted with toBitmap, which draws it into a new bitmap
                    // unless it already wraps one of the right size.
                    continuation.resume(resource.toBitmap())
                    return true
                }
            })
            .submit()
        // Registered after submit so the future exists. cancel(true) stops a load still in flight
        // when the coroutine is cancelled.
        continuation.invokeOnCancellation { future.cancel(true) }
    }
}
