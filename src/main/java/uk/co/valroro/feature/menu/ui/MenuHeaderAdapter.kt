/*
 * Turns the list the fragment submits, which holds at most one Account, into the tappable header
 * row of the menu. DiffUtil treats rows with the same account id as the same row and rebinds only
 * when the accounts are no longer equal. Each ViewHolder keeps the click callback and looks up the
 * Post color family once. bind then loads the avatar with Glide and fills in the name and
 * username.
 */
package uk.co.valroro.feature.menu.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.unit.Density
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import uk.co.valroro.disciple.databinding.MenuHeaderBinding
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.theme.ThemeDrawables

class MenuHeaderAdapter(
    private val onClick: () -> Unit,
) : ListAdapter<Account, MenuHeaderAdapter.ViewHolder>(
    object : DiffUtil.ItemCallback<Account>() {

        /**
         * With the same id the row counts as the same item, so a changed name is shown as an
         * update and not as a removal and an insertion.
         */
        override fun areItemsTheSame(oldItem: Account, newItem: Account): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Account, newItem: Account): Boolean = oldItem == newItem
    },
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = MenuHeaderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return ViewHolder(binding, onClick)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(getItem(position))

    class ViewHolder(
        private val binding: MenuHeaderBinding,
        private val onClick: () -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        private val context = binding.root.context
        // Looked up once per holder, so a recycled row reuses it on each bind.
        private val colorFamily = ColorFamily.Post.getInstance(context)

        init {
            // The whole row is the click target, and the callback takes no account because the
            // header holds only one.
            itemView.setOnClickListener { onClick() }
        }

        fun bind(account: Account) {
            // Avatar size of 56dp in pixels
            val size = Density(context).density * 56
            val avatarUrl = account.avatarImage
                ?.findVersionAtLeast(size, size)
                ?.url
            // This Post family drawable is also the error image, so a missing avatar URL or a
            // failed load shows the same drawable.
            val placeholder = with(ThemeDrawables) { colorFamily.familyOf() }
                .avatarPlaceholder()
            Glide.with(binding.avatar)
                .load(avatarUrl)
                .placeholder(placeholder)
                .error(placeholder)
                .transform(MultiTransformation(CircleCrop(), CenterCrop()))
                .into(binding.avatar)

            binding.name.text = account.displayName
            binding.mention.text = account.username
        }
    }
}
