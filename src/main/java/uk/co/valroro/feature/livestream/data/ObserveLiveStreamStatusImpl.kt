/*
 * Turns PubNub messages from the control and presence channels into LiveStreamState values and
 * republishes them through a relay that keeps the latest state, seeded with a default
 * LiveStreamState. Construction fetches the configuration first, then subscribes to channel
 * events. Each message is parsed and mapped to a status, and the configuration's hlsUrl becomes
 * the stream URL. An error ends the subscription and clears the started flag, so the next
 * observeState call subscribes again.
 */
package uk.co.valroro.feature.livestream.data

import com.jakewharton.rxrelay2.BehaviorRelay
import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.livestream.domain.ObserveLiveStreamStatus
import uk.co.valroro.lib.pubnub.PubNubClient
import uk.co.valroro.lib.pubnub.PubNubClient.Event

class ObserveLiveStreamStatusImpl @Inject constructor(
    private val pubNub: PubNubClient,
    private val configuration: GetConfiguration,
    private val messageParser: LiveStreamMessageParser
) : ObserveLiveStreamStatus {

    /**
     * New observers get the latest state at once, and a relay never carries the upstream error, so
     * observers outlive a failed subscription.
     */
    private val stateRelay = BehaviorRelay.create<LiveStreamState>()
    private val started = AtomicReference(false)
    private var subscription: Disposable = Disposables.disposed()

    init {
        // Seeding before startObserving means observers see a default state before any message
        // arrives.
        stateRelay.accept(LiveStreamState())
        startObserving()
    }

    private fun startObserving() {
        val channels = arrayListOf(
            PubNubClient.ChannelName.ControlV2,
            PubNubClient.ChannelName.Presence
        )

        // Set before subscribing, so an error raised synchronously during subscribe can still
        // reset it to false afterwards.
        started.set(true)
        subscription = configuration.invoke()
            .flatMap { config ->
                openMessageStream(channels, config)
            }
            .subscribeBy(
                onError = { markNotStarted(it) },
                onNext = { stateRelay.accept(it) },
            )
    }

    private fun openMessageStream(
        channels: List<PubNubClient.ChannelName>,
        config: Configuration,
    ) = pubNub.onEvent(channels)
        .filter { it is Event.Message }
        .cast(Event.Message::class.java)
        .flatMapMaybe { event -> buildStateMaybe(config, event) }

    private fun buildStateMaybe(
        config: Configuration,
        event: Event.Message,
    ) = Maybe.fromCallable<LiveStreamState> { parseState(event, config) }

    private fun parseState(
        event: Event.Message,
        config: Configuration,
    ) = parseMessage(event, config.hlsUrl)

    /**
     * Only the flag is reset, because the failed subscription has already terminated.
     */
    private fun markNotStarted(throwable: Throwable) {
        started.set(false)
    }

    override fun observeState(): Observable<LiveStreamState> {
        // Resubscribe when the previous stream ended with an error
        if (!started.get()) startObserving()
        return stateRelay
    }

    private fun buildState(
        dto: ControlChannelDto,
        status: LiveStreamStatus,
        streamUrl: String?,
    ) = LiveStreamState(
        status = status,
        groupKey = dto.groupKey(),
        eventId = dto.eventId(),
        userId = dto.userId(),
        streamId = dto.streamId(),
        streamUrl = streamUrl,
        previewUrl = dto.messagePreviewUrl()?.toString(),
    )

    private fun parseMessage(
        event: Event.Message,
        streamUrl: String?,
    ): LiveStreamState? {

        val msg = event.rawMessage()

        Timber.d(
            "pubnub message: channel:${event.channelName()} " +
                "msg:$msg"
        )

        // A message the parser cannot read yields null here, which buildStateMaybe turns into no
        // emission.
        val controlChannel = messageParser.parseControlChannel(msg) ?: return null
        // For example, BEGIN_STREAM yields LIVE, FINISHED_STREAM yields OFF, RESTARTED_STREAM
        // yields STANDBY, and any other action yields null.
        return when (controlChannel.action()) {
            ControlChannelActionDto.STREAMING, ControlChannelActionDto.BEGIN_STREAM ->
                buildState(controlChannel, LiveStreamStatus.LIVE, streamUrl)
            ControlChannelActionDto.END_STREAM, ControlChannelActionDto.FINISHED_STREAM ->
                buildState(controlChannel, LiveStreamStatus.OFF, streamUrl)
            ControlChannelActionDto.PREPARING_STREAM, ControlChannelActionDto.RESTARTED_STREAM ->
                buildState(controlChannel, LiveStreamStatus.STANDBY, streamUrl)
            else -> null
        }
    }

    /**
     * Binds this class as the singleton ObserveLiveStreamStatus, so all callers share one relay
     * and one subscription.
     */
    @dagger.Module
    @InstallIn(SingletonComponent::class)
    abstract class Module {
        @Binds
        @Singleton
        abstract fun bindObserveLiveStreamStatus(
            impl: ObserveLiveStreamStatusImpl,
        ): ObserveLiveStreamStatus
    }
}
