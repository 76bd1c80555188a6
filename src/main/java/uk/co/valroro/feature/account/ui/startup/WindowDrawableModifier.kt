/*
 * Sets the activity window's decor view background to a WindowDrawable decoded from a drawable
 * resource. If the resource doesn't decode to a bitmap, it uses a ColorDrawable in the theme
 * background colour instead. It returns early without an activity or window.
 */
package uk.co.valroro.feature.account.ui.startup

import android.graphics.BitmapFactory
import android.graphics.drawable.ColorDrawable
import androidx.activity.compose.LocalActivity
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.core.view.doOnLayout
import uk.co.valroro.compose.runtime.LocalColorFamily

@Composable
fun WindowDrawableBackground(
    @DrawableRes drawableId: Int,
) {
    val colors = LocalColorFamily.current

    val activity = LocalActivity.current ?: return
    val decorView = activity.window?.decorView ?: return

    // Keyed on drawableId, so decoding happens once per resource, not on every recomposition.
    val drawable = remember(drawableId) {
        BitmapFactory
            .decodeResource(decorView.context.resources, drawableId)
            ?.let { WindowDrawable(activity, it) }
            ?: ColorDrawable(colors.backgroundColor)
    }
    // Keyed on Unit, so it assigns the drawable once per composition entry, then again after
    // layout.
    LaunchedEffect(Unit) {
        decorView.background = drawable
        decorView.doOnLayout { decorView.background = drawable }
    }
}

/**
 * [WindowDrawableBackground] as its restart lambdas call it; [changed] is the caller's flags.
 */
@Composable
fun rerunWindowDrawableBackground(
    @DrawableRes drawableId: Int,
    @Suppress("UNUSED_PARAMETER") changed: Int,
) = WindowDrawableBackground(drawableId)
