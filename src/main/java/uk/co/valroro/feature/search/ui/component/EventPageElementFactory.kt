/*
 * Builds the search-result page elements for events: a header row with a configurable label and a
 * call-to-action, and one row per event with a bold name, a date line and an image. Each instance
 * is tied to one ColorFamily through the nested Factory and builds its placeholder drawable once
 * at construction. Every row's image load then shares that drawable as both placeholder and error
 * image. Images are fetched with Glide only once the ImageView's size is known: the companion
 * loader either uses the current size or waits for the next layout, then chooses an image version
 * and applies a crop and rounded corners.
 */
package uk.co.valroro.feature.search.ui.component

import android.app.Application
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.graphics.ColorUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import javax.inject.Inject
import kotlin.math.roundToInt
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.search.ui.key.EventKey
import uk.co.valroro.feature.search.ui.key.EventLabelKey
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.pageelement.DoubleLineTextRow
import uk.co.valroro.lib.pageelement.GenericRow
import uk.co.valroro.lib.pageelement.ImageDimension
import uk.co.valroro.lib.pageelement.PageElement
import uk.co.valroro.lib.pageelement.SetImage
import uk.co.valroro.lib.pageelement.SetText
import uk.co.valroro.lib.resources.R
import uk.co.valroro.theme.ThemeDrawables

class EventPageElementFactory(
    private val application: Application,
    private val colorFamily: ColorFamily
) {

    /**
     * Built eagerly, once per instance, from the RECT width that listItem also declares as its
     * image dimension; it reads colorFamily, which as a constructor property is already set when
     * this initializer runs.
     */
    private val placeholderDrawable = createPlaceholderDrawable(ImageDimension.RECT.width)

    /**
     * label defaults to a string resource; callers pass another resource id to change the header
     * text while keeping the same call-to-action.
     */
    fun createHeader(
        @StringRes label: Int = R.string.U3,
        showCta: () -> Boolean
    ): PageElement {
        val label = application.getString(label)
        return DoubleLineTextRow(
            key = EventLabelKey(label),
            text = HeaderText(colorFamily, label),
            cta = HeaderCta(colorFamily, application.getString(R.string.Ab), showCta)
        )
    }

    fun listItem(event: Event): PageElement {
        return GenericRow(
            key = EventKey(event = event),
            primaryText = SetText.fromSpanned(
                text = SpannableStringBuilder().apply {

                    // The name gets the text color first, then bold is applied from 0 to the end,
                    // which is the same range because the name is the only text appended.
                    setSpan(
                        ForegroundColorSpan(colorFamily.text),
                        length, append(event.name).length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )

                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        0, length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            ),
            secondaryText = SetText.fromSpanned(
                text = SpannableStringBuilder().apply {
                    // Unlike the name, the date line uses the detail color, and it is always set,
                    // so every event row has a second line.
                    setSpan(
                        ForegroundColorSpan(colorFamily.detailColor),
                        length, append(event.formattedDate()).length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            ),
            image = object : SetImage {
                // An anonymous SetImage defers the load until it is given a concrete ImageView;
                // this@EventPageElementFactory passes the outer instance so the loader can reach
                // its placeholder.
                override fun setImage(imageView: ImageView) = loadImage(event, this@EventPageElementFactory, imageView)
            },
            imageDimension = ImageDimension.RECT
        )
    }

    // Rounded outline with a tinted icon inset to 40% of the image size.
    private fun createPlaceholderDrawable(
        width: Dp
    ): Drawable {

        // Corner radius and stroke are in pixels scaled by screen density; at density 2.625 the
        // radius is about 13.1px and the 1dp stroke truncates to 2px.
        val density: Density = Density(application)
        val cornerRadius = 5 * density.density
        val strokeWidth = 1 * density.density

        val colorFamily = colorFamily
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        shape.cornerRadius = cornerRadius
        shape.setStroke(
            (strokeWidth).toInt(),
            ColorUtils.setAlphaComponent(colorFamily.text, ThemeDrawables.strokeAlpha)
        )

        // The icon takes 40% of the width in pixels, and padding splits the rest evenly. If the
        // width is 200px, the icon is 80 and the padding is 60 per side. Integer division drops an
        // odd leftover pixel.
        val centerSize = (with(density) { width.roundToPx() } * 0.4F).roundToInt()
        val innerDrawable = application.getDrawable(R.drawable.C)
            ?.apply { setTint(colorFamily.tintColor) }

        // Layer 0, the outline, is drawn first and layer 1, the icon, on top of it; the inset
        // calls below address the layers by these indexes.
        val compositeDrawable = LayerDrawable(arrayOf(shape, innerDrawable))
        val padding = (with(density) { width.roundToPx() } - centerSize) / 2
        // The outline fills the bounds while the icon is inset by the same width-based padding on
        // all four sides, so the layout assumes a square of the given width.
        compositeDrawable.setLayerInset(0, 0, 0, 0, 0)
        compositeDrawable.setLayerInset(1, padding, padding, padding, padding)
        return compositeDrawable
    }

    class Factory @Inject constructor(
        private val application: Application
    ) {
        fun create(colorFamily: ColorFamily): EventPageElementFactory =
            EventPageElementFactory(application, colorFamily)
    }

    companion object {

        // Loads the event's first image once the view has been measured, so the best-fitting version is picked.
        private fun loadImage(
            event: Event,
            factory: EventPageElementFactory,
            imageView: ImageView
        ) {
            // Three paths end in the same load: a view that is already measured, a zero-measured
            // view that is laid out with no layout pending, and a view still awaiting layout,
            // which waits for its next layout change.
            if (imageView.measuredHeight == 0) {
                // Laid out with no pending layout means width and height are current even though
                // measuredHeight is 0, so they can be used right away.
                if ((imageView.isLaidOut) && (!imageView.isLayoutRequested)) {
                    val height = imageView.height
                    val width = imageView.width
                    // Only the first image is considered, and a version is chosen for the view's
                    // pixel size; with no images or no version returned, the url is null, and
                    // Glide treats a null model as a failed load and shows the error drawable.
                    val image = event.images.firstOrNull()?.findVersionAtLeast(
                        width = width.toFloat(),
                        height = height.toFloat()
                    )?.url

                    // MultiTransformation applies in list order. The image is cropped to the view
                    // first, and the 5dp corners are then cut on the cropped result.
                    val transforms = arrayListOf<BitmapTransformation>(CenterCrop())
                    val density: Density = Density(imageView.context)
                    // The 5dp radius is rounded to whole pixels, 15px at density 3, and
                    // RoundedCorners applies it after CenterCrop has fitted the bitmap to the
                    // view.
                    val radius: Int = (with(density) { 5.dp.roundToPx() })
                    transforms.add(RoundedCorners(radius))

                    // The shared placeholder appears both while loading and on failure, so a
                    // missing image looks the same as one still loading.
                    Glide.with(imageView.context).load(image)
                        .placeholder(factory.placeholderDrawable)
                        .error(factory.placeholderDrawable)
                        .transform(MultiTransformation(transforms))
                        .into(imageView)
                } else {
                    // This branch covers a view that has not been laid out or has a layout
                    // pending; the listener runs the load once the size is set.
                    imageView.addOnLayoutChangeListener(object :
                        View.OnLayoutChangeListener {

                        override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // Removing the listener first means later layout changes of this view
                            // do not start further loads for this event.
                            v.removeOnLayoutChangeListener(this)
                            // Width and height are read from v, the view that was just laid out,
                            // so they reflect its new size.
                            val height = v.height
                            val width = v.width
                            val image = event.images.firstOrNull()?.findVersionAtLeast(
                                width = width.toFloat(),
                                height = height.toFloat()
                            )?.url

                            val transforms = arrayListOf<BitmapTransformation>(CenterCrop())
                            val density: Density = Density(imageView.context)
                            val radius: Int = (with(density) { 5.dp.roundToPx() })
                            transforms.add(RoundedCorners(radius))

                            Glide.with(imageView.context).load(image)
                                .placeholder(factory.placeholderDrawable)
                                .error(factory.placeholderDrawable)
                                .transform(MultiTransformation(transforms))
                                .into(imageView)
                        }
                    })
                }
            } else {

                // A nonzero measured height means measurement has happened, and the laid-out width
                // and height choose the image version.
                val height = imageView.height
                val width = imageView.width
                val image = event.images.firstOrNull()?.findVersionAtLeast(
                    width = width.toFloat(),
                    height = height.toFloat()
                )?.url

                val transforms = arrayListOf<BitmapTransformation>(CenterCrop())
                val density: Density = Density(imageView.context)
                val radius: Int = (with(density) { 5.dp.roundToPx() })
                transforms.add(RoundedCorners(radius))

                Glide.with(imageView.context).load(image)
                    .placeholder(factory.placeholderDrawable)
                    .error(factory.placeholderDrawable)
                    .transform(MultiTransformation(transforms))
                    .into(imageView)
            }
        }
    }
}
