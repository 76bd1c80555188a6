package uk.co.valroro.feature.post.ui.accountfeed

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout

/**
 * Pull-to-refresh is enabled only while the app bar is fully expanded, so a downward drag over a
 * collapsed header brings the header back instead of starting a refresh.
 */
object SwipeOnRefreshOnAppBarExpanded {
    fun attach(appBar: AppBarLayout, swipeRefresh: SwipeRefreshLayout) {
        appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            swipeRefresh.isEnabled = verticalOffset == 0
        })
    }
}
