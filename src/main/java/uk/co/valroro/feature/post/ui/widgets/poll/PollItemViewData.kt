/*
 * Holds one poll question row with its vote share and whether results show; the companion diffs
 * rows by question id for identity and by full equality for content.
 */
package uk.co.valroro.feature.post.ui.widgets.poll

import androidx.recyclerview.widget.DiffUtil
import uk.co.valroro.feature.poll.domain.Question

data class PollItemViewData(
    val question: Question,
    val percent: Float,
    val showResults: Boolean
) {

    companion object : DiffUtil.ItemCallback<PollItemViewData>() {

        override fun areItemsTheSame(oldItem: PollItemViewData, newItem: PollItemViewData) =
            oldItem.question.id == newItem.question.id

        override fun areContentsTheSame(oldItem: PollItemViewData, newItem: PollItemViewData) =
            oldItem == newItem
    }
}
