package uk.co.valroro.feature.post.ui.feed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.runtime.getBackgroundColor
import uk.co.valroro.lib.resources.AppResources

/**
 * The RowScope receiver means this can only be invoked inside row content; the text uses the
 * background colour.
 */
private val mediaTextContent: @Composable RowScope.() -> Unit =
    {
        Text(text = stringResource(AppResources.string.media_button_text), color = getBackgroundColor())
    }
