/*
 * Shows MemberDirectoryListItem rows in a RecyclerView, passing submitted lists through
 * ListAdapter with the item callback so that only changed rows rebind. The view type depends on
 * position alone: row 0 gets the header layout and every other row gets the member card.
 * onBindViewHolder then checks the item's class and binds only when the holder type matches.
 * Member holders remember the item they last bound and pass it to the profile callback on avatar
 * or card taps, and to the message callback on message-button taps.
 */
package uk.co.valroro.feature.member.ui.directory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.account.domain.Relationship
import uk.co.valroro.feature.member.R
import uk.co.valroro.feature.member.databinding.ItemMemberDirectoryBinding
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.color.withAlpha

internal class MembersDirectoryAdapter(
    private val colorFamily: ColorFamily,
    private val onProfileClicked: (MemberDirectoryListItem) -> Unit,
    private val onMessageClicked: (MemberDirectoryListItem) -> Unit,
) : ListAdapter<MemberDirectoryListItem, RecyclerView.ViewHolder>(MemberDirectoryListItem.ItemCallback) {

    /**
     * This assumes the header sits at position 0, as createWithHeader produces. A list whose first
     * row is a member would get a header holder for that row, and a header at any other index
     * would get a member holder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> VIEW_TYPE_HEADER
            else -> VIEW_TYPE_MEMBER
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is MemberDirectoryListItem.Header ->
                (holder as? MemberDirectoryHeaderViewHolder)?.bindHeader(item)
            is MemberDirectoryListItem.Member ->
                (holder as? MemberDirectoryMemberViewHolder)?.bindMember(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_MEMBER -> MemberDirectoryMemberViewHolder(
                binding = ItemMemberDirectoryBinding.inflate(
                    inflater,
                    parent,
                    false,
                ),
                onProfileClicked = onProfileClicked,
                onMessageClicked = onMessageClicked,
                colorFamily = colorFamily,
            )
            VIEW_TYPE_HEADER -> MemberDirectoryHeaderViewHolder(
                itemView = inflater.inflate(
                    R.layout.item_member_directory_header,
                    parent,
                    false,
                ),
            )
            else -> error("Not supported view type")
        }
    }

    private companion object {
        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_MEMBER = 1
    }

    class MemberDirectoryHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The view is found on first access and then reused, since a holder keeps the same
         * itemView.
         */
        private val titleView: TextView by lazy { itemView.findViewById(R.id.header_title) }

        fun bindHeader(item: MemberDirectoryListItem.Header) {
            titleView.text = item.message
        }
    }

    class MemberDirectoryMemberViewHolder(
        colorFamily: ColorFamily,
        private val binding: ItemMemberDirectoryBinding,
        private val onProfileClicked: (MemberDirectoryListItem) -> Unit,
        private val onMessageClicked: (MemberDirectoryListItem) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * This stays null until the first bind, and the click handlers do nothing before then.
         */
        private var item: MemberDirectoryListItem.Member? = null

        fun bindMember(item: MemberDirectoryListItem.Member) {
            this.item = item
            binding.avatar.setAvatar(item.memberAvatar)
            binding.title.text = item.title
            binding.subtitle.text = item.subtitle
            // The message button is shown only for friends. Any other relationship hides it and
            // frees its space.
            binding.btnMessage.setVisibility(
                if (item.friend.relationship == Relationship.FRIEND) View.VISIBLE
                else View.GONE,
            )
        }

        init {
            // The tint is set once per holder rather than per bind, because colorFamily is fixed
            // at construction; the 0.05 alpha gives a faint wash of the detail colour.
            binding.root.setCardBackgroundColor(colorFamily.detailColor.withAlpha(0.05f))
            // The avatar takes its own taps, routed to the profile callback just like taps on the
            // card itself.
            binding.avatar.isFocusable = true
            binding.avatar.isClickable = true
            binding.avatar.setOnClickListener(this::onProfileButtonClick)
            binding.btnMessage.setOnClickListener(this::onMessageButtonClick)
            itemView.setOnClickListener(this::onCardClick)
        }

        // region Click Observers
        private fun onProfileButtonClick(view: View) {
            // The item is read at click time, so a recycled holder reports the item it currently
            // shows, not the one it first held.
            item?.let(onProfileClicked)
        }
        private fun onMessageButtonClick(view: View) {
            item?.let(onMessageClicked)
        }
        private fun onCardClick(view: View) {
            item?.let(onProfileClicked)
        }
        //endregion
    }
}
