package uk.co.valroro.lib.color

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import kotlin.math.roundToInt

/**
 * The colour's RGB with its alpha replaced by [alpha] (0..1), e.g. (0x01963E, 1f) gives
 * 0xFF01963E.
 */
@ColorInt
fun colorWithAlpha(@ColorInt color: Int, alpha: Float): Int =
    (color and 0x00FFFFFF) or ((alpha.coerceIn(0f, 1f) * 255).roundToInt() shl 24)

@ColorInt
@JvmName("colorWithAlphaOf")
fun @receiver:ColorInt Int.colorWithAlpha(alpha: Float): Int = colorWithAlpha(this, alpha)

@ColorInt
fun withAlpha(@ColorInt color: Int, alpha: Float): Int = colorWithAlpha(color, alpha)

@ColorInt
@JvmName("withAlphaOf")
fun @receiver:ColorInt Int.withAlpha(alpha: Float): Int = colorWithAlpha(this, alpha)

/** The colour faded to [alpha] (0..1) opacity. */
@ColorInt
fun @receiver:ColorInt Int.fadeColor(alpha: Float): Int = colorWithAlpha(this, alpha)

/** The colour mixed with black by [factor] (0 keeps it, 1 gives black). */
@ColorInt
fun darken(@ColorInt color: Int, factor: Float): Int =
    ColorUtils.blendARGB(color, Color.BLACK, factor.coerceIn(0f, 1f))
