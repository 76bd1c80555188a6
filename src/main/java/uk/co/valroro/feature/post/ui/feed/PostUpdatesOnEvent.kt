/*
 * A predicate that keeps only PubNub message events and rejects every other event type.
 */
package uk.co.valroro.feature.post.ui.feed

import uk.co.valroro.lib.pubnub.PubNubClient

object PostUpdatesOnEvent : (PubNubClient.Event) -> Boolean {
    override fun invoke(event: PubNubClient.Event): Boolean {
        return event is PubNubClient.Event.Message
    }
}
