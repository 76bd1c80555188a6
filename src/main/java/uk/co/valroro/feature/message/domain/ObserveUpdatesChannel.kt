package uk.co.valroro.feature.message.domain

import io.reactivex.Observable
import uk.co.valroro.lib.pubnub.PubNubClient

/** The messages of the signed-in user's updates channel (new messages, edits, conversation changes). */
interface ObserveUpdatesChannel {

    operator fun invoke(): Observable<PubNubClient.Event.Message>
}
