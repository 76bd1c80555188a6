/*
 * Shows poll answers in a list, each row either as a tappable option or as a result bar with a
 * percentage. PollItemViewData doubles as the diff callback, and each ViewHolder picks its page
 * from showResults whenever it is bound. Clicks go from per-bind listeners through the companion
 * helpers to the holder's private notify methods, which hand the item to the shared callback, so
 * option taps and bar taps report the same way. In each mode the inactive view has its listener
 * cleared, so it cannot fire clicks left over from an earlier bind.
 */
package uk.co.valroro.feature.post.ui.widgets.wall

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.unit.Density
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.text.DecimalFormat
import kotlin.math.roundToInt
import top.defaults.drawabletoolbox.DrawableBuilder
import uk.co.valroro.feature.post.databinding.PollItemBinding
import uk.co.valroro.feature.post.ui.widgets.poll.PollItemViewData
import uk.co.valroro.feature.theme.ColorFamily

class PollItemAdapter(
    private val colorFamily: ColorFamily,
    private val onItemClicked: ((PollItemViewData) -> Unit)?
) : ListAdapter<PollItemViewData, PollItemAdapter.ViewHolder>(PollItemViewData) {

    /**
     * Provide a reference to the type of views that you are using
     * (custom ViewHolder).
     */
    class ViewHolder(
        private val colorFamily: ColorFamily,
        private val binding: PollItemBinding,
        private val onClick: ((PollItemViewData) -> Unit)?
    ) : RecyclerView.ViewHolder(binding.root) {

        private var currentItem: PollItemViewData? = null
        private val decimalFormat = DecimalFormat("0.0")

        init {
            // The bar container's outline doesn't depend on the item, so it is built once per
            // holder here rather than on every bind.
            binding.barContainer.background = createDefaultBackground()
        }

        companion object {
            /**
             * Static entry points for the click listeners; they only forward to the holder, so the
             * private notify methods stay the one place the callback is invoked.
             */
            fun onBarClicked(
                item: PollItemViewData,
                viewHolder: ViewHolder,
                view: View
            ) {
                viewHolder.notifyBarClicked(item, viewHolder, view)
            }

            fun onTextClicked(
                item: PollItemViewData,
                viewHolder: ViewHolder,
                view: View
            ) {
                viewHolder.notifyItemClicked(item, viewHolder, view)
            }
        }

        /**
         * Outlined rounded rectangle in the tint colour, with a 2dp stroke and 4dp corners
         * converted to pixels; at density 2.75 the stroke is 5.5 rounded to 6 px and the radius is
         * 11 px.
         */
        private fun createDefaultBackground(): Drawable {
            val density = Density(itemView.context)
            return DrawableBuilder()
                .strokeSize((2f * density.density).roundToInt())
                .strokeColor(colorFamily.tintColor)
                .rectangle()
                .cornerRadius((4f * density.density).roundToInt())
                .build()
        }

        /**
         * Filled variant used for an option the user has voted for; same 4dp corners but no
         * stroke.
         */
        private fun createSelectedBackground(): Drawable {
            val density = Density(itemView.context)
            return DrawableBuilder()
                .solidColor(colorFamily.tintColor)
                .rectangle()
                .cornerRadius((4f * density.density).roundToInt())
                .build()
        }

        @SuppressLint("SetTextI18n")
        private fun bindResults(item: PollItemViewData) {
            // percent is a fraction: 0.256 is scaled to 25.6 and printed as "25.6%".
            binding.percentText.text = decimalFormat.format(item.percent * 100) + "%"
            binding.questionText.text = item.question.content
            // The same fraction sets the bar's width as a share of its constraint span, so 0.256
            // fills about a quarter of it.
            binding.pollBarChart.updateLayoutParams<ConstraintLayout.LayoutParams> {
                this.matchConstraintPercentWidth = item.percent
            }
            binding.barContainer.setOnClickListener { onBarClicked(item, this, it) }
            // Results mode reacts only to bar taps, so the option text listener left from an
            // options bind is removed.
            binding.optionText.setOnClickListener(null)
            // Page 1 holds the results layout.
            showPage(1)
        }

        private fun bindOptions(item: PollItemViewData) {
            // Page 0 holds the option layout.
            showPage(0)
            binding.optionText.text = item.question.content
            // Clears the bar listener from a previous results bind so that only the option text is
            // tappable.
            binding.barContainer.setOnClickListener(null)
            binding.optionText.setOnClickListener { onTextClicked(item, this, it) }
            // Voted options get the filled background with the background colour as text; others
            // get the outline and normal text colour. Both branches set both properties because a
            // recycled holder may arrive in either state.
            if (item.question.voted) {
                binding.optionText.background = createSelectedBackground()
                binding.optionText.setTextColor(colorFamily.backgroundColor)
            } else {
                binding.optionText.background = createDefaultBackground()
                binding.optionText.setTextColor(colorFamily.text)
            }
        }

        /**
         * Changes the displayed child only when it differs, so rebinding a holder that is already
         * in the right mode leaves the view untouched.
         */
        private fun showPage(index: Int) {
            if (binding.root.displayedChild != index) {
                binding.root.displayedChild = index
            }
        }

        fun bind(item: PollItemViewData) {
            currentItem = item

            if (item.showResults.not()) {
                bindOptions(item)
            } else {
                bindResults(item)
            }
        }

        private fun notifyItemClicked(
            item: PollItemViewData,
            holder: ViewHolder,
            view: View
        ) {
            // onClick is nullable, and a null callback turns taps into no-ops.
            holder.onClick?.invoke(item)
        }

        private fun notifyBarClicked(
            item: PollItemViewData,
            holder: ViewHolder,
            view: View
        ) {
            holder.onClick?.invoke(item)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PollItemAdapter.ViewHolder {
        // Create a new view, which defines the UI of the list item
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so that the layout params resolve against it.
        val pollItemBinding = PollItemBinding.inflate(layoutInflater, parent, false)
        return ViewHolder(colorFamily, pollItemBinding, onItemClicked)
    }

    override fun onBindViewHolder(
        viewHolder: ViewHolder,
        position: Int
    ) {
        viewHolder.bind(getItem(position))
    }
}
