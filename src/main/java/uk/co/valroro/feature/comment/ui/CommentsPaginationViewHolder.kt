/*
 * Binds the load-more row used for earlier comments, later comments and more replies, choosing the
 * label and click action from the Pagination subtype. A click goes through handlePaginationClick,
 * which flags the model as loading, swaps the button for a progress indicator and then invokes the
 * matching callback passed in by the adapter. Because the flag lives on the model, bind restores
 * the progress state when a row is recycled or rebound while a request is running.
 */
package uk.co.valroro.feature.comment.ui

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.comment.databinding.LoadMoreCommentsBinding
import uk.co.valroro.lib.resources.R

internal class CommentsPaginationViewHolder(
        private val binding: LoadMoreCommentsBinding,
        private val onLoadNextReplies: (commentId: String, pagination: String) -> Unit,
        private val onLoadNextComments: () -> Unit,
        private val onLoadPreviousComments: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Ignores clicks while the model is already loading, so one row cannot request the same page
     * twice.
     */
    private inline fun handlePaginationClick(pagination: CommentItem.Pagination, clickAction: () -> Unit) {
        if (!pagination.loading) {
            pagination.loading = true
            setLoading(true)
            clickAction()
        }
    }

    companion object {
        private fun clickNextReplies(
                holder: CommentsPaginationViewHolder,
                viewModel: CommentItem.Pagination.NextReplies,
                view: View?
        ) = holder.handlePaginationClick(viewModel) {
            // Passes the parent comment id and the next page of replies to the callback.
            holder.onLoadNextReplies(viewModel.commentId, viewModel.nextPageUrl)
        }

        private fun clickNextComments(
                holder: CommentsPaginationViewHolder,
                viewModel: CommentItem.Pagination.NextComments,
                view: View?
        ) = holder.handlePaginationClick(viewModel, holder.onLoadNextComments)

        private fun clickPreviousComments(
                holder: CommentsPaginationViewHolder,
                viewModel: CommentItem.Pagination.PreviousComments,
                view: View?
        ) = holder.handlePaginationClick(viewModel, holder.onLoadPreviousComments)
    }

    private fun bindPreviousComments(viewModel: CommentItem.Pagination.PreviousComments) {
        // All three variants write their label to the same button; the count fills the string's
        // placeholder.
        binding.viewPreviousCommentsButton.text =
            itemView.context.getString(R.string.load_full_discussion, viewModel.count.toString())
        itemView.setOnClickListener { clickPreviousComments(this, viewModel, it) }
    }

    private fun bindNextComments(viewModel: CommentItem.Pagination.NextComments) {
        binding.viewPreviousCommentsButton.text =
            itemView.context.getString(R.string.load_later_comments, viewModel.count.toString())
        itemView.setOnClickListener { clickNextComments(this, viewModel, it) }
    }

    private fun bindNextReplies(viewModel: CommentItem.Pagination.NextReplies) {
        binding.viewPreviousCommentsButton.text =
            itemView.context.getString(R.string.show_replies_amount, viewModel.count.toString())
        itemView.setOnClickListener { clickNextReplies(this, viewModel, it) }
    }

    private fun setLoading(isLoading: Boolean) {
        binding.viewPreviousCommentsButton.isVisible = !isLoading
        binding.viewPreviousCommentsButtonProgress.isVisible = isLoading
    }

    fun bind(vm: CommentItem.Pagination) {
        // Loading state is set before the variant-specific binding, so a rebound row shows the
        // progress indicator for a request still in flight.
        setLoading(vm.loading)
        when(vm) {
            is CommentItem.Pagination.PreviousComments -> bindPreviousComments(vm)
            is CommentItem.Pagination.NextComments -> bindNextComments(vm)
            is CommentItem.Pagination.NextReplies -> bindNextReplies(vm)
        }
    }
}
