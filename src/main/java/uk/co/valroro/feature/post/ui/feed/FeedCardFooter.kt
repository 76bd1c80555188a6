/*
 * Holds two 24dp footer icon contents, a redo arrow and a comment icon, each with an accessibility
 * description read from the app's string resources.
 */
package uk.co.valroro.feature.post.ui.feed

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.atom.Icons
import uk.co.valroro.compose.molecule.IconVector
import uk.co.valroro.lib.resources.R as AppResources

/**
 * Redo arrow icon content, described by the redo icon string.
 */
private val footerFirstIconContent: @Composable () -> Unit =
    {
        IconVector(imageVector = Icons.arrowRedoIcon, contentDescription = stringResource(AppResources.string.redo_icon_description), modifier = Modifier.size(24.dp))
    }

/**
 * Comment icon content, described by the comment icon string.
 */
private val footerSecondIconContent: @Composable () -> Unit =
    {
        IconVector(imageVector = Icons.commentIcon, contentDescription = stringResource(AppResources.string.comment_icon_description), modifier = Modifier.size(24.dp))
    }
