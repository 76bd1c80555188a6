/*
 * Adds two ResourceEntry items to the OverrideScope's entries so the attribute interceptor
 * recolours SwipeRefreshLayout. One entry sets the spinner colour scheme and the other sets the
 * progress background.
 */
package uk.co.valroro.feature.theme

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import uk.co.valroro.lib.design.R

fun OverrideScope.registerSwipeRefreshOverrides() {
    // The unchecked cast lets a SwipeRefreshLayout entry sit in a list typed for View, and the
    // runtime class is checked at interception. No styleAttrId is given, so only an inline value
    // or the view's style attribute can supply the colour.
    @Suppress("UNCHECKED_CAST")
    val swipeRefreshLayoutEntry = ResourceEntry(
        expectedType = SwipeRefreshLayout::class.java as Class<View>,
        targetResourceId = R.attr.colorSchemeColor,
        modify = { view: View, _, color ->
            (view as SwipeRefreshLayout).applyColorScheme(color)
        },
    )
    entries.add(swipeRefreshLayoutEntry)

    @Suppress("UNCHECKED_CAST")
    val swipeRefreshLayoutProgressBackgroundEntry =
        ResourceEntry(
            expectedType = SwipeRefreshLayout::class.java as Class<View>,
            // attribute holding the progress background colour
            targetResourceId = 2130969869,
            modify = { view: View, _, color ->
                (view as SwipeRefreshLayout).applyProgressBackground(color)
            },
        )
    entries.add(swipeRefreshLayoutProgressBackgroundEntry)
}

private fun SwipeRefreshLayout.applyColorScheme(color: Int) {
    // Passing a single colour makes the spinner use that one colour throughout.
    setColorSchemeColors(color)
}

private fun SwipeRefreshLayout.applyProgressBackground(color: Int) {
    setProgressBackgroundColorSchemeColor(color)
}
