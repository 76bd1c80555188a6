package uk.co.valroro.compose.molecule

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox as Material3PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import uk.co.valroro.compose.runtime.backgroundColor
import uk.co.valroro.compose.runtime.borderColor

/**
 * Box that calls [onRefresh] when pulled down, displaying a pull-to-refresh
 * indicator on top of [content].
 *
 * @param isRefreshing whether a refresh is currently in progress.
 * @param onRefresh called when the user pulls down far enough to trigger a refresh.
 * @param modifier modifier applied to the outer container.
 * @param alignment alignment of the content within the container.
 * @param contentColor color of the indicator. [Color.Unspecified] resolves from the theme.
 * @param containerColor color of the indicator's container. [Color.Unspecified] resolves from the theme.
 * @param content the pull-to-refresh content.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PullToRefreshBox(
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.TopStart,
    contentColor: Color = Color.Unspecified,
    containerColor: Color = Color.Unspecified,
    content: @Composable BoxScope.() -> Unit,
) {
    // Resolves unspecified indicator colours from the runtime theme helpers rather than Material
    // defaults.
    PullToRefreshBoxWithIndicator(
        isRefreshing = isRefreshing,
        onRefresh = onRefresh,
        modifier = modifier,
        alignment = alignment,
        indicator = { updateRefreshIndicator(containerColor, contentColor, isRefreshing, this) },
        content = content,
    )
}

/** [PullToRefreshBox]'s indicator; its lambda and that lambda's dispatcher call it. */
@JvmName("updateRefreshIndicator")
@Composable
fun updateRefreshIndicator(
    containerColor: Color,
    contentColor: Color,
    isRefreshing: Boolean,
    scope: PullToRefreshScope,
) = with(scope) {
    val indicatorModifier = Modifier.align(Alignment.TopCenter)
    val resolvedContent = when (contentColor) {
        // An unspecified content colour uses the theme border colour.
        Color.Unspecified -> borderColor
        else -> contentColor
    }
    val resolvedContainer = when (containerColor) {
        // An unspecified container colour uses the theme background colour.
        Color.Unspecified -> backgroundColor
        else -> containerColor
    }
    indicator(
        isRefreshing = isRefreshing,
        modifier = indicatorModifier,
        containerColor = resolvedContainer,
        color = resolvedContent,
    )
}

/**
 * Pull-to-refresh box with an optional custom indicator.
 *
 * When [indicator] is null, the default indicator of [PullToRefreshScope] is shown
 * at the top center of the box.
 *
 * @param isRefreshing whether a refresh is in progress.
 * @param onRefresh callback to trigger refresh logic.
 * @param modifier outer modifier.
 * @param alignment content alignment (default: TopStart).
 * @param content the pull-to-refresh content; receives [BoxScope].
 * @param indicator the indicator composable receiving [PullToRefreshScope].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PullToRefreshBoxWithIndicator(
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.TopStart,
    content: @Composable BoxScope.() -> Unit,
    indicator: (@Composable PullToRefreshScope.() -> Unit)? = null,
) {
    // The state is created here rather than inside the Material box, so the same instance can be
    // handed to PullToRefreshScope for the indicator.
    val state = rememberPullToRefreshState()
    // Aliased import, because this file's own function has the same name.
    Material3PullToRefreshBox(
        isRefreshing = isRefreshing,
        onRefresh = onRefresh,
        modifier = modifier,
        state = state,
        indicator = { updateMaterialPullToRefreshBox(state, indicator, isRefreshing, this) },
        contentAlignment = alignment,
        content = content,
    )
}

/**
 * [PullToRefreshBoxWithIndicator]'s indicator slot in the Material box [scope]: [indicator] in a
 * [PullToRefreshScope] over [state], or the default indicator when there is none.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun updateMaterialPullToRefreshBox(
    state: PullToRefreshState,
    indicator: (@Composable PullToRefreshScope.() -> Unit)?,
    isRefreshing: Boolean,
    scope: BoxScope,
) {
    val pullToRefreshScope = PullToRefreshScope(state, scope)
    if (indicator == null) {
        // The default indicator is pinned to the top centre, whatever the content
        // alignment.
        pullToRefreshScope.indicator(
            isRefreshing = isRefreshing,
            modifier = with(pullToRefreshScope) { Modifier.align(Alignment.TopCenter) },
        )
    } else {
        // A custom indicator gets no modifier from here and must place itself.
        indicator(pullToRefreshScope)
    }
}

/**
 * [PullToRefreshBoxWithIndicator] as its restart lambda calls it: [changed] is the caller's flags,
 * and a set bit of [default] (2 modifier, 3 alignment, 5 indicator) means that argument was left to
 * its default.
 */
@Composable
fun updatePullToRefreshBox(
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    modifier: Modifier,
    alignment: Alignment,
    content: @Composable BoxScope.() -> Unit,
    indicator: (@Composable PullToRefreshScope.() -> Unit)?,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    default: Int,
) = PullToRefreshBoxWithIndicator(
    isRefreshing,
    onRefresh,
    if (default and 4 != 0) Modifier else modifier,
    if (default and 8 != 0) Alignment.TopStart else alignment,
    content,
    if (default and 32 != 0) null else indicator,
)
