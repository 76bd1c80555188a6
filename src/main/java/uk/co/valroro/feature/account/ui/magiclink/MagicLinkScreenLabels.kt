package uk.co.valroro.feature.account.ui.magiclink

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics

import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.lib.resources.R

// Label of a required field, marked with a trailing asterisk.
internal val requiredLabel: @Composable () -> Unit = {
    Text(text = "${stringResource(R.string.magic_link_required_label)}*")
}

/**
 * The RowScope receiver lets this label be passed where a row-scoped composable lambda is
 * expected; only its string resource differs from rowButtonLabel.
 */
internal val trailingButtonLabel: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.magic_link_trailing_button))
}

/**
 * Unlike the other labels, this one sets a semantics block on the text through Modifier.semantics.
 */
internal val semanticsLabel: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.magic_link_semantics_label),
        modifier = Modifier.semantics { hideFromAccessibility() })
}

internal val rowButtonLabel: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.magic_link_row_button))
}
