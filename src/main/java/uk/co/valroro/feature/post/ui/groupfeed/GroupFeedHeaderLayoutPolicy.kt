package uk.co.valroro.feature.post.ui.groupfeed

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

/**
 * Places the header at the top, centres the second child horizontally over the header's
 * bottom edge and, if present, puts the third child right below the second one's middle.
 */
object GroupFeedHeaderLayoutPolicy: MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Measure children
        val headerView = measurables[0].measure(constraints)
        // At least two children are required, since indices 0 and 1 are read unconditionally.
        val twoTabView = measurables[1].measure(constraints)
        val feedTabs = if (measurables.size > 2) measurables[2].measure(constraints) else null

        // The second child overlaps the header by half its height, so only its lower half adds
        // height. For example, header 200, tabs 40 and feed tabs 48 give 200 + 20 + 48 = 268.
        val height = if (feedTabs != null) {
            headerView.height + twoTabView.height / 2 + feedTabs.height
        } else {
            headerView.height + twoTabView.height / 2
        }

        return layout(constraints.maxWidth, height) {
            with(constraints) {
                headerView.place(0, 0)
                twoTabView.place(
                    (maxWidth - twoTabView.width) / 2,
                    headerView.height - twoTabView.height / 2,
                )
                // This y is the second child's bottom edge, because that child starts at
                // headerView.height minus half its height.
                feedTabs?.place(0, headerView.height + twoTabView.height / 2)
            }
        }
    }
}
