/*
 * Exposes the PubNub SDK as RxJava streams: a live stream of channel events, a one-shot publish
 * and a here-now occupancy query. Each call first asks the factory for a PubNubContext and turns
 * the requested ChannelName values into SDK channel strings with channelToString. The SDK request
 * starts only when the Rx stream is subscribed. SDK callbacks are passed on through a PublishRelay
 * or an Rx emitter, and disposing the stream cancels the request or unsubscribes. The companion
 * holds the emitter wiring and result handlers as static functions.
 */
package uk.co.valroro.lib.pubnub

import com.jakewharton.rxrelay2.PublishRelay
import com.pubnub.api.PubNub
import com.pubnub.api.callbacks.SubscribeCallback
import com.pubnub.api.enums.PNStatusCategory
import com.pubnub.api.models.consumer.PNPublishResult
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.presence.PNHereNowResult
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult
import com.pubnub.api.models.consumer.pubsub.PNSignalResult
import com.pubnub.api.models.consumer.pubsub.files.PNFileEventResult
import com.pubnub.api.models.consumer.pubsub.message_actions.PNMessageActionResult
import com.pubnub.api.v2.callbacks.Result
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import timber.log.Timber
import javax.inject.Inject

/**
 * Keeps no state between calls; each call builds its own channel map and callback, so separate
 * subscriptions never share a listener object.
 */
class PubNubClientImpl @Inject constructor(
    private val contextFactory: PubNubContext.Factory
) : PubNubClient {

    /**
     * Keys are resolved names, so every ChannelName that resolves to null shares one null key, and
     * of two ChannelNames resolving to the same string only the last one is kept.
     */
    override fun subscribeToChannel(channelList: List<PubNubClient.ChannelName>): Observable<PubNubClient.Event> {
        return contextFactory.createContextFromConfig()
            .flatMapObservable { pubNubContext ->
                val channelMap: MutableMap<String?, PubNubClient.ChannelName> = mutableMapOf()
                channelList.forEach { channel ->
                    channelMap[pubNubContext.channelToString(channel)] = channel
                }
                // The relay keeps no history, but the listener is only registered in
                // doOnSubscribe, so no SDK event can arrive before a downstream observer exists.
                val eventRelay = PublishRelay.create<PubNubClient.Event>()
                val subscribeCallback = object : SubscribeCallback() {
                    override fun message(pubnub: PubNub, message: PNMessageResult) {
                        Timber.d("message $message")
                        // Unlike presence and status, messages are not checked against channelMap;
                        // parseChannelName builds the channel, so messages for channels outside
                        // channelList are passed on too.
                        val parsedChannel = pubNubContext.parseChannelName(message.channel)
                        eventRelay.accept(PubNubClient.Event.Message(parsedChannel, message.message))
                    }

                    override fun presence(pubnub: PubNub, presence: PNPresenceEventResult) {
                        val occupancy = presence.occupancy
                        Timber.d("presence channel=${presence.channel} occupancy=$occupancy")

                        // Presence for a channel that is not in this call's map is dropped.
                        val channel: PubNubClient.ChannelName = channelMap[presence.channel] ?: return
                        val uuid = presence.uuid

                        eventRelay.accept(
                            PubNubClient.Event.Presence(
                                channel = channel,
                                uuids = uuid?.let { setOf(it) } ?: emptySet()
                            )
                        )
                    }

                    override fun status(pubnub: PubNub, status: PNStatus) {
                        // One status can name several channels; each known channel gets its own
                        // Connected or Disconnected event, and unknown ones are skipped by
                        // return@forEach.
                        status.affectedChannels.forEach { channel ->
                            val parsedChannel = channelMap[channel] ?: return@forEach
                            when (status.category) {
                                PNStatusCategory.PNConnectedCategory -> {
                                    Timber.d("SUBSCRIBED to: $channel")
                                    eventRelay.accept(PubNubClient.Event.Connected(parsedChannel))
                                }
                                PNStatusCategory.PNDisconnectedCategory -> {
                                    Timber.d("UNSUBSCRIBED from: $channel")
                                    eventRelay.accept(PubNubClient.Event.Disconnected(parsedChannel))
                                }
                                else -> {
                                    Timber.d("UNSUPPORTED: $status")
                                }
                            }
                        }
                    }

                    // Signals, message actions and file events are only logged and never reach the
                    // relay.
                    override fun signal(pubnub: PubNub, signal: PNSignalResult) {
                        Timber.d("signal $signal")
                    }

                    override fun messageAction(pubnub: PubNub, messageAction: PNMessageActionResult) {
                        Timber.d("messageAction $messageAction")
                    }

                    override fun file(pubnub: PubNub, fileEvent: PNFileEventResult) {
                        Timber.d("file $fileEvent")
                    }
                }
                // Channels whose name could not be resolved are left out of the subscription
                val channelNameList = channelMap.keys.toList().filterNotNull()
                val pubNub = pubNubContext.pubNub
                return@flatMapObservable eventRelay
                    .doOnNext { event ->
                        Timber.d("$pubNub event for $channelList is $event")
                    }
                    .doOnSubscribe {
                        Timber.d("$pubNub addListener for $channelList")
                        // The listener is added before subscribe so the Connected status for these
                        // channels can be seen.
                        pubNub.addListener(subscribeCallback)
                        // withPresence is true so the SDK delivers the presence callbacks handled
                        // above.
                        pubNub.subscribe(
                            channels = channelNameList,
                            channelGroups = emptyList(),
                            withPresence = true,
                            withTimetoken = 0L
                        )
                    }
                    .doOnDispose {
                        Timber.d("$pubNub removeListener from $channelList")
                        // Only this call's resolved channels are unsubscribed before its callback
                        // is removed.
                        pubNub.unsubscribe(channels = channelNameList, channelGroups = emptyList())
                        pubNub.removeListener(subscribeCallback)
                    }
            }
    }

    override fun <T : Any> publishMessage(channel: PubNubClient.ChannelName, message: T): Completable {
        return contextFactory.createContext()
            .flatMap { pubNubContext ->
                val channelName = pubNubContext.channelToString(channel)
                // A null or blank name yields an empty Maybe, so the returned Completable
                // completes without publishing anything.
                if (channelName.isNullOrBlank().not()) {
                    Maybe.just(pubNubContext to channelName)
                } else {
                    Timber.e("Failed to resolve name for channel: $channelName")
                    Maybe.empty()
                }
            }
            .flatMapCompletable { (pubNubContext, channel) ->
                Completable.create { emitter ->
                    val pubNub = pubNubContext.pubNub
                    val remoteAction = pubNub.publish(channel = channel, message = message)
                    // RxJava runs this cancellable on dispose and also when the emitter
                    // terminates, so it fires after every publish result as well, not only on
                    // cancellation.
                    emitter.setCancellable {
                        remoteAction.silentCancel()
                        pubNub.unsubscribe()
                    }
                    // The SDK calls back asynchronously; onPublishResultFor ends the Completable.
                    remoteAction.async { result: Result<PNPublishResult> ->
                        onPublishResultFor(channel, message, emitter, result)
                    }
                }
            }
    }

    override fun hereNowPresence(channelList: List<PubNubClient.ChannelName>): Single<List<PubNubClient.Event.Presence>> {
        return contextFactory.createContextFromConfig()
            .flatMapSingle { pubNubContext ->
                val channels: MutableMap<String?, PubNubClient.ChannelName> = mutableMapOf()
                channelList.forEach { channel ->
                    channels[pubNubContext.channelToString(channel)] = channel
                }
                // Unresolved channels are not queried, but they stay in the channels map and get a
                // Presence entry later.
                val channelNames = channels.keys.toList().filterNotNull()

                // Wrapping in Single.create delays the here-now request until subscription.
                Single.create { emitter -> startHereNowWithEmitter(pubNubContext, channelNames, channelList, channels, emitter) }
            }
    }

    companion object {
        /** Starts the here-now request for [channelNames]; disposing the Single cancels it. */
        @JvmStatic
        fun startHereNowWithEmitter(
            pubNubContext: PubNubContext,
            channelNames: List<String>,
            channelList: List<PubNubClient.ChannelName>,
            channels: Map<String?, PubNubClient.ChannelName>,
            emitter: SingleEmitter<List<PubNubClient.Event.Presence>>
        ) {
            val pubNub = pubNubContext.pubNub
            val remoteAction = pubNub.hereNow(channels = channelNames)

            // As with publish, this runs when the Single succeeds or fails as well as on dispose.
            emitter.setCancellable {
                Timber.d("hereNow cancelled for $channelList")
                remoteAction.silentCancel()
                pubNub.unsubscribe()
            }

            remoteAction.async { result: Result<PNHereNowResult> ->
                onHereNowOutcomeFor(channelList, emitter, channels, result)
            }
        }

        @JvmStatic
        fun onPublishResultFor(channel: String, message: Any, emitter: CompletableEmitter, result: Result<PNPublishResult>) {
            // The Result holds either a failure or a success, so exactly one of the two branches
            // below signals the emitter.
            result.exceptionOrNull()?.let { throwable ->
                Timber.e(throwable, "Failed to publish for channel: $channel event: $message")
                emitter.onError(throwable)
            }
            result.onSuccess {
                Timber.d("Success to publish for channel: $channel event: $message")
                emitter.onComplete()
            }
        }

        @JvmStatic
        fun onHereNowOutcomeFor(
            channelList: List<PubNubClient.ChannelName>,
            emitter: SingleEmitter<List<PubNubClient.Event.Presence>>,
            channels: Map<String?, PubNubClient.ChannelName>,
            result: Result<PNHereNowResult>
        ) {
            Timber.d("hereNow outcome: $result for $channelList")

            // A failure ends the Single with the SDK's exception and skips the success branch.
            result.exceptionOrNull()
                ?.let { throwable ->
                    emitter.onError(throwable)
                }

            // One Presence per map entry, taking occupants from the here-now entry for that key.
            // Example: keys "a"→A and null→B, with "a" having occupants u1 and u2, gives
            // [Presence(A, {u1, u2}), Presence(B, {})], because a key with no here-now entry gets
            // an empty set.
            result.onSuccess { here ->
                emitter.onSuccess(
                    channels.map { (key, channel) ->
                        PubNubClient.Event.Presence(
                            channel = channel,
                            uuids = here.channels[key]?.occupants
                                ?.map { occupant -> occupant.uuid }
                                ?.toSet()
                                .orEmpty()
                        )
                    }
                )
            }
        }
    }
}
