package uk.co.valroro.compose.molecule

import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Window
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import timber.log.Timber
import uk.co.valroro.compose.runtime.LocalColorFamily
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.view.WindowExt

@Composable
fun Modifier.coloredWindowBarsBackground(
    family: ColorFamily = LocalColorFamily.current
) = run {
    // Keyed on the family's background, so a later change to the family is picked up.
    val surface = remember(family.backgroundColor) { Color(family.backgroundColor) }
    windowBarsBackground(surface)
}

@Composable
fun Modifier.windowBarsBackground(
    color: Color
) = run {
    val window: Window? = LocalActivity.current?.window
    window?.let {
        // The effect is keyed on the window and the color, so a new color reruns it.
        LaunchedEffect(window, color) {
            val argb = color.toArgb()
            Timber.d("ColoredWindowBarsModifier window bars background #${Integer.toHexString(argb).uppercase()}")
            with(WindowExt) {
                setNavigationBarColor(window, argb)
                setStatusBarColor(window, argb)
            }
            // From API 35 the window background shows behind the bars. It gets the same color, and
            // the navigation bar contrast scrim is turned off.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                window.isNavigationBarContrastEnforced = false
                window.setBackgroundDrawable(ColorDrawable(argb))
            }
        }
    }

    // The receiver is returned unchanged, because this only has side effects.
    this
}

/** The window bars in the current color family's background; see [coloredWindowBarsBackground]. */
@Composable
fun Modifier.coloredWindowBars(): Modifier = coloredWindowBarsBackground()
