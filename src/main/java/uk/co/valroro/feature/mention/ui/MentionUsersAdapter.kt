/*
 * Shows member search results as avatar-and-name rows; ListAdapter diffs each submitted list using
 * DIFF, each bind restyles the row from the theme family, and a tap hands back the bound Friend.
 */
package uk.co.valroro.feature.mention.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.mention.R
import uk.co.valroro.theme.ThemeDrawables

/** User suggestions with avatar and name, rows drawn in the family's colours; a tapped row goes to onClick. */
class MentionUsersAdapter(
    private val family: ThemeDrawables.Family,
    private val onClick: (Friend) -> Unit
) : ListAdapter<Friend, MentionUsersAdapter.ViewHolder>(DIFF) {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up once per holder rather than on each bind.
         */
        val avatar: ImageView = view.findViewById(R.id.mention_user_avatar)
        val name: TextView = view.findViewById(R.id.mention_user_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_mention_user, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val friend = getItem(position)
        // A new drawable on every bind gives each row its own pressed and selected state instead
        // of sharing one instance.
        holder.itemView.background = family.createStateDrawable()
        holder.name.text = friend.displayName
        // Glide's into replaces any load still pending for this recycled view; a missing avatar
        // passes a null model.
        Glide.with(holder.avatar).load(friend.avatar?.findTallestVersion()?.url).into(holder.avatar)
        // Rebound each time so a recycled row reports the friend it now shows.
        holder.itemView.setOnClickListener { onClick(friend) }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<Friend>() {
            // Same id means same row; equals decides whether it must be rebound.
            override fun areItemsTheSame(oldItem: Friend, newItem: Friend) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Friend, newItem: Friend) = oldItem == newItem
        }
    }
}
