/*
 * Composable empty state for the feed: a box filling the space it is given, centering one padded
 * line of resource text, drawn under the wall color family.
 */
package uk.co.valroro.feature.post.ui.feed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.ProvideColorFamily
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.runtime.ColorFamilyDefaults
import uk.co.valroro.compose.semantics.testTagAsResourceId
import uk.co.valroro.lib.resources.R

/**
 * Empty state placeholder for when there are no feed items to show.
 */
@Composable
fun NoItemsView(modifier: Modifier = Modifier) {
	// The wall color family is provided around the whole box, so the Text takes its colors from
	// that family rather than from the caller's.
	ProvideColorFamily(ColorFamilyDefaults.wallColorFamily) {
		Box(
			modifier = modifier
				.fillMaxSize()
				.testTagAsResourceId("empty_state_container"),
			contentAlignment = Alignment.Center
		) {
			// Padding sits on the Text, not the Box, so the caller's modifier sizes the container
			// while the message keeps 16dp from its edges.
			Text(
				text = stringResource(R.string.ib),
				modifier = Modifier.padding(16.dp)
			)
		}
	}
}
