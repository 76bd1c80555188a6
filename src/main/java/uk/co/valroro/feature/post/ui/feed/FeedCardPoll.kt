/*
 * Defines three poll button labels as RowScope content. Each one reads its own string resource,
 * centres its text, and uses the body-medium token style built from the current text style.
 */
package uk.co.valroro.feature.post.ui.feed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import uk.co.valroro.compose.atom.TextStyleTokens
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.molecule.LocalTextStyle
import uk.co.valroro.lib.resources.R

/**
 * Label for the first poll option.
 */
private val pollFirstTextContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.poll_first_button_text),
        textAlign = TextAlign.Center,
        style = TextStyleTokens.bodyMediumStyle(LocalTextStyle.current)
    )
}

/**
 * Label for the second poll option.
 */
private val pollSecondTextContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.poll_second_button_text),
        textAlign = TextAlign.Center,
        style = TextStyleTokens.bodyMediumStyle(LocalTextStyle.current)
    )
}

/**
 * Label for the third poll option.
 */
private val pollThirdTextContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.poll_third_button_text),
        textAlign = TextAlign.Center,
        style = TextStyleTokens.bodyMediumStyle(LocalTextStyle.current)
    )
}
