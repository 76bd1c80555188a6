package uk.co.valroro.feature.event.ui

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import uk.co.valroro.feature.event.domain.EventFilter

/**
 * The event list's date chips: one for each day on which a listed event starts. The days are
 * taken from the unfiltered list and kept while filters apply, so the other days stay on offer;
 * checking chips asks for the list of those days.
 */
internal class EventFilterGroup(
    private val chipGroup: ChipGroup,
    private val onFiltersChecked: (Set<EventFilter>) -> Unit,
) {
    private var filters: List<EventFilter.Date> = emptyList()

    /** Shows the chips of [entries]' days (unless [applied] filters narrow them) with [applied] checked. */
    fun show(entries: List<EventListEntry>, applied: Set<EventFilter>) {
        if (applied.isEmpty()) {
            filters = entries.filterIsInstance<EventListEntry.Item>()
                .map { EventFilter.Date.Factory.mapLocalDate(it.event.startDate.toLocalDate()) }
                .distinct()
        }
        // Rebuilding the chips checks some of them, which is no choice of the member's.
        chipGroup.setOnCheckedStateChangeListener(null)
        chipGroup.removeAllViews()
        filters.forEach { filter ->
            chipGroup.addView(Chip(chipGroup.context).apply {
                text = mapDateFilter(filter)
                tag = filter
                isCheckable = true
                isChecked = filter in applied
            })
        }
        chipGroup.setOnCheckedStateChangeListener { group, checkedIds -> onChipsChecked(this, group, checkedIds) }
    }

    companion object {
        @JvmStatic
        fun mapDateFilter(filter: EventFilter.Date): String = filter.label

        @JvmStatic
        fun onChipsChecked(group: EventFilterGroup, chipGroup: ChipGroup, checkedIds: List<Int>) {
            group.onFiltersChecked(checkedIds.map { chipGroup.findViewById<Chip>(it).tag as EventFilter }.toSet())
        }
    }
}
