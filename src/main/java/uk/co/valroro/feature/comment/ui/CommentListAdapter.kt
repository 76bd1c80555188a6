/*
 * Shows comment rows and load-more rows in a RecyclerView, diffing submitted lists by row id and
 * then by full equality. getItemViewType maps each CommentItem subtype to a private int constant.
 * onCreateViewHolder turns that constant back into either a pagination holder over the load-more
 * layout or a comment holder over the comment widget layout. onBindViewHolder then binds the item
 * at each position to its holder. The constructor's callbacks are passed straight to the holders
 * that need them, and the adapter calls none of them itself.
 */
package uk.co.valroro.feature.comment.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.comment.databinding.LoadMoreCommentsBinding
import uk.co.valroro.feature.comment.databinding.WidgetCommentBinding
import uk.co.valroro.feature.comment.domain.Comment
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.video.domain.Video
import uk.co.valroro.lib.design.popup.ThemedPopupMenu
import uk.co.valroro.theme.ThemeDrawables

internal class CommentListAdapter(
    private val themeDrawablesFamily: ThemeDrawables.Family,
    private val onLoadNextReplies: (String, String) -> Unit,
    private val onLoadNextComments: () -> Unit,
    private val onLoadPreviousComments: () -> Unit,
    private val onReplyClicked: (Comment) -> Unit,
    private val onExternalLinkClicked: (String) -> Unit,
    private val onLoadMoreReplies: (String, String) -> Unit,
    private val likeClicked: (Comment) -> Unit,
    private val onAvatarClicked: (String) -> Unit,
    private val onDotMenuItemSelected: (Comment, ThemedPopupMenu.Item) -> Unit,
    private val onMentionClicked: (String) -> Unit,
    private val onHashTagClicked: (String) -> Unit,
    private val onGifClicked: (Image) -> Unit,
    private val onImageClicked: (Image) -> Unit,
    private val onVideoClicked: (Video) -> Unit,
) : ListAdapter<CommentItem, RecyclerView.ViewHolder>(
    object : DiffUtil.ItemCallback<CommentItem>() {
        /**
         * Matching on id lets a comment whose fields change be updated in place rather than
         * removed and reinserted.
         */
        override fun areItemsTheSame(oldItem: CommentItem, newItem: CommentItem): Boolean =
            oldItem.id == newItem.id

        /**
         * Data class equality compares every property, including highlighted and loading, so a
         * changed flag on a new instance triggers a rebind.
         */
        override fun areContentsTheSame(oldItem: CommentItem, newItem: CommentItem): Boolean =
            oldItem == newItem
    }
) {
    // The when is an expression over a sealed type, so adding a CommentItem subtype fails to
    // compile until it gets a view type here.
    override fun getItemViewType(position: Int): Int = with(getItem(position)) {
        when (this) {
            is CommentItem.Pagination.PreviousComments -> PREVIOUS_COMMENTS_VIEW_TYPE
            is CommentItem.Pagination.NextComments -> NEXT_COMMENTS_VIEW_TYPE
            is CommentItem.Pagination.NextReplies -> NEXT_REPLIES_VIEW_TYPE
            is CommentItem.Comment -> COMMENT_VIEW_TYPE
        }
    }

    // The outer when only handles the two holder kinds created below, and each inner when covers
    // both CommentItem branches.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Items that don't match the holder type are left unbound
        when (holder) {
            is CommentsPaginationViewHolder -> when (item) {
                is CommentItem.Comment -> Unit
                is CommentItem.Pagination -> holder.bind(item)
            }
            is CommentViewHolder -> when (item) {
                is CommentItem.Comment -> holder.bind(item)
                is CommentItem.Pagination -> Unit
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            // All three pagination types share one layout and holder; they differ only in the
            // margin set below.
            PREVIOUS_COMMENTS_VIEW_TYPE,
            NEXT_COMMENTS_VIEW_TYPE,
            NEXT_REPLIES_VIEW_TYPE,
            -> {
                val binding = LoadMoreCommentsBinding.inflate(inflater, parent, false)
                binding.root.apply {
                    // The cast relies on the parent's layout params being margin params, which
                    // RecyclerView's are; other params would throw here.
                    val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
                    val density = Density(binding.root.context)
                    val startMargin = when (viewType) {
                        NEXT_REPLIES_VIEW_TYPE -> {
                            // 56dp is converted with the screen density, so at density 2.0 this is
                            // 112 px, indenting the replies row under its comment.
                            with(density) { 56.dp.roundToPx() }
                        }
                        else -> 0
                    }
                    // The margin is set only at creation; this is enough because RecyclerView
                    // recycles holders within their view type.
                    layoutParams.leftMargin = startMargin
                    // Reassigning the params makes the view request a layout with the new margin.
                    setLayoutParams(layoutParams)
                }
                CommentsPaginationViewHolder(
                    binding,
                    onLoadNextReplies,
                    onLoadNextComments,
                    onLoadPreviousComments,
                )
            }
            COMMENT_VIEW_TYPE -> {
                val binding = WidgetCommentBinding.inflate(inflater, parent, false)
                CommentViewHolder(
                    themeDrawablesFamily,
                    binding,
                    onReplyClicked,
                    onExternalLinkClicked,
                    onLoadMoreReplies,
                    likeClicked,
                    onAvatarClicked,
                    onMentionClicked,
                    onDotMenuItemSelected,
                    onHashTagClicked,
                    onGifClicked,
                    onImageClicked,
                    onVideoClicked,
                )
            }
            else -> {
                // Throws IllegalStateException, which is unreachable for types produced by
                // getItemViewType.
                error("Unknown view type: $viewType")
            }
        }
    }

    // The values only need to be distinct, since RecyclerView pools holders by them.
    private companion object {
        const val PREVIOUS_COMMENTS_VIEW_TYPE = 1
        const val NEXT_COMMENTS_VIEW_TYPE = 2
        const val NEXT_REPLIES_VIEW_TYPE = 3
        const val COMMENT_VIEW_TYPE = 4
    }
}
