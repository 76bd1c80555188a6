/*
 * Supplies the toolbar's close and back icons. Each draws a vector from Icons through IconVector,
 * with the caller's modifier and a content description read from string resources for the current
 * locale.
 */
package uk.co.valroro.compose.organism

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import uk.co.valroro.compose.atom.Icons
import uk.co.valroro.compose.molecule.IconVector
import uk.co.valroro.lib.resources.R

/**
 * Stateless singleton behind ToolbarIcons.
 */
internal object ToolbarIconsImpl : ToolbarIcons {

    @Composable
    override fun CloseIcon(modifier: Modifier) {
        IconVector(
            imageVector = Icons.closeIcon,
            contentDescription = stringResource(R.string.m1),
            modifier = modifier
        )
    }

    @Composable
    override fun BackIcon(modifier: Modifier) {
        IconVector(
            imageVector = Icons.backIcon,
            contentDescription = stringResource(R.string.g1),
            modifier = modifier
        )
    }
}
