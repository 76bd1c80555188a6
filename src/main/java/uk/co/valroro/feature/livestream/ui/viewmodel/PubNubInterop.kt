/*
 * Publishes livestream control messages over PubNub, each sent twice: as a plain string on the
 * Control channel and as a ControlChannelDto on ControlV2. PubNubInterop subscribes to the
 * livestream channel and builds Sessions, each bound to one stream id, group key and optional
 * host. A Session typically runs prepareStreaming, which repeats the preparing message every five
 * seconds, then beginStreaming, which stops preparing and, once its begin messages have settled,
 * starts a numbered streaming heartbeat. stopStreaming, endStreaming, finishStreaming and close
 * wind that cycle down. Publish failures are logged and turned into completion, so a failed send
 * never halts the next step.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.io.Closeable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.livestream.data.ControlChannelDto
import uk.co.valroro.lib.pubnub.PubNubClient
import uk.co.valroro.lib.pubnub.PubNubClient.ChannelName

class PubNubInterop @Inject constructor(
    private val pubNubClient: PubNubClient
) {

    companion object {
        /**
         * Shared by the preparing repeat and the streaming heartbeat.
         */
        private const val heartbeatIntervalSeconds = 5L

        private const val preparingStreamMessage = "PreparingStream"
        private const val streamingPrefix = "Streaming|"
        private const val beginStreamingMessage = "BeginStreaming"
        private const val finishedStreamingMessage = "FinishedStreaming"
        private const val endStreamMessage = "EndStream"

        /**
         * Lives in the companion, so one set is shared by every Session; end and finish publishes
         * go here, and Session.close does not clear it, so those sends run to completion after a
         * session is closed.
         */
        private val disposables = CompositeDisposable()
    }

    /**
     * Completable that subscribes to the livestream channel.
     * Events of the channel are ignored.
     * Returned completable will never error.
     */
    fun subscribeLivestream(): Completable =
        pubNubClient.subscribe(listOf(ChannelName.Livestream))
            .ignoreElements()
            .doOnError { Timber.e(it, "Error subscribing to livestream channel") }
            .onErrorComplete()

    /**
     * Each call builds a separate Session with its own disposables; nothing is cached here.
     */
    fun createSession(
        streamId: Long,
        groupKey: String,
        hostId: String?
    ): Session {
        return Session(
            pubNubClient = pubNubClient,
            streamId = streamId,
            groupKey = groupKey,
            hostId = hostId
        )
    }

    /**
     * Session implements all the communication over PubNub bus
     * and provides methods to manage stream states.
     */
    class Session(
        private val pubNubClient: PubNubClient,
        private val streamId: Long,
        private val groupKey: String,
        private val hostId: String?,
    ) : Closeable {

        /**
         * Holds the streaming heartbeat so close can clear it together with the per-field
         * disposables below.
         */
        private val subscriptions = CompositeDisposable()

        /**
         * Disposable of begin streaming command.
         */
        private var beginDisposable: Disposable = Disposables.disposed()

        /**
         * Disposable of preparing stream.
         */
        private var preparingDisposable: Disposable = Disposables.disposed()

        /**
         * Disposable of hearbeat. Disposing it will stop sending stream updates.
         */
        private var heartbeatDisposable: Disposable = Disposables.disposed()

        /**
         * Sends message to begin streaming.
         */
        fun beginStreaming(id: Long) {
            // Preparing messages stop before streaming starts, so the two kinds never interleave.
            // Disposing the previous begin and heartbeat keeps a repeated call to one heartbeat.
            preparingDisposable.dispose()
            // The begin message uses the id passed in, while the preparing, streaming, end and
            // finish messages use the session's streamId.
            beginDisposable.dispose()
            heartbeatDisposable.dispose()

            // publishToChannel turns errors into completion, so the merged completable completes
            // once both publishes have ended, successful or not, and startHeartbeat then runs.
            beginDisposable =
                publishToChannel(ChannelName.Control, beginStreamingMessage)
                    .mergeWith(
                        publishToChannel(
                            channel = ChannelName.ControlV2,
                            message = ControlChannelDto.beginStreaming(
                                groupKey = groupKey,
                                streamId = id,
                                host = hostId
                            )
                        )
                    )
                    .subscribeBy(
                        onError = ::logDelayedBeginError,
                        onComplete = ::startHeartbeat
                    )
        }

        /**
         * Generates preparing stream event immediately and then each [heartbeatIntervalSeconds] seconds.
         */
        fun prepareStreaming() {
            // preparingStart is built but not yet subscribed; each subscription below sends a
            // fresh pair of messages.
            val preparingStart = publishToChannel(ChannelName.Control, preparingStreamMessage)
                .mergeWith(
                    publishToChannel(
                        channel = ChannelName.ControlV2,
                        message = ControlChannelDto.preparingStream(
                            groupKey = groupKey,
                            streamId = streamId,
                            host = hostId
                        )
                    )
                )

            // interval first emits after five seconds, so with the leading preparingStart the
            // messages go out at 0, 5, 10 seconds and so on; flatMapCompletable lets a slow
            // publish overlap the next tick instead of cancelling it.
            val heartbeat = Observable.interval(heartbeatIntervalSeconds, TimeUnit.SECONDS)
                .flatMapCompletable {
                    preparingStart
                }

            // Disposing the old repeat first keeps a repeated call from running two preparing
            // loops at once.
            preparingDisposable.dispose()
            preparingDisposable = preparingStart.andThen(heartbeat).subscribeBy(
                onError = { Timber.e(it, "Error during heartbeat") }
            )
        }

        /**
         * Stops the preparing stream events and the heartbeat.
         */
        fun stopStreaming() {
            // beginDisposable and the subscriptions set are left alone here; close releases them.
            preparingDisposable.dispose()
            heartbeatDisposable.dispose()
        }

        /**
         * Terminate the session and stops all event publishing if any.
         */
        override fun close() {
            // clear disposes the heartbeat added in startHeartbeat while leaving the set usable,
            // and the explicit disposes below also stop begin and preparing work that was never
            // added to it.
            subscriptions.clear()
            beginDisposable.dispose()
            preparingDisposable.dispose()
            heartbeatDisposable.dispose()
        }

        /**
         * Sends message indicating that streaming has ended.
         */
        fun endStreaming() {
            // Added to the shared companion set rather than subscriptions, so close does not
            // cancel an end message still being sent.
            publishToChannel(ChannelName.Control, endStreamMessage)
                .mergeWith(
                    publishToChannel(
                        channel = ChannelName.ControlV2,
                        message = ControlChannelDto.endStream(
                            groupKey = groupKey,
                            streamId = streamId,
                            host = hostId
                        )
                    )
                )
                .subscribeBy(
                    onError = ::logEndStreamError
                )
                .addTo(disposables)
        }

        /**
         * Sends message indicating that streaming has finished.
         */
        fun finishStreaming() {
            // Like endStreaming, kept in the shared set so closing the session does not cut this
            // publish short.
            publishToChannel(ChannelName.Control, finishedStreamingMessage)
                .mergeWith(
                    publishToChannel(
                        channel = ChannelName.ControlV2,
                        message = ControlChannelDto.finishedStreaming(
                            groupKey = groupKey,
                            streamId = streamId,
                            host = hostId
                        )
                    )
                )
                .subscribeBy(
                    onError = ::logFinishPublishError
                )
                .addTo(disposables)
        }

        /**
         * Tick 0 is published immediately; interval then emits 0 at five seconds and 1 at ten,
         * which become "Streaming|1" and "Streaming|2". switchMapCompletable drops a publish still
         * running when the next tick arrives, so at most one heartbeat publish is in flight.
         */
        private fun startHeartbeat() {
            buildControlPublish(0L)
                .andThen(
                    Observable.interval(heartbeatIntervalSeconds, TimeUnit.SECONDS)
                        .switchMapCompletable {
                            buildControlPublish(it + 1)
                                .onErrorComplete()
                        }
                )
                .subscribeBy(onError = ::logHeartbeatError)
                .also {
                    // Stored in the field so stopStreaming and beginStreaming can stop it, and
                    // added to subscriptions so close does too.
                    heartbeatDisposable = it
                }
                .addTo(subscriptions)
        }

        /**
         * The tick only appears in the Control string; the ControlV2 streaming message is the same
         * on every tick.
         */
        private fun buildControlPublish(tick: Long): Completable {
            return publishToChannel(ChannelName.Control, streamingPrefix + tick)
                .mergeWith(
                    publishToChannel(
                        channel = ChannelName.ControlV2,
                        message = ControlChannelDto.streaming(
                            groupKey = groupKey,
                            streamId = streamId,
                            host = hostId
                        )
                    )
                )
        }

        /**
         * message is a String for Control and a ControlChannelDto for ControlV2. The subscribe log
         * fires on every subscription, so each repeat or heartbeat tick is logged, and the error
         * is logged before being turned into completion, which is why callers' onError handlers do
         * not see publish failures.
         */
        private fun publishToChannel(channel: ChannelName, message: Any): Completable {
            return pubNubClient.publish(channel, message)
                .doOnSubscribe { handleChannelSubscribed(channel, message, it) }
                .doOnError { handleChannelError(channel, message, it) }
                .onErrorComplete()
        }

        private fun logDelayedBeginError(error: Throwable) {
            Timber.e(error, "Error during delayed begin streaming")
        }

        private fun logEndStreamError(error: Throwable) {
            Timber.e(error, "Failed to publish end stream message")
        }

        private fun logFinishPublishError(error: Throwable) {
            Timber.e(error, "Failed to publish finish stream message")
        }

        private fun logHeartbeatError(error: Throwable) {
            Timber.e(error, "Error heartbeat streaming")
        }

        // publishToChannel's logging callbacks; ChannelSwitchFunction calls them too.
        companion object {
            /**
             * Only logs; the disposable parameter exists to match the doOnSubscribe callback that
             * publishToChannel passes it from.
             */
            @JvmStatic
            fun handleChannelSubscribed(channel: ChannelName, message: Any, @Suppress("UNUSED_PARAMETER") disposable: Disposable) {
                Timber.d("Publishing to channel $channel: $message")
            }

            @JvmStatic
            fun handleChannelError(channel: ChannelName, message: Any, error: Throwable) {
                Timber.e(error, "Failed to publish message to channel $channel: $message")
            }
        }
    }
}
