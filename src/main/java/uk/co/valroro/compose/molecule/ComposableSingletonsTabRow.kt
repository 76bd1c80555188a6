/*
 * Holds one composable lambda that draws a Divider with its defaults.
 */
package uk.co.valroro.compose.molecule

import androidx.compose.runtime.Composable

internal object ComposableSingletonsTabRow {
    val `lambda--1717648896`: @Composable () -> Unit = {
        Divider()
    }
}
