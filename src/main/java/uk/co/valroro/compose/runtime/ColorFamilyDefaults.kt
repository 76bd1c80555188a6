/*
 * Gives composable getters for the post, top-bar and wall color families. Each one is resolved on
 * every read from the composition's current LocalContext through that family's getInstance.
 */
package uk.co.valroro.compose.runtime

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import uk.co.valroro.feature.theme.ColorFamily

object ColorFamilyDefaults {

    @get:Composable
    val postColorFamily: ColorFamily
        get() = ColorFamily.Post.getInstance(LocalContext.current)

    @get:Composable
    val topBarColorFamily: ColorFamily
        get() = ColorFamily.TopBar.getInstance(LocalContext.current)

    @get:Composable
    val wallColorFamily: ColorFamily
        get() = ColorFamily.Wall.getInstance(LocalContext.current)
}
