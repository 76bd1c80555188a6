package uk.co.valroro.compose.molecule

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.organism.ToolbarIcons

/*
 * The names callers use for the app bar parts of AppBar.kt.
 */

/** The app's center-aligned top app bar; see [TopAppBar]. */
@Composable
fun CenterAlignedTopAppBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable TopAppBarActions.() -> Unit = {},
    height: Dp = 48.dp,
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
    colors: TopAppBarColors = TopAppBarDefaults.defaultColors(),
    scrollBehavior: TopAppBarScrollBehavior? = null,
) = TopAppBar(title, modifier, navigationIcon, actions, height, windowInsets, colors, scrollBehavior)

@Composable
fun topAppBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable TopAppBarActions.() -> Unit = {},
    height: Dp = 48.dp,
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
    colors: TopAppBarColors = TopAppBarDefaults.defaultColors(),
    scrollBehavior: TopAppBarScrollBehavior? = null,
) = TopAppBar(title, modifier, navigationIcon, actions, height, windowInsets, colors, scrollBehavior)

/** The back navigation button with the given toolbar icon; see [BackButton]. */
@Composable
fun NavigationIcon(modifier: Modifier = Modifier, content: @Composable ToolbarIcons.() -> Unit) =
    BackButton(modifier, content)

@Composable
fun backNavigationButton(modifier: Modifier = Modifier, icons: @Composable (ToolbarIcons) -> Unit) =
    BackButton(modifier) { icons(this) }

/** The toolbar's close icon. */
@Composable
fun closeIconButton() = ToolbarIcons { CloseIcon() }

/** The small toolbar icon of the sheet bars: the close icon. */
@Composable
fun ToolbarIcons.IconSmall(modifier: Modifier = Modifier) = CloseIcon(modifier)
