package uk.co.valroro.feature.event.ui

import android.graphics.drawable.LayerDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.event.databinding.ItemEventBinding
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.theme.ColorFamily

/**
 * One event of the list: its start (date and time lines), name, the avatars of those going and,
 * for events that take RSVPs, the user's own answer. A tap asks to open the event.
 */
class EventEntryVH(
    private val binding: ItemEventBinding,
    private val layerDrawable: LayerDrawable,
    private val colorFamily: ColorFamily,
    private val timeFactory: EventTimeFactory,
    private val onClick: (Action) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    sealed class Action {
        data class Open(val event: Event) : Action()
    }

    fun bind(entry: EventListEntry.Item) = with(binding) {
        val event = entry.event
        val eventTime = timeFactory.getEventTime(event)
        eventDate.text = eventTime.date
        this.eventTime.text = eventTime.time
        this.eventTime.visibility = if (eventTime.time == null) View.GONE else View.VISIBLE
        eventTitle.text = event.name
        eventAttendees.visibility = View.VISIBLE
        eventAttendees.bindAttendeeAvatars(event, colorFamily)
        val rsvpVisibility = if (event.isRsvpEnabled) View.VISIBLE else View.GONE
        rsvpResponseText.visibility = rsvpVisibility
        rsvpResponseIcon.visibility = rsvpVisibility
        if (event.isRsvpEnabled) bindRsvpResponse(rsvpResponseText, rsvpResponseIcon, event)
        root.background = layerDrawable
        root.setOnClickListener { onClick(Action.Open(event)) }
    }
}

/** A header of the event list (the month of the events below it). */
class EventEntryHeaderVH(
    private val binding: uk.co.valroro.feature.event.databinding.ItemEventHeaderBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(entry: EventListEntry.Header) {
        binding.headerLabel.text = entry.label
    }
}
