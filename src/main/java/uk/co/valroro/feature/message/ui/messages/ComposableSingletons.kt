/*
 * Holds the messages screen's fixed composable lambdas as properties of one object, so each is
 * created once and the same instance is passed to slot parameters on every recomposition. Lambdas
 * with a receiver fit only slots of that scope: a lazy list item, a row or a BoxWithConstraints.
 * All visible text comes from string resources.
 */
package uk.co.valroro.feature.message.ui.messages

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.atom.Icons
import uk.co.valroro.compose.atom.TextStyleTokens
import uk.co.valroro.compose.molecule.Icon
import uk.co.valroro.compose.molecule.LocalTextStyle
import uk.co.valroro.compose.molecule.ProgressIndicator
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.runtime.ColorFamilyDefaults
import uk.co.valroro.compose.runtime.accentColor
import uk.co.valroro.compose.runtime.provideColorFamily
import uk.co.valroro.compose.semantics.testTagAsResourceId
import uk.co.valroro.lib.resources.R

/**
 * Composable lambdas used by the messages screen.
 */
object ComposableSingletons {

    // Centred placeholder text
    val emptyText: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.messages_placeholder),
            modifier = Modifier.padding(24.dp).fillMaxWidth(),
            color = accentColor,
            textAlign = TextAlign.Center,
            style = TextStyleTokens.bodyMediumStyle(LocalTextStyle.current),
        )
    }

    /**
     * Runs emptyText as the content of provideColorFamily with the post colour family, so its
     * accentColor read happens inside that provided family.
     */
    val emptyContent: @Composable () -> Unit = {
        provideColorFamily(ColorFamilyDefaults.postColorFamily, emptyText)
    }

    /**
     * Gives the icon the new_message string as its description, so it is announced when shown
     * alone, unlike the labelled button content below.
     */
    val newMessageIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.bubblePlusFilledIcon, stringResource(R.string.new_message))
    }

    /**
     * A full-width bar 2dp tall, used as a loading row in a lazy list.
     */
    val loadingItem: @Composable LazyItemScope.() -> Unit = {
        ProgressIndicator(Modifier.fillMaxWidth().height(2.dp))
    }

    /**
     * Padding is applied after size, so the 8dp end gap comes out of the 24dp box instead of
     * widening it.
     */
    val newMessageButtonContent: @Composable RowScope.() -> Unit = {
        // The icon is decorative next to the label
        Icon(
            Icons.Filled.bubblePlusFilledIcon,
            null,
            Modifier
                .size(24.dp)
                .semantics { hideFromAccessibility() }
                .padding(end = 8.dp)
        )
        Text(text = stringResource(R.string.new_message))
    }

    /**
     * The test tag is exposed as the resource id toolbar_text so UI tests can find the title.
     */
    val toolbarTitle: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.messages_title),
            modifier = Modifier.testTagAsResourceId("toolbar_text"),
        )
    }

    /**
     * Shows EmptyView at its own measured size inside a BoxWithConstraints slot.
     */
    val itemsListContent: @Composable BoxWithConstraintsScope.() -> Unit = {
        EmptyView(Modifier.wrapContentSize())
    }
}
