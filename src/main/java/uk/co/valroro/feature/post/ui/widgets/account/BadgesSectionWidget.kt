/*
 * Shows a list of badges as clickable chips in a left-aligned flow layout inside a card, cut to
 * the first five until the arrow is tapped. Assigning data resets the view to collapsed and hides
 * the arrow when there are five or fewer badges. It then submits the trimmed list to a ListAdapter
 * that diffs badges by id. Each row loads its icon asynchronously and drops the result if the row
 * has been rebound to another badge in the meantime.
 */
package uk.co.valroro.feature.post.ui.widgets.account

import android.content.Context
import android.graphics.drawable.PictureDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.ui.unit.Density
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.xiaofeng.flowlayoutmanager.Alignment
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager
import uk.co.valroro.feature.account.domain.Badge
import uk.co.valroro.feature.post.databinding.ItemProfileBadgeBinding
import uk.co.valroro.feature.post.databinding.WidgetBadgesSectionBinding
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.image.loadImage
import uk.co.valroro.lib.color.colorWithAlpha

class BadgesSectionWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * A thread-unsafe lazy, so it must only be touched from the main thread; the init block forces
     * the inflation.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        WidgetBadgesSectionBinding.inflate(
            /* inflater = */ LayoutInflater.from(context),
            /* parent = */ this,
        )
    }

    private val postColors = ColorFamily.Post.fromContext(context)

    /**
     * The lambda reads badgeClickListener on every click, so setting onBadgeClicked later still
     * takes effect without rebuilding the adapter.
     */
    private val adapter = BadgeAdapter(
        colorFamily = postColors,
        onClick = { badge -> badgeClickListener?.invoke(badge) }
    )

    private var expanded = false

    private var badgeClickListener: ((Badge) -> Unit)? = null

    var onBadgeClicked
        get() = badgeClickListener
        set(value) {
            badgeClickListener = value
        }

    var data: List<Badge> = ArrayList()
        set(value) {
            field = value
            setDataInternal(value)
        }

    init {
        binding.root.isVisible = true
        orientation = VERTICAL

        with(binding) {
            arrowDown.setOnClickListener {
                setExpanded(expanded = !expanded)
            }
            badgesCard.setStrokeColor(postColors.detailColor.colorWithAlpha(alpha = 0.1f))

            badgesList.adapter = adapter
            badgesList.layoutManager = FlowLayoutManager().apply {
                setAutoMeasureEnabled(true)
                setAlignment(Alignment.LEFT)
            }
        }
    }

    private fun setDataInternal(data: List<Badge>) {
        // With collapsedCount 5, six badges show the arrow, while five or fewer hide it because
        // take(5) already shows them all.
        val shouldCollapse = data.size > collapsedCount

        // New data always starts collapsed with the arrow unrotated, even if the previous list was
        // expanded.
        expanded = false
        submitBadges(
            badges = data,
            isExpanded = false,
        )
        rotateArrow(isRotated = false)
        binding.arrowDown.isVisible = shouldCollapse
    }

    private fun setExpanded(expanded: Boolean) {
        this.expanded = expanded

        rotateArrow(isRotated = expanded)
        // Reads the stored data, so toggling acts on the last list assigned through the data
        // setter.
        submitBadges(
            badges = data,
            isExpanded = expanded,
        )
    }


    private fun submitBadges(
        badges: List<Badge>,
        isExpanded: Boolean
    ) {
        val badgesToDisplay = if (isExpanded) {
            badges
        } else {
            badges.take(n = collapsedCount)
        }

        adapter.submitList(badgesToDisplay)
    }

    private fun rotateArrow(isRotated: Boolean) {
        binding.arrowDown.rotation = if (isRotated) 180f else 0.0f
    }

    class BadgeAdapter(
        private val colorFamily: ColorFamily,
        private val onClick: (Badge) -> Unit,
    ) : ListAdapter<Badge, BadgeAdapter.ViewHolder>(object : DiffUtil.ItemCallback<Badge>() {
        override fun areContentsTheSame(oldItem: Badge, newItem: Badge): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: Badge, newItem: Badge): Boolean {
            // Identity is the badge id, so a badge whose id stays the same but whose other fields
            // change counts as one item updated in place.
            return oldItem.id == newItem.id
        }
    }) {

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(getItem(position))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemProfileBadgeBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
            return ViewHolder(binding, colorFamily, onClick)
        }

        class ViewHolder(
            private val profileBadge: ItemProfileBadgeBinding,
            private val colorFamily: ColorFamily,
            private val onClick: (Badge) -> Unit,
        ) : RecyclerView.ViewHolder(profileBadge.root) {
            private var badge: Badge? = null

            init {
                profileBadge.badgeButton.setOnClickListener {
                    badge?.let { onClick(it) }
                }
            }

            fun bind(badge: Badge) {
                // Screen density of this item's context
                val density: Density = Density(itemView.context)
                this.badge = badge
                profileBadge.root.id = View.generateViewId()
                profileBadge.badgeButton.text = badge.name
                val name = badge.name
                // Adds 4dp between icon and text only when there is text; at density 2.0 that is 8
                // pixels.
                val iconPadding = if (!name.isNullOrBlank()) (density.density * 4).toInt() else 0
                profileBadge.badgeButton.iconPadding = iconPadding
                val iconUrl = badge.iconOriginalUrl
                if (iconUrl == null) {
                    profileBadge.badgeButton.icon = null
                    // Clearing the icon stops a recycled row from keeping the previous badge's
                    // image.
                    return
                }
                // 16dp on each side, so 48 pixels at density 3.0.
                val iconSize = density.density * 16
                val color = colorFamily.tintColor
                val context = itemView.context
                // The callback compares the badge bound now with this one by reference, so an
                // image that arrives after the holder was rebound is discarded.
                iconUrl.loadImage(context, color, iconSize, iconSize) { picture ->
                    if (this@ViewHolder.badge === badge) {
                        profileBadge.badgeButton.icon = picture?.let { PictureDrawable(it) }
                    }
                }
            }
        }
    }

    private companion object {
        const val collapsedCount = 5

    }
}
