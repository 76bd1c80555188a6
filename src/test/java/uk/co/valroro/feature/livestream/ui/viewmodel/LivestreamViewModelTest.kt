package uk.co.valroro.feature.livestream.ui.viewmodel

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uk.co.valroro.feature.account.data.AccountApi
import uk.co.valroro.feature.account.data.AccountMapper
import uk.co.valroro.feature.account.data.NetworkObserveAccount
import uk.co.valroro.feature.configuration.domain.AppLimits
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetAppLimits
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.event.domain.GetEvent
import uk.co.valroro.feature.group.domain.ObserveAccountGroups
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.livestream.data.ChatMessageConverter
import uk.co.valroro.feature.livestream.data.GetLiveStreamRequiredSubscription
import uk.co.valroro.feature.livestream.data.LiveStreamApi
import uk.co.valroro.feature.livestream.data.LiveStreamChatApi
import uk.co.valroro.feature.livestream.data.LiveStreamState
import uk.co.valroro.feature.livestream.data.LiveStreamStatus
import uk.co.valroro.feature.livestream.data.ObserveAudienceUpdate
import uk.co.valroro.feature.livestream.data.ParticipantApi
import uk.co.valroro.feature.livestream.domain.CreateLiveStream
import uk.co.valroro.feature.livestream.domain.FetchLiveStreamUrl
import uk.co.valroro.feature.livestream.domain.FetchScreenSharingUid
import uk.co.valroro.feature.livestream.domain.LiveStreamOrientation
import uk.co.valroro.feature.livestream.domain.ObserveLiveStreamStatus
import uk.co.valroro.feature.livestream.domain.StopLiveStream
import uk.co.valroro.feature.livestream.domain.StreamGoLive
import uk.co.valroro.feature.livestream.domain.UpdateLiveStreamStatus
import uk.co.valroro.feature.livestream.ui.compose.AudienceState
import uk.co.valroro.feature.livestream.ui.compose.LivestreamDisplayState
import uk.co.valroro.feature.livestream.ui.streamer.AudioMode
import uk.co.valroro.feature.paywall.data.GetRequiredSubscription
import uk.co.valroro.feature.paywall.data.SubscriptionPlanDtoMapper
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.pubnub.NoPubNub
import uk.co.valroro.stubs.backend.Backend
import uk.co.valroro.stubs.backend.SignedIn
import uk.co.valroro.stubs.rtc.ShadowRtcEngineImpl

/** Watch live job: a viewer of a live stream sees the host's camera, and the host's shared screen as the cast. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["io.agora.rtc2"], shadows = [ShadowRtcEngineImpl::class])
class LivestreamViewModelTest {

    private val backend = Backend.start("{}")
    private val app: Application = RuntimeEnvironment.getApplication()
    private val configuration = GetConfiguration { Observable.just(Configuration()) }
    private val statuses = PublishSubject.create<LiveStreamState>()

    @After
    fun tearDown() = backend.close()

    @Test
    fun aViewerSeesTheHostAndTheSharedScreenOfALiveStream() {
        val accounts = SignedIn(backend)
        val host = accounts.register("ann@example.com").toInt()
        val viewer = accounts.register("bo@example.com").toInt()
        val hostRetrofit = accounts.retrofit("ann@example.com")
        val stream = CreateLiveStream(configuration) { hostRetrofit.create(LiveStreamApi::class.java) }("Pottery", LiveStreamOrientation.LANDSCAPE).blockingGet()

        val retrofit = accounts.retrofit("bo@example.com")
        val api = Provider { retrofit.create(LiveStreamApi::class.java) }
        val account = NetworkObserveAccount({ retrofit.create(AccountApi::class.java) }, AccountMapper(ImageMapper()))
        val status = object : ObserveLiveStreamStatus {
            override fun observeState() = statuses
        }
        val viewModel = LivestreamViewModel(
            app, SavedStateHandle(mapOf("STREAM_ID" to stream.id.toString())), configuration, account,
            ObserveAccountGroups { Observable.never() },
            object : GetEvent {
                override fun loadEvent(eventId: String): Single<Event> = Single.never()
            },
            AudienceStream(
                GetLiveStreamRequiredSubscription(configuration, GetPaywall { Single.just(Paywall()) }, GetRequiredSubscription(SubscriptionPlanDtoMapper())),
                { Completable.complete() }, FetchLiveStreamUrl(configuration, account, ImageMapper(), api), FetchScreenSharingUid(api), status,
            ),
            HostStream(PubNubInterop(NoPubNub), CreateLiveStream(configuration, api), StopLiveStream(api), UpdateLiveStreamStatus(api), StreamGoLive(api)),
            ObserveAudienceUpdate(NoPubNub),
            object : GetAppLimits {
                override fun invoke(): Single<AppLimits> = Single.never()
            },
            LivestreamChatSession.Factory(LiveStreamChatApi({ retrofit }, ChatMessageConverter(), Gson(), NoPubNub), ErrorMapper(app), app),
            ErrorMapper(app), status, ParticipantApi(api, NoPubNub, Gson()), RtcEngineSession(AudioMode.Provider(app), configuration),
        )
        viewModel.initialize(app)
        shadowOf(Looper.getMainLooper()).idle()
        statuses.onNext(LiveStreamState(status = LiveStreamStatus.LIVE, streamId = stream.id))
        shadowOf(Looper.getMainLooper()).idle()
        val live = (viewModel.state.value.displayState as LivestreamDisplayState.Loaded).role as AudienceState.Live

        // The engine's callbacks as the channel plays them: the viewer joins, the host and the host's screen share come in.
        val engine = ShadowRtcEngineImpl.handler()
        engine.onJoinChannelSuccess("livestream-${stream.id}", viewer, 0)
        engine.onUserJoined(host, 0)
        engine.onUserJoined(live.screenShareUid, 0)
        shadowOf(Looper.getMainLooper()).idle()

        val streams = viewModel.state.value.streams
        assertEquals(emptyList<Any>(), streams.localHosts)
        assertEquals(listOf(host to "ann"), streams.remoteHosts.map { it.id to it.name })
        assertEquals(live.screenShareUid, streams.findFirstRemoteHost()?.id)
    }
}
