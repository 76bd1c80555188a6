/*
 * Builds the app's livestream view model against a local backend started with an empty seed and
 * creates a stream as the host. It then plays the viewer side: a LIVE status is pushed, the view
 * model loads the stream, and the shadowed RTC engine's callbacks are fired by hand. The main
 * looper is idled after each step, so queued work lands before the state is read. The assertions
 * cover local hosts, remote hosts and which remote user comes first.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.livestream.data.LiveStreamApi
import uk.co.valroro.feature.livestream.data.LiveStreamState
import uk.co.valroro.feature.livestream.data.LiveStreamStatus
import uk.co.valroro.feature.livestream.domain.CreateLiveStream
import uk.co.valroro.feature.livestream.domain.LiveStreamOrientation
import uk.co.valroro.feature.livestream.domain.ObserveLiveStreamStatus
import uk.co.valroro.feature.livestream.ui.compose.AudienceState
import uk.co.valroro.feature.livestream.ui.compose.LivestreamDisplayState
import uk.co.valroro.stubs.backend.Backend
import uk.co.valroro.stubs.backend.SignedIn
import uk.co.valroro.stubs.rtc.ShadowRtcEngineImpl

/** Watch live job: a viewer of a live stream sees the host's camera, and the host's shared screen as the cast. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["io.agora.rtc2"], shadows = [ShadowRtcEngineImpl::class])
class LivestreamViewModelTest {

    /**
     * JUnit creates a new instance for each test method, so each test gets its own backend, which
     * tearDown closes.
     */
    private val backend = Backend.start("{}")
    private val app: Application = RuntimeEnvironment.getApplication()
    private val configuration = GetConfiguration { Observable.just(Configuration()) }
    /**
     * Statuses reach the view model only through this subject, so nothing moves the stream to LIVE
     * until the test pushes.
     */
    private val statuses = PublishSubject.create<LiveStreamState>()

    @After
    fun tearDown() = backend.close()

    @Test
    fun aViewerSeesTheHostAndTheSharedScreenOfALiveStream() {
        val accounts = SignedIn(backend)
        val host = accounts.register("ann@example.com").toInt()
        val viewer = accounts.register("bo@example.com").toInt()
        val hostRetrofit = accounts.retrofit("ann@example.com")
        // The stream is created over REST with the host's session. Invoking CreateLiveStream
        // returns a Single, and blockingGet waits on it for the created stream.
        val stream = CreateLiveStream(configuration) { hostRetrofit.create(LiveStreamApi::class.java) }("Pottery", LiveStreamOrientation.LANDSCAPE).blockingGet()

        val status = object : ObserveLiveStreamStatus {
            override fun observeState() = statuses
        }
        // The saved STREAM_ID names the stream to open. The view model makes its calls with the
        // viewer's session.
        val viewModel = appLivestreamViewModel(app, SavedStateHandle(mapOf("STREAM_ID" to stream.id.toString())), accounts.retrofit("bo@example.com"), status)
        viewModel.initialize(app)
        shadowOf(Looper.getMainLooper()).idle()
        statuses.onNext(LiveStreamState(status = LiveStreamStatus.LIVE, streamId = stream.id))
        shadowOf(Looper.getMainLooper()).idle()
        // After the LIVE push, the display state must be Loaded with an AudienceState.Live role.
        // Otherwise this cast throws and the test fails.
        val live = (viewModel.state.value.displayState as LivestreamDisplayState.Loaded).role as AudienceState.Live

        // The engine's callbacks as the channel plays them: the viewer joins, the host and the host's screen share come in.
        val engine = ShadowRtcEngineImpl.handler()
        // The viewer's own join in the channel named livestream- followed by the stream id. The
        // last argument of each callback is the elapsed time, passed as 0.
        engine.onJoinChannelSuccess("livestream-${stream.id}", viewer, 0)
        engine.onUserJoined(host, 0)
        // The screen-share uid comes from the Live role loaded for this stream, and it joins as a
        // second remote user.
        engine.onUserJoined(live.screenShareUid, 0)
        shadowOf(Looper.getMainLooper()).idle()

        val streams = viewModel.state.value.streams
        // The viewer publishes nothing, so there are no local hosts.
        assertEquals(emptyList<Any>(), streams.localHosts)
        // remoteHosts lists only the host's camera, with the name from the host's account.
        assertEquals(listOf(host to "ann"), streams.remoteHosts.map { it.id to it.name })
        // findFirstRemoteHost still returns the screen-share uid ahead of the host's camera.
        assertEquals(live.screenShareUid, streams.findFirstRemoteHost()?.id)
    }
}
