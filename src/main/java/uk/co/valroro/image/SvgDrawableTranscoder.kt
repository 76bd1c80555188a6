/*
 * Adds SVG support to Glide. The module registers a decoder that parses an InputStream into an SVG
 * and a transcoder that renders that SVG into a Picture. loadImage drives both by setting
 * per-request options. Size, offset and colour travel as memory options, which Glide leaves out of
 * disk cache keys, and transcode reads them back. A Picture is a recorded drawing, replayed by
 * whoever draws it.
 */
package uk.co.valroro.image

import android.content.Context
import android.graphics.Picture
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.load.Option
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.bumptech.glide.module.GlideModule
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.caverock.androidsvg.RenderOptions
import com.caverock.androidsvg.SVG
import java.io.InputStream
import android.graphics.drawable.Drawable

/**
 * Renders an SVG into a Picture of [WIDTH] x [HEIGHT] px, the viewport moved by [OFFSET_X] and
 * [OFFSET_Y], with every shape filled in [COLOR] (when set).
 */
class SvgDrawableTranscoder : ResourceTranscoder<SVG, Picture> {

    override fun transcode(toTranscode: Resource<SVG>, options: Options): Resource<Picture> {
        val svg = toTranscode.get()
        // A missing size falls back to the document's own, which AndroidSVG reports as -1 when the
        // document states none.
        val width = options.get(WIDTH) ?: svg.documentWidth
        val height = options.get(HEIGHT) ?: svg.documentHeight
        // Renders into a viewport placed at the offsets (0 when unset) with the chosen width and
        // height.
        val renderOptions = RenderOptions()
            .viewPort(options.get(OFFSET_X) ?: 0f, options.get(OFFSET_Y) ?: 0f, width, height)
        // Only the RGB part is used because alpha is masked off, so 0xFF3366CC becomes the CSS
        // colour #3366CC.
        options.get(COLOR)?.let { color ->
            renderOptions.css("* { fill: #%06X; }".format(color and 0xFFFFFF))
        }
        val picture = Picture()
        // Recording needs a positive size, so a zero or negative size such as -1 becomes 1.
        // Fractions are truncated, so 24.9 gives 24.
        val canvas = picture.beginRecording(width.toInt().coerceAtLeast(1), height.toInt().coerceAtLeast(1))
        svg.renderToCanvas(canvas, renderOptions)
        // Recording must end before the Picture is drawn anywhere else.
        picture.endRecording()
        return SimpleResource(picture)
    }

    companion object {
        /**
         * Each key string is distinct, and Glide tells options apart by key.
         */
        @JvmField val COLOR: Option<Int> = Option.memory("uk.co.valroro.image.svg.color")
        @JvmField val OFFSET_X: Option<Float> = Option.memory("uk.co.valroro.image.svg.offsetX")
        @JvmField val OFFSET_Y: Option<Float> = Option.memory("uk.co.valroro.image.svg.offsetY")
        @JvmField val WIDTH: Option<Float> = Option.memory("uk.co.valroro.image.svg.width")
        @JvmField val HEIGHT: Option<Float> = Option.memory("uk.co.valroro.image.svg.height")
    }
}

/** Parses a downloaded SVG document. */
class SvgDecoder : ResourceDecoder<InputStream, SVG> {
    /**
     * Claims every stream, so a stream that is not an SVG fails inside getFromInputStream rather
     * than being skipped.
     */
    override fun handles(source: InputStream, options: Options): Boolean = true

    override fun decode(source: InputStream, width: Int, height: Int, options: Options): Resource<SVG> =
        SimpleResource(SVG.getFromInputStream(source))
}

/** Teaches Glide to load SVG URLs as Pictures (declared as a GlideModule in the manifest). */
class SvgGlideModule : GlideModule {
    override fun applyOptions(context: Context, builder: GlideBuilder) = Unit

    /**
     * register adds the SVG-to-Picture transcoder, and append adds the decoder after any already
     * registered for InputStream to SVG.
     */
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry
            .register(SVG::class.java, Picture::class.java, SvgDrawableTranscoder())
            .append(InputStream::class.java, SVG::class.java, SvgDecoder())
    }
}

/**
 * Loads this SVG URL as a Picture of [width] x [height] px filled in [color]; [onLoaded] gets it,
 * or null when the load fails.
 */
fun String.loadImage(context: Context, color: Int, width: Float, height: Float, onLoaded: (Picture?) -> Unit) {
    // The load is tied to this context's lifecycle. The offsets are pinned to 0 so the drawing
    // starts at the picture's corner.
    Glide.with(context)
        .`as`(Picture::class.java)
        .set(SvgDrawableTranscoder.COLOR, color)
        .set(SvgDrawableTranscoder.OFFSET_X, 0f)
        .set(SvgDrawableTranscoder.OFFSET_Y, 0f)
        .set(SvgDrawableTranscoder.WIDTH, width)
        .set(SvgDrawableTranscoder.HEIGHT, height)
        .load(this)
        .into(object : CustomTarget<Picture>() {
            override fun onResourceReady(resource: Picture, transition: Transition<in Picture>?) = onLoaded(resource)

            override fun onLoadFailed(errorDrawable: Drawable?) = onLoaded(null)

            // The target keeps no reference to the Picture, so clearing needs no cleanup.
            override fun onLoadCleared(placeholder: Drawable?) = Unit
        })
}
