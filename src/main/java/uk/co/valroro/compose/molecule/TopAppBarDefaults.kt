/*
 * Supplies top app bar defaults for this module's types: colours built from a ColorFamily, plus
 * window insets and an enter-always scroll behaviour taken from Material3, whose experimental API
 * the file opts into.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package uk.co.valroro.compose.molecule

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import uk.co.valroro.compose.runtime.ColorFamilyDefaults
import uk.co.valroro.compose.runtime.LocalColorFamily
import uk.co.valroro.feature.theme.ColorFamily

object TopAppBarDefaults {
    @Composable
    fun scrollBehavior(): TopAppBarScrollBehavior =
        androidx.compose.material3.TopAppBarDefaults.enterAlwaysScrollBehavior()
            .wrap()

    /**
     * The container and border both take the family's background colour, and all three content
     * colours take its text colour.
     */
    @Composable
    fun colors(family: ColorFamily = LocalColorFamily.current): TopAppBarColors {
        return TopAppBarColors(
            containerColor = Color(family.backgroundColor),
            borderColor = Color(family.backgroundColor),
            navigationIconContentColor = Color(family.text),
            titleContentColor = Color(family.text),
            actionIconContentColor = Color(family.text),
        )
    }

    val windowInsets: WindowInsets
        @Composable get() = androidx.compose.material3.TopAppBarDefaults.windowInsets

    /**
     * Uses the top bar colour family whatever LocalColorFamily currently holds.
     */
    @Composable
    fun defaultColors(): TopAppBarColors =
        colors(ColorFamilyDefaults.topBarColorFamily)
}
