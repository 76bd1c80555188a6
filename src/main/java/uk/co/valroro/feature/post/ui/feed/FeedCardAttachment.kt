package uk.co.valroro.feature.post.ui.feed

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.atom.Icons
import uk.co.valroro.compose.molecule.IconVector
import uk.co.valroro.compose.runtime.getBorderColor
import uk.co.valroro.lib.resources.AppResources

/**
 * The colour and string are looked up each time this lambda composes, not once when the property
 * is initialised.
 */
private val attachmentIconContent: @Composable () -> Unit =
    {
        IconVector(icon = Icons.downloadIcon(), contentDescription = stringResource(AppResources.string.attachment_icon_description), modifier = Modifier.size(24.dp), tint = getBorderColor())
    }
