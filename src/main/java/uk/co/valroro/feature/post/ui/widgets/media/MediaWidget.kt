/*
 * Shows one post media item as a ConstraintLayout. Bind observes the view model's LiveData, and
 * each MediaData is applied once the view is attached: the blur and video overlays are toggled and
 * a Glide load starts, blurred and darkened when requested. The widget is sized by writing an
 * "H,w:h" dimension ratio into its grandparent's ConstraintLayout params. That ratio is either
 * known up front or a default replaced when the loaded resource reports its size. Clicks go back
 * to the view model.
 */
package uk.co.valroro.feature.post.ui.widgets.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.Target
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.gpu.BrightnessFilterTransformation
import timber.log.Timber
import uk.co.valroro.feature.image.domain.Ratio
import uk.co.valroro.feature.post.R
import uk.co.valroro.feature.post.domain.PostMediaType
import uk.co.valroro.feature.post.ui.common.Widget
import uk.co.valroro.image.withListener

class MediaWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), Widget<MediaWidgetVM> {

    private val videoIconView: ImageView
    private val blurTextView: TextView
    private val blurButton: Button
    private val mediaImageView: ImageView
    /**
     * Reports the blur flag of the last load started by loadImage, as STATE_BLURRED or
     * STATE_SHARP.
     */
    val blurState
        get() = if (blur) STATE_BLURRED else STATE_SHARP
    override var vm: MediaWidgetVM? = null

    private var media: MediaData? = null

    // The aspect ratio constraint is applied to the grandparent container
    private val aspectView: ViewGroup?
        get() = (parent as? ViewGroup)?.parent as ViewGroup?

    init {
        View.inflate(context, R.layout.widget_media, this)
        videoIconView = findViewById(R.id.video_icon)
        blurTextView = findViewById(R.id.blur_text)
        blurButton = findViewById(R.id.blur_button)
        mediaImageView = findViewById(R.id.media_image)
        // A non-clickable button does not consume the touch, so taps on it reach the widget's own
        // click listener.
        blurButton.isClickable = false
        setOnClickListener { notifyClick(it) }
    }

    override fun bind(lifecycleOwner: LifecycleOwner, vm: MediaWidgetVM) {
        // Detaching first stops an earlier view model from driving this view, and avoids LiveData
        // rejecting the same observer instance registered again under another lifecycle owner.
        unsubscribe()

        this.vm = vm

        this.vm?.let {
            val mediaLiveData = it.mediaLiveData

            mediaLiveData.observe(lifecycleOwner, mediaObserver)
        }
    }

    override fun unsubscribe() {
        vm?.run {
            mediaLiveData?.removeObserver(mediaObserver)
        }

        vm = null
    }

    private fun notifyClick(view: View) {
        vm?.dispatchCurrentMedia()
    }

    private val mediaObserver: Observer<MediaData> =
        Observer { model ->
            bindMediaData(model)
        }

    private fun bindMediaData(media: MediaData) {
        this.media = media

        // When detached, the media is applied on the next attach; the listener removes itself so
        // it fires once, with the media captured here.
        if (isAttachedToWindow) {
            setMedia(media)
        } else {
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(widget: View) {
                    widget.removeOnAttachStateChangeListener(this)
                    setMedia(media)
                }

                override fun onViewDetachedFromWindow(widget: View) {
                }
            })
        }
    }


    private var blur = false
    private var lastMedia: MediaData? = null

    private fun applyAspectRatio(ratio: Ratio) =
        OneShotPreDrawListener.add(
            this,
            {
                // Runs on the next pre-draw; if the grandparent is missing or its params are not
                // ConstraintLayout params, the ratio is left unchanged.
                if (aspectView?.layoutParams !is ConstraintLayout.LayoutParams) return@add
                val widgetView = aspectView ?: return@add
                val params = widgetView.layoutParams as ConstraintLayout.LayoutParams

                // The H prefix makes ConstraintLayout derive height from width: 4:3 on a 400 px
                // wide container gives 300 px.
                val ratioStr = "H,${ratio.widthAspect}:${ratio.heightAspect}"
                if (ratioStr != params.dimensionRatio) {
                    Timber.d("image ratio=$ratioStr")
                    params.dimensionRatio = "H,${ratio.widthAspect}:${ratio.heightAspect}"
                }
                // Reassigning the params requests a new layout so a changed ratio takes effect.
                widgetView.setLayoutParams(params)
            },
        )

    private fun loadImage(media: MediaData) {
        // A blank URL starts no request, so the previous image and the blur flag stay as they
        // were.
        if (media.url.isBlank()) {
            return
        }

        var reqBuilder = Glide.with(context).load(media.url)

        // GIFs keep Glide's default disk caching; every other type uses DiskCacheStrategy.RESOURCE.
        val strategy =
            when (media.mediaType) {
                PostMediaType.GIF -> null
                else -> DiskCacheStrategy.RESOURCE
            }

        // Blurred media gets a radius 25, sampling 10 blur followed by a brightness shift of -0.5
        // to darken it.
        val transformation = if (media.blur) {
            MultiTransformation(
                BlurTransformation(BLUR_RADIUS, BLUR_SAMPLING),
                BrightnessFilterTransformation(-BRIGHTNESS_LEVEL),
            )
        } else {
            null
        }

        // The transform and the disk cache strategy are set only when present, leaving Glide's
        // defaults otherwise.
        reqBuilder = transformation?.let {
            reqBuilder.transform(it)
        } ?: reqBuilder

        reqBuilder = strategy?.let { reqBuilder.diskCacheStrategy(it) } ?: reqBuilder
        prepareRequest(reqBuilder, media).into(mediaImageView)

        blur = media.blur
    }

    companion object {
        const val STATE_BLURRED = 1
        const val STATE_SHARP = 2

        private const val BLUR_RADIUS = 25
        private const val BLUR_SAMPLING = 10
        private const val BRIGHTNESS_LEVEL = 0.5f
    }

    private fun onResourceReady(
        resource: Any?,
        model: Any?,
        target: Target<*>?,
        dataSource: DataSource?,
        isFirstResource: Boolean,
        media: MediaData,
    ) {
        // Recorded before the size check, so setMedia skips this media on a repeat even when no
        // size could be read.
        lastMedia = media

        val (w, h) = when (resource) {
            is Bitmap -> resource.width to resource.height
            is Drawable -> resource.intrinsicWidth to resource.intrinsicHeight
            else -> null
        } ?: return

        // A zero width or height uses the default ratio instead of being passed to fitRatio.
        val ratio = if (h == 0 || w == 0) {
            media.defaultRatio
        } else {
            media.fitRatio(w, h)
        }

        applyAspectRatio(ratio)
    }

    // Without a known ratio the default one is applied until the loaded image reports its size
    private fun <TranscodeType> prepareRequest(
        builder: RequestBuilder<TranscodeType>,
        media: MediaData,
    ): RequestBuilder<TranscodeType> {

        // Inside run, this is the MediaData, which the listener hands on to onResourceReady.
        return media.run {
            // Only the unknown-ratio case attaches a listener, so onResourceReady, and with it
            // lastMedia, runs only for single-mode media lacking a width or height.
            when (val ratio = aspectRatio) {
                null -> {
                    applyAspectRatio(defaultRatio)
                    builder.withListener { resource, model, target, dataSource, isFirstResource ->
                        onResourceReady(resource, model, target, dataSource, isFirstResource, this)
                    }
                }

                else -> {
                    applyAspectRatio(ratio)
                    builder
                }
            }
        }
    }

    private fun setMedia(media: MediaData) {
        // Data class equality compares every constructor field, singleMode included, so only an
        // identical item is skipped.
        if (lastMedia == media) {
            return
        }

        blurButton.isVisible = media.blur
        blurTextView.isVisible = media.blur
        videoIconView.isVisible = media.isPlainVideo
        loadImage(media)
    }

    fun clearImage() {
        // Glide cancels any pending load for the image view and frees its resource.
        Glide.with(context).clear(mediaImageView)
    }
}
