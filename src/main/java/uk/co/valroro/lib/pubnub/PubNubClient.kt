/*
 * Describes PubNub channel access as three abstract operations: subscribeToChannel, publishMessage
 * and hereNowPresence. Every other function of the interface is a default that forwards to one of
 * these, so an implementation supplies only the three and callers may use any alias. Channels are
 * named by ChannelName, fixed objects plus a Value wrapper, and subscriptions yield the Event
 * subtypes; the reified onEvent extension filters that stream down to one subtype.
 */
package uk.co.valroro.lib.pubnub

import com.google.gson.JsonElement
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Access to the PubNub channels of the community: subscribe to events, publish messages and
 * query who is present.
 */
interface PubNubClient {

    /**
     * The single-channel aliases below wrap their channel in a one-element list before calling
     * this.
     */
    fun subscribeToChannel(channelList: List<ChannelName>): Observable<Event>

    fun <T : Any> publishMessage(channel: ChannelName, message: T): Completable

    fun hereNowPresence(channelList: List<ChannelName>): Single<List<Event.Presence>>

    fun subscribe(channelList: List<ChannelName>): Observable<Event> = subscribeToChannel(channelList)

    fun events(channelList: List<ChannelName>): Observable<Event> = subscribeToChannel(channelList)

    fun events(channel: ChannelName): Observable<Event> = subscribeToChannel(listOf(channel))

    fun onEvent(channelList: List<ChannelName>): Observable<Event> = subscribeToChannel(channelList)

    fun observeUpdates(channel: ChannelName): Observable<Event> = subscribeToChannel(listOf(channel))

    fun awaitEvent(channel: ChannelName): Observable<Event> = subscribeToChannel(listOf(channel))

    fun publish(channel: ChannelName, message: Any): Completable = publishMessage(channel, message)

    fun publishToChannel(channel: ChannelName, message: Any): Completable = publishMessage(channel, message)

    fun getChannelPresence(channelList: List<ChannelName>): Single<List<Event.Presence>> =
        hereNowPresence(channelList)

    /**
     * Value carries any channel's own name and the four objects name fixed channels; two Value
     * instances with the same string are equal, as Value is a data class.
     */
    sealed class ChannelName {
        data class Value(val value: String) : ChannelName()
        object Control : ChannelName()
        object ControlV2 : ChannelName()
        object Livestream : ChannelName()
        object Presence : ChannelName()
    }

    sealed class Event {
        /**
         * The accessors below all return the same message and channel properties.
         */
        data class Message(val channel: ChannelName, val message: JsonElement) : Event() {
            val payload: JsonElement get() = message
            fun jsonData(): JsonElement = message
            fun rawMessage(): JsonElement = message
            fun channelName(): ChannelName = channel
        }

        data class Presence(val channel: ChannelName, val uuids: Set<String>) : Event()

        data class Connected(val channel: ChannelName) : Event()

        data class Disconnected(val channel: ChannelName) : Event()
    }

    companion object {
        /**
         * Lets Java call this without the Companion reference; it subscribes to the one channel
         * through subscribe.
         */
        @JvmStatic
        fun getEventStream(pubNubClient: PubNubClient, channel: ChannelName): Observable<Event> =
            pubNubClient.subscribe(listOf(channel))
    }
}

/** Events of one type on one channel. */
inline fun <reified T : PubNubClient.Event> PubNubClient.onEvent(channel: PubNubClient.ChannelName): Observable<T> =
    subscribe(listOf(channel)).ofType(T::class.java)
