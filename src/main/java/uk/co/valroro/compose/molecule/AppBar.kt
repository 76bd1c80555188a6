@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package uk.co.valroro.compose.molecule

import androidx.activity.OnBackPressedDispatcher
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.CenterAlignedTopAppBar as Material3CenterAlignedTopAppBar
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.TopAppBarScrollBehavior as M3TopBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import uk.co.valroro.compose.atom.TypeScaleTokens
import uk.co.valroro.compose.organism.ToolbarIcons

/**
 * A TopAppBar component which is suitable to use with a [Scaffold].
 *
 * @param title a [Composable] slot for the title of the current destination. It is placed in the
 * center of the TopAppBar and uses the app bar title text style.
 * @param modifier A [Modifier] to be applied to the TopAppBar.
 * @param navigationIcon A [Composable] slot expected to hold the navigation icon. This navigation
 * icon will be placed at the start of the TopAppBar content slot, vertically centered. Empty by default.
 * @param actions A [Composable] slot which will add an action items content to be displayed at the
 * end of the TopAppBar content slot. Empty by default.
 * @param height The expanded height of the TopAppBar.
 * @param windowInsets A set of window insets that can be used to adjust a components content and/or padding
 * See [TopAppBarDefaults.windowInsets] for defaults values
 * @param colors A configuration set for customizing the colors of the TopAppBar's composables.
 * See [TopAppBarDefaults.defaultColors] for defaults values
 * @param scrollBehavior A scroll behavior that can be used to adjust the TopAppBar's behaviors
 * when the scrollable content is scrolled. By default, no scroll behaviour is applied.
 */
@Composable
fun TopAppBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable TopAppBarActions.() -> Unit = {},
    height: Dp = 48.dp,
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
    colors: TopAppBarColors = TopAppBarDefaults.defaultColors(),
    scrollBehavior: TopAppBarScrollBehavior? = null,
) {
    // The title style starts from the ambient text style and overrides only colour, size, weight
    // and line height. It is provided to the title slot alone, so the navigation icon and actions
    // keep the ambient style.
    val titleTypeTextStyle = LocalTextStyle.current.copy(
        color = colors.titleContentColor,
        fontSize = TypeScaleTokens.textSize18,
        fontWeight = FontWeight.Bold,
        lineHeight = 27.sp
    )
    // Actions receive a TopAppBarActions built from this bar's colours and the Material row scope,
    // so action items can use both.
    Material3CenterAlignedTopAppBar(
        navigationIcon = navigationIcon,
        title = {
            CompositionLocalProvider(
                LocalTextStyle provides titleTypeTextStyle,
                content = title
            )
        },
        actions = {
            actions(TopAppBarActions(colors, this))
        },
        modifier = modifier,
        expandedHeight = height,
        windowInsets = windowInsets,
        colors = TopAppBarColors.toMaterial(colors),
        scrollBehavior = scrollBehavior?.unwrap()
    )
}

@Composable
fun BackButton(
    modifier: Modifier = Modifier,
    content: @Composable ToolbarIcons.() -> Unit
) {
    // Nothing is composed when canNavigateUp() is false, so the bar reserves no space for the
    // button.
    if (canNavigateUp()) {
        // If the host is not a FragmentActivity, the dispatcher is null and tapping the button
        // does nothing.
        val activity       = LocalActivity.current as? FragmentActivity
        val dispatcher     = activity?.onBackPressedDispatcher
        // Keyed on the dispatcher, so the click lambda keeps its identity across recompositions
        // and is rebuilt only when the dispatcher changes.
        val onBackPressed: () -> Unit = remember(dispatcher) { { dispatchBack(dispatcher) } }

        IconButton(
            modifier = modifier,
            onClick = onBackPressed,
            content = { toolbarIconsSlot(content) }
        )
    }
}

/**
 * Wraps a Material3 behaviour so it can be passed to TopAppBar, which unwraps it again.
 */
fun M3TopBarScrollBehavior.wrap(): TopAppBarScrollBehavior =
    TopAppBarScrollBehaviorImpl(this)

/**
 * Only behaviours made by wrap() can be unwrapped. Any other TopAppBarScrollBehavior fails
 * requireNotNull with IllegalArgumentException.
 */
fun TopAppBarScrollBehavior.unwrap(): M3TopBarScrollBehavior =
    requireNotNull(this as? TopAppBarScrollBehaviorImpl).delegate

/** The back button's click: a back press on [dispatcher], none without one. */
fun dispatchBack(dispatcher: OnBackPressedDispatcher?) {
    dispatcher?.onBackPressed()
}

/** The back button's content: [content] with the toolbar icons as receiver. */
@Composable
fun toolbarIconsSlot(content: @Composable ToolbarIcons.() -> Unit) = ToolbarIcons { invokeToolbarIconsContent(content, this) }

/** [toolbarIconsSlot]'s icons: [content] with [icons] as receiver. */
@Composable
fun invokeToolbarIconsContent(content: @Composable ToolbarIcons.() -> Unit, icons: ToolbarIcons) = content(icons)

/**
 * [BackButton] as its restart lambda calls it: [changed] is the caller's flags, and a set bit 0 of
 * [default] means the modifier was left to its default.
 */
@Composable
fun backNavigationButtonUpdate(
    modifier: Modifier,
    content: @Composable ToolbarIcons.() -> Unit,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    default: Int,
) = BackButton(if (default and 1 != 0) Modifier else modifier, content)
