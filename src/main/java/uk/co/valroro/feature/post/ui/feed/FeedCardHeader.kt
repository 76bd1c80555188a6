package uk.co.valroro.feature.post.ui.feed

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.atom.Icons
import uk.co.valroro.compose.molecule.IconVector
import uk.co.valroro.lib.resources.AppResources

/**
 * Drawn at 20dp, smaller than the 24dp icons used in the footer and attachment.
 */
private val headerIconContent: @Composable () -> Unit =
    {
        IconVector(icon = Icons.moreIcon(), contentDescription = stringResource(AppResources.string.more_icon_description), modifier = Modifier.size(20.dp))
    }
