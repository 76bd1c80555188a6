package uk.co.valroro.feature.paywall.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import me.relex.circleindicator.CircleIndicator3
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.recyclerview.onAdapterChanged

/**
 * Binds the dots to the pager and recolours them from the wall theme. The dots stay hidden unless
 * the adapter holds at least two pages.
 */
internal fun <T : RecyclerView.ViewHolder> CircleIndicator3.bindToViewPager(
    viewPager: ViewPager2,
    adapter: RecyclerView.Adapter<T>
) {
    setViewPager(viewPager)
    // Only show the dots when there is more than one page
    adapter.onAdapterChanged { updateVisibility(this, adapter) }
    // Registered so the dot count follows later list changes, not just the count at bind time.
    adapter.registerAdapterDataObserver(adapterDataObserver)

    tintIndicator(
        ThemeColor.WALL_TINT.colorInt(context),
        ThemeColor.WALL_DETAIL.colorInt(context)
    )
}

/** The dots show only when the adapter holds at least two pages. */
fun updateVisibility(indicator: CircleIndicator3, adapter: RecyclerView.Adapter<*>) {
    indicator.visibility = if (adapter.itemCount > 1) View.VISIBLE else View.GONE
}
