package uk.co.valroro.feature.post.ui.feed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.molecule.ProgressIndicator

/** A slim, full-width loading row for the top and bottom of a paged feed. */
@Composable
fun LoadingSlimElement(modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxWidth().padding(vertical = 8.dp), contentAlignment = Alignment.Center) {
        ProgressIndicator(modifier = Modifier.size(24.dp))
    }
}
