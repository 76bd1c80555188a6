/*
 * Shows events and section headers in a RecyclerView, diffing entries by id and then by full
 * equality. Item rows get an EventEntryVH wired to the time factory, colour family and click
 * callback; header rows get an EventEntryHeaderVH. getItemViewType maps each entry to a view type,
 * and onCreateViewHolder builds the holder for that type.
 */
package uk.co.valroro.feature.event.ui

import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.event.databinding.ItemEventBinding
import uk.co.valroro.feature.event.databinding.ItemEventHeaderBinding
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.theme.ThemeDrawables

class EventListAdapter(
    private val eventTimeFactory: EventTimeFactory,
    private val colorFamily: ColorFamily,
    private val onClick: (EventEntryVH.Action) -> Unit,
) : ListAdapter<EventListEntry, RecyclerView.ViewHolder>(
    object : DiffUtil.ItemCallback<EventListEntry>() {
        /**
         * A matching id marks the same entry, so DiffUtil treats a changed event as an update
         * rather than a remove and insert.
         */
        override fun areItemsTheSame(
            oldItem: EventListEntry,
            newItem: EventListEntry
        ): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(
            oldItem: EventListEntry,
            newItem: EventListEntry
        ): Boolean = oldItem == newItem
    }
) {

    // Built once on first use, and the same instance is handed to every item holder this adapter
    // creates.
    private val backgroundDrawable: LayerDrawable by lazy {
        with(ThemeDrawables) { colorFamily.familyOf() }
            .createLayeredBackground(88)
    }

    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is EventListEntry.Item -> TYPE_ITEM
        is EventListEntry.Header -> TYPE_HEADER
        // A null entry is treated as an item row; binding then skips it.
        null -> TYPE_ITEM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder whose type does not match the entry is left unbound by the safe casts rather
        // than throwing.
        when (val entry = getItem(position)) {
            is EventListEntry.Item -> (holder as? EventEntryVH)?.bind(entry)
            is EventListEntry.Header -> (holder as? EventEntryHeaderVH)?.bind(entry)
            null -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Only the two types from getItemViewType are expected; any other value throws.
        return when (viewType) {
            TYPE_ITEM -> ItemEventBinding
                .inflate(inflater, parent, false)
                .let { binding ->
                    EventEntryVH(
                        binding = binding,
                        layerDrawable = backgroundDrawable,
                        colorFamily = colorFamily,
                        timeFactory = eventTimeFactory,
                        onClick = onClick,
                    )
                }

            TYPE_HEADER -> ItemEventHeaderBinding
                .inflate(inflater, parent, false)
                .let { binding ->
                    EventEntryHeaderVH(binding)
                }

            else -> throw UnsupportedOperationException("Unknown view type: $viewType")
        }
    }

    private companion object {
        const val TYPE_ITEM = 0
        const val TYPE_HEADER = 1
    }
}
