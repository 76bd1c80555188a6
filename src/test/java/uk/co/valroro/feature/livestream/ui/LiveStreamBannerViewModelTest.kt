/*
 * Checks when the live stream banner view model shows a banner. A banner appears only for a stream
 * whose groupKey is a group the account belongs to, and it hides once setStreamId is given that
 * stream's id. A different stream id brings it back, and an OFF status clears it. Statuses are
 * pushed through a subject, and the account's groups are one page holding one group. Event loading
 * always fails, so only group banners can result. Each assertion reads stateFlow's current value
 * right after a push, with nothing run in between.
 */
package uk.co.valroro.feature.livestream.ui

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.event.domain.GetEvent
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.ObserveAccountGroups
import uk.co.valroro.feature.livestream.data.LiveStreamState
import uk.co.valroro.feature.livestream.data.LiveStreamStatus
import uk.co.valroro.feature.livestream.domain.ObserveLiveStreamStatus
import uk.co.valroro.lib.pagination.domain.Page
import uk.co.valroro.lib.pagination.domain.PaginationMeta

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveStreamBannerViewModelTest {

    private val statuses = PublishSubject.create<LiveStreamState>()
    /**
     * The account's only group; its id g1 is the groupKey a status must carry to produce a banner.
     */
    private val group = Group(id = "g1", name = "Runners")

    private fun viewModel() = LiveStreamBanner.ViewModel(
        app = ApplicationProvider.getApplicationContext(),
        observeAccountGroups = ObserveAccountGroups { Observable.just(Page(listOf(group), PaginationMeta())) },
        observeLiveStreamStatus = object : ObserveLiveStreamStatus {
            override fun observeState() = statuses
        },
        getEvent = object : GetEvent {
            override fun loadEvent(eventId: String): Single<Event> = Single.error(IllegalStateException("no events"))
        },
    )

    @Test
    fun `a live stream of the account's group shows until dismissed, and a new stream shows again`() {
        val viewModel = viewModel()

        statuses.onNext(LiveStreamState(status = LiveStreamStatus.LIVE, groupKey = "g1", streamId = 7))
        assertEquals(LiveStreamBanner.Info.OfGroup(isLive = true, streamId = 7, group = group), viewModel.stateFlow.value.info)

        // After the view model is given stream 7, the same LIVE state for stream 7 yields no
        // banner.
        viewModel.setStreamId(7)
        statuses.onNext(LiveStreamState(status = LiveStreamStatus.LIVE, groupKey = "g1", streamId = 7))
        assertNull(viewModel.stateFlow.value.info)

        // Stream id 8 differs from the one set above, so the banner returns, and STANDBY maps to
        // isLive = false.
        statuses.onNext(LiveStreamState(status = LiveStreamStatus.STANDBY, groupKey = "g1", streamId = 8))
        assertEquals(LiveStreamBanner.Info.OfGroup(isLive = false, streamId = 8, group = group), viewModel.stateFlow.value.info)
    }

    @Test
    fun `a stream of a group the account is not in, or one that is off, shows nothing`() {
        val viewModel = viewModel()

        // No group in the account's page has the key other, so nothing shows even though the
        // stream is LIVE.
        statuses.onNext(LiveStreamState(status = LiveStreamStatus.LIVE, groupKey = "other", streamId = 7))
        assertNull(viewModel.stateFlow.value.info)

        statuses.onNext(LiveStreamState(status = LiveStreamStatus.LIVE, groupKey = "g1", streamId = 7))
        // An OFF state for the same group and stream clears the banner that the LIVE push just
        // before it produced.
        statuses.onNext(LiveStreamState(status = LiveStreamStatus.OFF, groupKey = "g1", streamId = 7))
        assertNull(viewModel.stateFlow.value.info)
    }
}
