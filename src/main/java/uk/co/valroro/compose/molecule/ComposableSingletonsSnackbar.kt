/*
 * Holds one RowScope composable lambda that emits an empty Box, adding a node to the row with no
 * content.
 */
package uk.co.valroro.compose.molecule

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object ComposableSingletonsSnackbar {
    val `lambda--628504463`: @Composable RowScope.() -> Unit = {
        Box(
            modifier = Modifier,
        ) { }
    }
}
