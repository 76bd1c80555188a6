/*
 * Binds paged events to cards in a RecyclerView, treating equal ids as the same event and full
 * equality as unchanged content. onCreateViewHolder inflates a card and strokes it with
 * colorFamily; onBindViewHolder hands each loaded event to its holder. The holder stores the event
 * for its click listener and fills the name, date and image. measureItemSize needs no adapter
 * instance and returns a sample card's pixel size without any event data.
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
import uk.co.valroro.feature.event.domain.Event
import org.joda.time.format.DateTimeFormat
import uk.co.valroro.feature.post.databinding.ItemHomeEventBinding
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.resources.R

/**
 * Paging adapter for the home events carousel; each card shows the event's name, date and image and
 * reports the event when tapped.
 */
internal class HomeEventAdapter(
    private val context: Context,
    private val colorFamily: ColorFamily,
    private val onEventClicked: (Event) -> Unit
) : PagingDataAdapter<Event, HomeEventAdapter.ViewHolder>(
    object : DiffUtil.ItemCallback<Event>() {
        /**
         * An event with the same id but, say, a changed name counts as the same item with new
         * contents, so its card is rebound in place rather than removed and re-added.
         */
        override fun areContentsTheSame(oldItem: Event, newItem: Event): Boolean = oldItem == newItem
        override fun areItemsTheSame(oldItem: Event, newItem: Event): Boolean = oldItem.id == newItem.id
    }
) {

    companion object {
        // Measures a card filled with placeholder content at the fixed card width.
        fun measureItemSize(context: Context): Pair<Int, Int> {
            // Attaching to a throwaway FrameLayout gives the card layout params from that parent,
            // which measure then reads.
            val binding = ItemHomeEventBinding.inflate(LayoutInflater.from(context), FrameLayout(context), true)
            // Filling both text fields makes each contribute a line of text to the measured
            // height.
            binding.name.setText(R.string.home_post_measure_placeholder)
            binding.date.setText(R.string.home_post_measure_placeholder)
            binding.image.setImageDrawable(ColorDrawable(Color.BLACK))

            // Width is fixed to home_event_width in pixels. For example, a 160dp dimension on a
            // density-2 screen gives exactly 320px.
            val itemWidthSpec =
                View.MeasureSpec.makeMeasureSpec(
                    context.resources.getDimensionPixelSize(
                        uk.co.valroro.feature.post.R.dimen.home_event_width
                    ),
                    View.MeasureSpec.EXACTLY
                )
            // UNSPECIFIED height lets the card report its natural height for that width.
            binding.root.measure(itemWidthSpec, View.MeasureSpec.UNSPECIFIED)
            return Pair(binding.root.measuredWidth, binding.root.measuredHeight)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItem returns null for an unloaded placeholder slot; the holder is then left as it was.
        getItem(position)?.let { event -> holder.bind(event) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Not attached here, since RecyclerView adds the holder's view itself.
        val binding = ItemHomeEventBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        with(HomeCardUtil) { binding.root.applyCardStroke(colorFamily) }
        return ViewHolder(binding, onEventClicked)
    }

    class ViewHolder(
        private val binding: ItemHomeEventBinding,
        private val onEventClicked: (Event) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        private var event: Event? = null

        init {
            // Reads the event bound at click time; before the first bind a click does nothing.
            itemView.setOnClickListener { event?.let(onEventClicked) }
        }

        fun bind(event: Event) {
            this.event = event
            binding.name.text = event.name
            // Pattern "d MMM" gives day then short month, for example "5 Mar", with the month in
            // the default locale.
            binding.date.text = event.startDate.toString(DateTimeFormat.forPattern("d MMM"))
            // Glide.with(view) ties the request to the view, and loading into the same image view
            // replaces any earlier request, so a recycled card does not show a stale image. With
            // no image or version, null is loaded.
            Glide.with(binding.image)
                .load(event.images.firstOrNull()?.findTallestVersion()?.getDisplayUrl())
                .transform(HomeCardUtil.createImageTransformation(binding.image.context, RoundedCornersTransformation.CornerType.TOP))
                .into(binding.image)
        }
    }
}
