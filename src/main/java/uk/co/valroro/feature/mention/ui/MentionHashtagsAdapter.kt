/*
 * Feeds hashtag search results into a list of single-TextView rows; ListAdapter diffs each
 * submitted list using DIFF, and a tap hands the row's bound item to onClick.
 */
package uk.co.valroro.feature.mention.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.hashtag.domain.HashtagItem
import uk.co.valroro.feature.mention.R

/** Hashtag suggestions; a tapped row goes to onClick. */
class MentionHashtagsAdapter(
    private val onClick: (HashtagItem) -> Unit
) : ListAdapter<HashtagItem, MentionHashtagsAdapter.ViewHolder>(DIFF) {

    /**
     * The row view is the holder's TextView itself, so item_mention_hashtag's root must be a
     * TextView or the cast in onCreateViewHolder throws.
     */
    class ViewHolder(val name: TextView) : RecyclerView.ViewHolder(name)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_mention_hashtag, parent, false) as TextView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.name.text = item.name
        /**
         * Set on every bind, so a recycled row reports the item it shows now, not the one it
         * showed before.
         */
        holder.name.setOnClickListener { onClick(item) }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<HashtagItem>() {
            // Rows match by id; contents compare with equals, so any changed field rebinds the
            // row.
            override fun areItemsTheSame(oldItem: HashtagItem, newItem: HashtagItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: HashtagItem, newItem: HashtagItem) = oldItem == newItem
        }
    }
}
