/*
 * Reports each post once when it becomes visible in a RecyclerView, driven by the view tree's
 * lifecycle. On ON_CREATE it adds a scroll listener that pushes visible adapter positions into a
 * relay. The subscriber turns each position into a WallViewHolder's post id and calls the callback
 * only for ids not seen before. On ON_DESTROY the seen ids are cleared and the scroll listener is
 * removed.
 */
package uk.co.valroro.feature.post.ui.wallfeed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class WallItemVisibilityTracker private constructor(
    private val recyclerView: RecyclerView,
    private val onPostVisible: (postId: String) -> Unit
) : LifecycleEventObserver {

    /**
     * Holds the ids already passed to onPostVisible; it is checked before every callback, so a
     * post scrolled past repeatedly is reported once per lifecycle.
     */
    private val trackedPostIds = mutableSetOf<String>()
    private var scrollListener: RecyclerView.OnScrollListener? = null
    private var subscription: Disposable = Disposables.disposed()

    companion object {
        // Throws at once if the view is not yet in a tree with a lifecycle owner, so call this
        // after the RecyclerView is attached.
        fun attach(recyclerView: RecyclerView, onPostVisible: (postId: String) -> Unit) {
            val lifecycleOwner = recyclerView.findViewTreeLifecycleOwner()
                ?: throw IllegalArgumentException("RecyclerView must be attached to a view tree")

            lifecycleOwner.lifecycle.addObserver(
                WallItemVisibilityTracker(
                    recyclerView,
                    onPostVisible
                )
            )
        }
    }

    private fun trackPost(postId: String) {
        if (trackedPostIds.contains(postId)) return

        Timber.d("tracking post $postId")
        onPostVisible(postId)
        // The id is recorded only after the callback returns, so if onPostVisible throws, the id
        // stays untracked.
        trackedPostIds.add(postId)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            val publishRelay = PublishRelay.create<Int>()
            // The layout manager is checked here rather than in attach, so a wrong one only
            // surfaces at ON_CREATE.
            val layoutManager =
                recyclerView.layoutManager as? LinearLayoutManager
                    ?: throw IllegalArgumentException("RecyclerView must use a LinearLayoutManager")

            scrollListener = VisibilityScrollListener(layoutManager) { item ->
                publishRelay.accept(item)
            }

            recyclerView.addOnScrollListener(requireNotNull(scrollListener))
            subscription = publishRelay
                .toFlowable(BackpressureStrategy.DROP)
                .subscribeBy(
                    onError = { e -> logTrackingError(e) },
                    onNext = { position -> handleVisibleItem(position) })
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            trackedPostIds.clear()
            scrollListener?.let { recyclerView.removeOnScrollListener(it) }
            scrollListener = null
        }
    }

    private fun handleVisibleItem(position: Int) {
        val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)

        viewHolder?.let {
            // Positions whose holder is off screen, is not a WallViewHolder or has no post id are
            // skipped silently.
            val postId = (it as? WallViewHolder)?.widget?.vm?.getPost()?.id ?: return
            trackPost(postId)
        }
    }

    private fun logTrackingError(throwable: Throwable) {
        Timber.e(throwable, "Failed to track item visibility")
    }
}
