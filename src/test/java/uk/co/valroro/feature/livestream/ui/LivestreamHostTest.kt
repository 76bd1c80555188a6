package uk.co.valroro.feature.livestream.ui

import android.Manifest
import android.app.Application
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import io.agora.rtc2.Constants
import io.reactivex.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.ObserveAccountGroups
import uk.co.valroro.feature.livestream.data.LiveStreamState
import uk.co.valroro.feature.livestream.domain.ObserveLiveStreamStatus
import uk.co.valroro.feature.livestream.ui.compose.HostState
import uk.co.valroro.feature.livestream.ui.compose.LivestreamDisplayState
import uk.co.valroro.feature.livestream.ui.compose.LivestreamRoot
import uk.co.valroro.feature.livestream.ui.viewmodel.LivestreamViewModel
import uk.co.valroro.feature.livestream.ui.viewmodel.appLivestreamViewModel
import uk.co.valroro.lib.pagination.domain.Page
import uk.co.valroro.lib.pagination.domain.PaginationMeta
import uk.co.valroro.stubs.backend.Backend
import uk.co.valroro.stubs.backend.SignedIn
import uk.co.valroro.stubs.rtc.ShadowRtcEngineImpl

/** Host live job: a member opens the host screen of a group, with camera and microphone granted, creates the stream and goes live in its channel. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["io.agora.rtc2"], shadows = [ShadowRtcEngineImpl::class])
class LivestreamHostTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    private val backend = Backend.start("{}")
    private val app: Application = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = backend.close()

    @Test
    fun aHostWithCameraAndMicrophoneGoesLiveInTheStreamsChannel() {
        val accounts = SignedIn(backend)
        accounts.register("ann@example.com")
        val status = object : ObserveLiveStreamStatus {
            override fun observeState() = Observable.never<LiveStreamState>()
        }
        val groups = ObserveAccountGroups { Observable.just(Page(listOf(Group(id = "g1", name = "Potters")), PaginationMeta())) }
        val factory = viewModelFactory {
            initializer { appLivestreamViewModel(app, createSavedStateHandle(), accounts.retrofit("ann@example.com"), status, groups) }
        }

        // The member has allowed the camera and the microphone; the host screen opens from the group's host intent.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val screen = Robolectric.buildActivity(FragmentActivity::class.java, LivestreamActivity.createHostIntent(app, "g1")).setup()
        val activity = screen.get()
        val viewModel = ViewModelProvider(activity, factory)[LivestreamViewModel::class.java]
        activity.setContent { LivestreamRoot(viewModel, { _, _ -> }, {}, {}) }

        rule.onNodeWithText("Host livestream button").performClick()
        rule.onNodeWithText("Go live button").performClick()
        rule.waitForIdle()

        val live = (viewModel.state.value.displayState as LivestreamDisplayState.Loaded).role as HostState.Live
        assertEquals("Potters", live.streamTitle)
        assertEquals("live", backend.livestreamStatus(live.stream.id))
        // The host publishes camera and microphone in the stream's channel.
        assertEquals("livestream-${live.stream.id}", ShadowRtcEngineImpl.joinedChannel())
        val options = ShadowRtcEngineImpl.joinedWith()
        assertEquals(listOf(Constants.CLIENT_ROLE_BROADCASTER, true, true), listOf(options.clientRoleType, options.publishCameraTrack, options.publishMicrophoneTrack))
        screen.destroy()
    }
}
