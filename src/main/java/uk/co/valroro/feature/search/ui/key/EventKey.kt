/*
 * Diff key for an event row. Any other key type never matches; the id decides item identity, and
 * full Event equality decides whether the contents are unchanged.
 */
package uk.co.valroro.feature.search.ui.key

import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.lib.pageelement.PageElement

class EventKey(val event: Event) : PageElement.Key {
    override fun areContentsTheSame(newItem: PageElement.Key) = newItem is EventKey &&
            (newItem.event == this.event)
    override fun areItemsTheSame(newItem: PageElement.Key) = newItem is EventKey &&
            (newItem.event.id == this.event.id)
}
