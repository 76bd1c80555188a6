/*
 * Shows paged home post cards. Items are matched by post id and treated as unchanged when their
 * posts are equal. Each view holder keeps the item it last bound, so the click listener set once
 * at creation can report that item's post id. Text fields are applied in a coroutine launched from
 * the item view's scope, and absent fields are hidden. The companion measures one card with
 * placeholder content so a caller can size the list before any data arrives.
 */
package uk.co.valroro.feature.post.ui.home.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.github.satoshun.coroutine.autodispose.view.autoDisposeScope
import kotlinx.coroutines.launch
import uk.co.valroro.feature.post.databinding.ItemHomePostBinding
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.pageelement.SetImage
import uk.co.valroro.lib.pageelement.SetText
import uk.co.valroro.lib.resources.R

internal class HomePostAdapter(
    private val colorFamily: ColorFamily,
    private val onPostClicked: (String) -> Unit
) : PagingDataAdapter<HomePost, HomePostAdapter.ViewHolder>(
    object : DiffUtil.ItemCallback<HomePost>() {
        /**
         * Only the post is compared, so two items with equal posts but different title, subtitle,
         * content or avatar setters are not rebound.
         */
        override fun areContentsTheSame(oldItem: HomePost, newItem: HomePost): Boolean = oldItem.post == newItem.post
        override fun areItemsTheSame(oldItem: HomePost, newItem: HomePost): Boolean =
            oldItem.post.id == newItem.post.id
    }
) {

    companion object {
        // Measures an item filled with placeholder content at the fixed card width.
        fun measureItemSize(context: Context): Pair<Int, Int> {
            // The item is attached to a throwaway FrameLayout so it gets layout params from a
            // parent, while binding.root is still the item itself.
            val binding = ItemHomePostBinding.inflate(LayoutInflater.from(context), FrameLayout(context), true)
            binding.title.setText(R.string.home_post_measure_placeholder)
            binding.subtitle.setText(R.string.home_post_measure_placeholder)
            binding.content.setText(R.string.home_post_measure_placeholder)
            // A solid drawable makes the avatar take the space it would have with a real image.
            binding.avatar.setImageDrawable(ColorDrawable(Color.BLACK))

            val itemWidthSpec =
                View.MeasureSpec.makeMeasureSpec(
                    context.resources.getDimensionPixelSize(
                        uk.co.valroro.feature.post.R.dimen.home_post_width
                    ),
                    View.MeasureSpec.EXACTLY
                )
            // The width is fixed to the card dimension and the height is unspecified, so the
            // measured height is the natural height of placeholder text at that width.
            binding.root.measure(itemWidthSpec, View.MeasureSpec.UNSPECIFIED)

            return Pair(binding.root.measuredWidth, binding.root.measuredHeight)
        }
    }

    override fun onBindViewHolder(holder: HomePostAdapter.ViewHolder, position: Int) {
        // getItem returns null for a placeholder, and then the holder keeps whatever it showed
        // before.
        getItem(position)?.let { post -> holder.bind(post) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemHomePostBinding =
            ItemHomePostBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The stroke depends only on the adapter's colorFamily, so it is applied once per created
        // view, not on each bind.
        with(HomeCardUtil) { binding.root.applyCardStroke(colorFamily) }
        return ViewHolder(binding, onPostClicked)
    }

    class ViewHolder(
        private val binding: ItemHomePostBinding,
        private val onPostClicked: (String) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Stays null until the first bind, so clicks before that do nothing.
         */
        private var post: HomePost? = null

        init {
            itemView.setOnClickListener {
                post?.post?.id?.let(onPostClicked)
            }
        }

        fun bind(post: HomePost) {
            this.post = post

            bindSetText(binding.title, post.title)
            bindSetText(binding.subtitle, post.subtitle)
            bindSetText(binding.content, post.content)
            bindAvatar(binding.avatar, post.avatar)
        }

        private fun bindSetText(view: TextView, setText: SetText?) {
            if (setText == null) {
                view.visibility = View.GONE
                return
            }
            // The view is made visible before the text is set, because applyTo is a suspend call
            // that runs in the launched coroutine.
            view.visibility = View.VISIBLE
            itemView.autoDisposeScope.launch { setText.applyTo(view) }
        }

        private fun bindAvatar(view: ImageView, setImage: SetImage?) {
            view.visibility = if (setImage != null) View.VISIBLE else View.GONE
            // Unlike the text fields, the image is applied directly with no coroutine.
            setImage?.applyTo(view)
        }
    }
}
