/*
 * Holds the content of the more-actions button: a 24 dp more icon whose content description is a
 * localized string resource.
 */
package uk.co.valroro.feature.message.ui.common

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.atom.Icons
import uk.co.valroro.compose.molecule.IconVector
import uk.co.valroro.lib.resources.R as AppResources

// Icon shown inside the more-action button.
internal object ComposableSingletonsButtons {

    /**
     * Kept once on the object, so each moreButton call passes the same lambda instance instead of
     * building a new one.
     */
    val iconButtonLambda: @Composable () -> Unit =
        @Composable {
            IconVector(
                imageVector = Icons.moreIcon,
                contentDescription = stringResource(AppResources.string.more_options),
                modifier = Modifier.size(24.dp),
            )
        }
}
