/*
 * Loads at most six future events from GetEvents as one page whose previous and next keys are both
 * null, so paging stops after the first load. A failed Single turns into an error result instead
 * of propagating.
 */
package uk.co.valroro.feature.post.ui.home.source

import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource
import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.event.domain.EventDirection
import uk.co.valroro.feature.event.domain.GetEvents

class UpcomingEventsPagingSource
    @Inject
    constructor(
        private val getEvents: GetEvents,
    ) : RxPagingSource<String, Event>() {
        override fun loadSingle(params: LoadParams<String>): Single<LoadResult<String, Event>> =
            getEvents(EventDirection.FUTURE)
                .map<LoadResult<String, Event>> { events -> LoadResult.Page(data = events.take(6), prevKey = null, nextKey = null) }
                .onErrorReturn(::toErrorResult)

        // Returning null makes every refresh restart from the initial load, which ignores the key
        // anyway.
        override fun getRefreshKey(state: PagingState<String, Event>): String? = null

        companion object {
            @JvmStatic
            fun toErrorResult(error: Throwable): LoadResult<String, Event> = LoadResult.Error(error)
        }
    }
