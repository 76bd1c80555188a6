package uk.co.valroro.feature.message.ui.chat

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.atom.Icons
import uk.co.valroro.compose.molecule.Icon

@Composable
fun RowScope.ComponentsContent() {
    // A 16dp icon with a null description, so accessibility treats it as decorative, not as a
    // labelled action.
    Icon(
        imageVector = Icons.submitIcon(),
        contentDescription = null,
        modifier = Modifier.size(16.dp),
    )
}
