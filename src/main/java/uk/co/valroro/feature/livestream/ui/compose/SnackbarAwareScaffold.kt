package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper
import uk.co.valroro.compose.molecule.snackbarHost

/**
 * Lays out [content] with a footer that carries the screen's snackbars: the footer handed to
 * [content] shows the snackbar host right above [footer], so snackbars appear wherever the
 * layout places its footer.
 */
@Composable
fun SnackbarAwareScaffold(
    snackbarHostState: SnackbarHostStateWrapper,
    footer: @Composable () -> Unit,
    content: @Composable (wrappedFooter: @Composable () -> Unit) -> Unit,
) {
    content {
        Column {
            snackbarHost(snackbarHostState = snackbarHostState, modifier = Modifier.fillMaxWidth())
            footer()
        }
    }
}
