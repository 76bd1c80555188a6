/*
 * Inflates the real load-more row layout and binds a NextReplies item to
 * CommentsPaginationViewHolder whose first callback records each requested comment id and page
 * URL. Two taps in a row must request the page once and mark the item itself as loading. Because
 * that flag lives on the item, binding it again must show the progress view and hide the button.
 */
package uk.co.valroro.feature.comment.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uk.co.valroro.feature.comment.databinding.LoadMoreCommentsBinding

/** A pagination row asks for its page once: taps while that load is pending are ignored. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CommentsPaginationViewHolderTest {

    @Test
    fun secondTapWhileLoadingRequestsNothingAndRebindKeepsTheSpinner() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val binding = LoadMoreCommentsBinding.inflate(LayoutInflater.from(context), FrameLayout(context), false)
        val requested = mutableListOf<Pair<String, String>>()
        // Only the first callback, which takes the comment id and page URL, is observed; the other
        // two do nothing.
        val holder = CommentsPaginationViewHolder(binding, { id, url -> requested += id to url }, {}, {})
        val row = CommentItem.Pagination.NextReplies(count = 4, commentId = "c1", nextPageUrl = "/next")

        holder.bind(row)
        holder.itemView.performClick()
        // The second tap comes while the first request is still pending, since the callback never
        // completes it.
        holder.itemView.performClick()

        assertEquals(listOf("c1" to "/next"), requested)
        assertTrue(row.loading)
        // Rebinding reads the item's loading flag, as a recycled row would on scrolling back.
        holder.bind(row)
        assertEquals(View.VISIBLE, binding.viewPreviousCommentsButtonProgress.visibility)
        assertEquals(View.GONE, binding.viewPreviousCommentsButton.visibility)
    }
}
