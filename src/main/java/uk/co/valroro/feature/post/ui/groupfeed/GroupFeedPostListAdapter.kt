package uk.co.valroro.feature.post.ui.groupfeed

import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView

/**
 * This adapter allows to wrap a Composable in a very simple RecyclerView
 */
class GroupFeedPostListAdapter(
    private val content: @Composable () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * There is always exactly one row, and it hosts the whole Composable content.
     */
    override fun getItemCount(): Int {
        return 1
    }

    /**
     * There is nothing to bind, because the content is set once when the view holder is created.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val composeView = ComposeView(parent.context).apply {
            setViewCompositionStrategy(
                // Dispose the composition when the parent is detached from the window,
                // or when the parent view holder is released from the pool
                ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
            )
            setContent {
                content()
            }
        }

        // The subclass is anonymous because RecyclerView.ViewHolder is abstract.
        return object : RecyclerView.ViewHolder(composeView) {}
    }
}
