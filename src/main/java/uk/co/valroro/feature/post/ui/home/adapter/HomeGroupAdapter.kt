/*
 * Binds paged groups to cards in a RecyclerView, with equal ids meaning the same group and full
 * equality meaning unchanged content. onCreateViewHolder inflates a card and strokes it with
 * colorFamily. onBindViewHolder hands each loaded group to its holder, which stores it for its
 * click listener and fills the name and image. measureItemSize returns a sample card's pixel size
 * without any group data.
 */
package uk.co.valroro.feature.post.ui.home.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.post.databinding.ItemHomeGroupBinding
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.resources.R

/**
 * Paging adapter for the home groups carousel; each card shows the group's name and image and
 * reports the group when tapped.
 */
internal class HomeGroupAdapter(
    private val colorFamily: ColorFamily,
    private val onGroupClicked: (Group) -> Unit
) : PagingDataAdapter<Group, HomeGroupAdapter.ViewHolder>(
    object : DiffUtil.ItemCallback<Group>() {
        /**
         * A group with the same id but a new name is the same item with changed contents, so its
         * card is rebound in place.
         */
        override fun areContentsTheSame(oldItem: Group, newItem: Group): Boolean = oldItem == newItem
        override fun areItemsTheSame(oldItem: Group, newItem: Group): Boolean = oldItem.id == newItem.id
    }
) {

    companion object {
        // Measures a card filled with placeholder content at the fixed card width.
        fun measureItemSize(context: Context): Pair<Int, Int> {
            // The throwaway FrameLayout parent supplies the layout params the card is measured
            // with.
            val binding = ItemHomeGroupBinding.inflate(LayoutInflater.from(context), FrameLayout(context), true)
            // The name gets text so its line counts toward the measured height.
            binding.name.setText(R.string.home_post_measure_placeholder)
            binding.image.setImageDrawable(ColorDrawable(Color.BLACK))

            // Width is exactly home_group_width in pixels, so the measured width equals that
            // dimension.
            val itemWidthSpec =
                View.MeasureSpec.makeMeasureSpec(
                    context.resources.getDimensionPixelSize(
                        uk.co.valroro.feature.post.R.dimen.home_group_width
                    ),
                    View.MeasureSpec.EXACTLY
                )
            // With height UNSPECIFIED the card takes its natural height at that width.
            binding.root.measure(itemWidthSpec, View.MeasureSpec.UNSPECIFIED)
            return Pair(binding.root.measuredWidth, binding.root.measuredHeight)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItem returns null for an unloaded placeholder slot; the holder is then left as it was.
        getItem(position)?.let { group -> holder.bind(group) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Not attached to parent; RecyclerView adds the view when it places the holder.
        val binding = ItemHomeGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // with(HomeCardUtil) brings the applyCardStroke extension into scope for the card root.
        with(HomeCardUtil) { binding.root.applyCardStroke(colorFamily) }
        return ViewHolder(binding, onGroupClicked)
    }

    class ViewHolder(
        private val binding: ItemHomeGroupBinding,
        private val onGroupClicked: (Group) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        private var group: Group? = null

        init {
            // Reads the group bound at click time; before the first bind a click does nothing.
            itemView.setOnClickListener { group?.let(onGroupClicked) }
        }

        fun bind(group: Group) {
            this.group = group
            binding.name.text = group.name
            // Loads the group image's tallest version, or null when the group has no image. The
            // load into this view replaces any earlier request for it, so recycling does not leave
            // the old group's image.
            Glide.with(binding.image)
                .load(group.image?.findTallestVersion()?.getDisplayUrl())
                .transform(HomeCardUtil.createImageTransformation(binding.image.context, RoundedCornersTransformation.CornerType.TOP))
                .into(binding.image)
        }
    }
}
