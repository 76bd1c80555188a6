/*
 * Holds the folders screen's composable pieces as top-level lambda values. These are a back
 * navigation icon, the logo, an app bar, a glass icon, two placeholder list items and a
 * full-screen loading indicator. Each value wraps a private composable, so every caller receives
 * the same lambda object.
 */
package uk.co.valroro.feature.folder.ui.main

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.atom.Icons
import uk.co.valroro.compose.molecule.DynamicLogo
import uk.co.valroro.compose.molecule.IconVector
import uk.co.valroro.compose.molecule.BackButton as NavigationIcon
import uk.co.valroro.compose.molecule.ProgressIndicator
import uk.co.valroro.compose.organism.ToolbarIcons
import uk.co.valroro.compose.runtime.LocalColorFamily
import uk.co.valroro.compose.semantics.testTagAsResourceId
import uk.co.valroro.feature.folder.ui.compose.HorizontalCellPlaceholder
import uk.co.valroro.lib.resources.R

/**
 * Runs with a ToolbarIcons receiver and draws its BackIcon using that receiver's own icon
 * modifier.
 */
internal val navigationIconLambda: @Composable ToolbarIcons.() -> Unit = { navigationIcon(this) }

@Composable
private fun navigationIcon(navigationIcon: ToolbarIcons) {
    navigationIcon.BackIcon(navigationIcon.iconModifier(Modifier))
}

internal val logoLambda: @Composable () -> Unit = { logo() }

@Composable
private fun logo() {
    DynamicLogo.renderLogo()
}

internal val appBarLambda: @Composable () -> Unit = { appBar() }

@Composable
private fun appBar() {
    // The back button, imported here as NavigationIcon, is given navigationIconLambda as its
    // content.
    NavigationIcon(content = navigationIconLambda)
}

internal val iconLambda: @Composable () -> Unit = { icon() }

@Composable
private fun icon() {
    // The icon has a fixed 24dp size, and its content description comes from a string resource.
    IconVector(
        imageVector = Icons.glassIcon,
        contentDescription = stringResource(R.string.eb),
        modifier = Modifier.size(24.dp),
    )
}

internal val firstItemLambda: @Composable LazyItemScope.() -> Unit = { placeholderItem() }

@Composable
private fun LazyItemScope.placeholderItem() {
    HorizontalCellPlaceholder()
}

/**
 * This item is the same as the first one: both draw HorizontalCellPlaceholder.
 */
internal val secondItemLambda: @Composable LazyItemScope.() -> Unit = { secondItem() }

@Composable
private fun LazyItemScope.secondItem() {
    HorizontalCellPlaceholder()
}

internal val loadingLambda: @Composable () -> Unit = { loadingIndicator() }

@Composable
private fun loadingIndicator() {
    // The box fills the available space and centres the spinner. The test tag "folders_loading" is
    // exposed as a resource id.
    Box(
        modifier = Modifier.fillMaxSize().testTagAsResourceId("folders_loading"),
        contentAlignment = Alignment.Center,
    ) {
        // The indicator takes its tint from the current colour family, wrapped in Color.
        ProgressIndicator(
            modifier = Modifier.size(48.dp),
            color = Color(LocalColorFamily.current.tintColor),
        )
    }
}
