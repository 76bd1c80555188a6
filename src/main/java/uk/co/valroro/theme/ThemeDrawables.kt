/*
 * Builds themed drawables for three colour families from one context. ThemeDrawables creates one
 * Family per colour family the first time it is asked for, and familyFor returns it; the companion
 * holds the corner radius, stroke width and alpha values that every Family uses. Each Family reads
 * its ColorFamily colours and builds a new drawable on every call. These are GradientDrawables,
 * tinted resource icons, or layered combinations whose insets are worked out from the context's
 * density.
 */
package uk.co.valroro.theme

import android.app.Application
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.core.graphics.ColorUtils
import androidx.media3.common.util.i
import javax.inject.Inject
import kotlin.math.roundToInt
import top.defaults.drawabletoolbox.DrawableBuilder
import top.defaults.drawabletoolbox.StateListDrawableBuilder
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.color.withAlpha
import uk.co.valroro.lib.resources.R
import uk.co.valroro.lib.view.ContextExt

/**
 * Any Context is accepted here, while the injected constructor always passes the Application.
 */
class ThemeDrawables internal constructor(
    private val appContext: Context
) {

    @Inject
    constructor(
        application: Application
    ) : this(
        appContext = application
    )

    /**
     * Each family is built on first access and then reused by this instance; a different
     * ThemeDrawables instance builds its own families.
     */
    val postFamily by lazy { postFamilyOf(drawables = this) }
    val wallFamily by lazy { wallFamilyOf(drawables = this) }
    val topBarFamily by lazy { topBarFamilyOf(drawables = this) }

    fun familyFor(family: ColorFamily): Family = when (family) {
        is ColorFamily.Post -> postFamily
        is ColorFamily.Wall -> wallFamily
        is ColorFamily.TopBar -> topBarFamily
    }

    companion object {

        const val CORNER_RADIUS = 5
        const val STROKE_WIDTH = 1

        /**
         * Both values are rounded once, to 102 and 38, and every Family reads them through the
         * getters below.
         */
        private val strokeAlphaValue = 102.0.roundToInt()
        private val fillAlphaValue = (38.25).roundToInt()

        val strokeAlpha: Int get() = strokeAlphaValue
        val fillAlpha: Int get() = fillAlphaValue

        /**
         * This creates a new ThemeDrawables on every call, so the lazily built families are never
         * shared between calls.
         */
        fun ColorFamily.familyOf(): Family =
            ThemeDrawables(appContext = context).familyFor(family = this)

        private fun postFamilyOf(drawables: ThemeDrawables): Family {
            val context = drawables.appContext
            return Family(context, ColorFamily.Post.fromContext(context = context))
        }

        private fun topBarFamilyOf(drawables: ThemeDrawables): Family {
            val context = drawables.appContext
            return Family(context, ColorFamily.TopBar.fromContext(context = context))
        }

        private fun wallFamilyOf(drawables: ThemeDrawables): Family {
            val context = drawables.appContext
            return Family(context, ColorFamily.Wall.fromContext(context = context))
        }
    }

    class Family(
        private val context: Context,
        private val colorFamily: ColorFamily
    ) {

        fun createLayeredBackground(size: Int): LayerDrawable {
            val density = Density(context)
            // With size 40 at density 2, widthDimension is 80 px, cornerBackgroundWidth is 64 px
            // and the icon inset below is (80 - 64) / 2 = 8 px on each side; cornerBackgroundWidth
            // only feeds that inset.
            val widthDimension = with(density) { size.dp.roundToPx() }
            val cornerBackgroundWidth = (widthDimension * .8f).roundToInt()
            val cornerBackground = createCornerBackground()
            // The drawable is mutated before tinting so the tint stays off other drawables loaded
            // from the same resource.
            val bookmarkDrawable = context.getDrawable(R.drawable.ic_bookmark)?.mutate()?.apply {
                setTint(colorFamily.text)
            }
            return LayerDrawable(
                arrayOf(
                    cornerBackground,
                    bookmarkDrawable
                )
            ).apply {
                val backgroundInset = 0
                setLayerInset(0, backgroundInset, backgroundInset, backgroundInset, backgroundInset)
                val iconInset = (widthDimension - cornerBackgroundWidth) / 2
                // The same inset on all four sides keeps the bookmark centred over the full-size
                // corner background.
                setLayerInset(1, iconInset, iconInset, iconInset, iconInset)
            }
        }

        fun createCardBackground(): Drawable {
            val density = Density(context)
            val backgroundBorder = with(ContextExt) { context.tintedDrawable(drawable = R.drawable.card_border, color = colorFamily.detailColor) }
            val backgroundFill = with(ContextExt) { context.tintedDrawable(drawable = R.drawable.card_fill, color = colorFamily.backgroundColor) }
            val backgroundInset = i.dpToPx(6, density)
            return LayerDrawable(
                arrayOf(
                    backgroundBorder,
                    backgroundFill
                )
            ).apply {
                setLayerInset(0, 0, 0, 0, 0)
                // Only the fill is inset, so the border drawn underneath shows as a frame
                // backgroundInset pixels wide.
                setLayerInset(1, backgroundInset, backgroundInset, backgroundInset, backgroundInset)
            }
        }

        fun createStateDrawable(): Drawable {
            val density = Density(context)
            val defaultState = with(ContextExt) { context.tintedDrawable(drawable = R.drawable.state_normal, color = colorFamily.detailColor) }
            val pressedState = with(ContextExt) { context.tintedDrawable(drawable = R.drawable.state_pressed, color = colorFamily.tintColor) }
            // The disabled state reuses the normal drawable and takes the detail colour at 30%
            // alpha, so colour alone tells the two states apart.
            val disabledState = with(ContextExt) { context.tintedDrawable(drawable = R.drawable.state_normal, color = colorFamily.detailColor.withAlpha(.3f)) }
            return StateListDrawableBuilder().normal(defaultState).pressed(pressedState).disabled(disabledState).build()
        }

        fun createSolidBackground(): Drawable {
            val backgroundColor = colorFamily.backgroundColor
            // The ripple colour is a fixed value and is not taken from the colour family.
            return DrawableBuilder().rectangle().solidColor(backgroundColor).rippleColor(-4473925).ripple(true).build()
        }

        fun createCornerBackground(): Drawable =
            GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                // The radius is passed as pixels with no density scaling.
                cornerRadius = CORNER_RADIUS.toFloat()
                // The alpha here is fillAlpha, which is 38 of 255, roughly 15% opacity over
                // the detail colour.
                setColor(ColorUtils.setAlphaComponent(colorFamily.detailColor, fillAlpha))
            }

        fun createOutlineBackground(): Drawable {
            val density = Density(context)
            return GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = CORNER_RADIUS.toFloat()
                // The width is truncated, not rounded: at density 2.75 it is 2 px, and below
                // density 1 it becomes 0 px. No fill is set, so only the outline is drawn.
                val strokeWidth = (STROKE_WIDTH * density.density).toInt()
                // The alpha here is strokeAlpha, which is 102 of 255, so the stroke is the text
                // colour at 40% opacity.
                val strokeColor = ColorUtils.setAlphaComponent(colorFamily.text, strokeAlpha)
                setStroke(strokeWidth, strokeColor)
            }
        }

        /**
         * A plain rectangle in the detail colour at low alpha, the same fill as the corner
         * background without the corners: callers crop or round it themselves.
         */
        fun base(): Drawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(ColorUtils.setAlphaComponent(colorFamily.detailColor, fillAlpha))
        }

        /** A cover placeholder: [base] with the image icon in the detail colour over it. */
        fun cover(): Drawable = LayerDrawable(arrayOf(base(), tintedIcon(R.drawable.image_placeholder)))

        /** A folder placeholder: [base] with the folder icon in the detail colour over it. */
        val folderPlaceholder: Drawable
            get() = LayerDrawable(arrayOf(base(), tintedIcon(R.drawable.ic_folder)))

        /**
         * If the resource cannot be loaded, a flat rectangle in the detail colour is returned
         * instead of null.
         */
        private fun tintedIcon(drawable: Int): Drawable =
            context.getDrawable(drawable)?.mutate()?.apply { setTint(colorFamily.detailColor) }
                ?: ColorDrawable(colorFamily.detailColor)

        /**
         * Layer 0 is a round background in the detail colour at low alpha, layer 1 the avatar
         * icon tinted with the detail colour (callers inset layer 1).
         */
        fun avatarPlaceholder(): Drawable {
            val background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(ColorUtils.setAlphaComponent(colorFamily.detailColor, fillAlpha))
            }
            val icon = context.getDrawable(R.drawable.ic_avatar_placeholder)?.mutate()?.apply {
                setTint(colorFamily.detailColor)
            } ?: ColorDrawable(colorFamily.detailColor)
            return LayerDrawable(arrayOf(background, icon))
        }

        fun createIconDrawable(size: Int = 16): Drawable {
            val density = Density(context)
            // If ic_heart cannot be loaded, a plain detail-colour drawable is returned with no
            // insets.
            return context.getDrawable(R.drawable.ic_heart)?.mutate()?.let { heart ->
                heart.also {
                    it.setTint(colorFamily.detailColor)
                }
                // Wrapping the heart in a one-layer LayerDrawable lets the inset pad it; with size
                // 16 at density 2, the heart is inset 32 px on every side.
                val guidelineOffset = LayerDrawable(arrayOf(heart))
                val guideline = with(density) { size.dp.roundToPx() }
                guidelineOffset.apply {
                    setLayerInset(0, guideline, guideline, guideline, guideline)
                }
            } ?: ColorDrawable(colorFamily.detailColor)
        }
    }
}
