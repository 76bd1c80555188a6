package uk.co.valroro.feature.post.ui.feed

import androidx.compose.runtime.Composable
import uk.co.valroro.compose.ProvideColorFamily
import uk.co.valroro.compose.runtime.ColorFamilyDefaults

/**
 * postFeedPlaceholderContent is declared below, but it is only read when this runs, after the
 * file's properties are initialised.
 */
private val postFeedThemeContent: @Composable () -> Unit = {
    ProvideColorFamily(ColorFamilyDefaults.wallColorFamily(), postFeedPlaceholderContent)
}

private val postFeedPlaceholderContent: @Composable () -> Unit = {
    feedCardPlaceholder()
}
