package uk.co.valroro.compose.molecule

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse

/**
 * Scope for building pull-to-refresh functionality.
 *
 * This scope is provided to pull-to-refresh content composables.
 *
 * @param state The pull-to-refresh state.
 */
class PullToRefreshScope(
    /**
     * The pull-to-refresh state.
     */
    private val state: PullToRefreshState,

    /**
     * The enclosing [BoxScope].
     */
    private val boxScope: BoxScope,
) : BoxScope by boxScope {

    /**
     * The pull to refresh indicator.
     *
     * @param isRefreshing Indicate when pull-to-refresh is active.
     * @param modifier A modifier for the indicator.
     * @param containerColor The color of the indicator.
     * @param color The progress color of the indicator.
     */
    @Composable
    fun indicator(
        isRefreshing: Boolean,
        modifier: Modifier = Modifier,
        containerColor: Color = Color.Unspecified,
        color: Color = Color.Unspecified,
    ) {
        // An unspecified colour falls back to the theme: containerColor to surfaceContainerHigh
        // and color to primary. Any colour the caller gives is passed through unchanged. The theme
        // is read only when a fallback is needed, so callers can override either colour on its
        // own.
        PullToRefreshDefaults.Indicator(
            state = state,
            isRefreshing = isRefreshing,
            modifier = modifier,
            containerColor = containerColor.takeOrElse { MaterialTheme.colorScheme.surfaceContainerHigh },
            color = color.takeOrElse { MaterialTheme.colorScheme.primary },
        )
    }
}
