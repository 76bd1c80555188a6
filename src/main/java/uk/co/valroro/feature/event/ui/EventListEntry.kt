/*
 * Models the rows of the event list: items take their id from the event, headers from their label,
 * so equal labels share an id.
 */
package uk.co.valroro.feature.event.ui

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.feature.event.domain.Event

sealed class EventListEntry(private val entryId: String) : WithEntityId {
    override val id: String get() = entryId

    data class Item(
        val event: Event,
        val userName: String? = null,
    ) : EventListEntry(event.id)

    data class Header(
        val label: String,
    ) : EventListEntry(label)
}
