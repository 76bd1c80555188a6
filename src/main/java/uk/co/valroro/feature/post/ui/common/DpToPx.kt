package uk.co.valroro.feature.post.ui.common

import android.content.Context
import kotlin.math.roundToInt

/** Pixels for [dp] density-independent pixels on this context's display. */
internal fun Context.dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).roundToInt()
