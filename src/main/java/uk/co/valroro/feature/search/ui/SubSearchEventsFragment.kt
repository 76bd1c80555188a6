/*
 * Shows the events section in full. The paging source reads the upcoming events that
 * NetworkSearchEvents matches by name and turns each one into a row. The rows go to onePage as a
 * single page. A failed request is turned into toErrorResult's load result instead of failing the
 * Single. The view model is named SubSearchGroupsViewModel but serves the events.
 */
package uk.co.valroro.feature.search.ui

import android.app.Application
import androidx.fragment.app.viewModels
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.search.data.NetworkSearchEvents
import uk.co.valroro.feature.search.ui.component.EventPageElementFactory
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.pageelement.PageElement

/** Search's events section in full: the upcoming events whose name holds the query, in one page. */
class SubSearchEventsFragment : SubSearchFragment() {
    override val viewModel: SubSearchGroupsViewModel by viewModels()

    @HiltViewModel
    class SubSearchGroupsViewModel @Inject constructor(
        application: Application,
        private val searchEvents: NetworkSearchEvents,
        elementsFactory: EventPageElementFactory.Factory,
    ) : PagedSubSearchViewModel() {
        // The row factory is built once per view model, with the Post colour family from the
        // application.
        private val elements = elementsFactory.create(ColorFamily.Post.getInstance(application))

        // Each query gets its own source, and that source keeps the query.
        override fun createPagingSource(query: String) = EventsSource(query, this)

        class EventsSource(private val query: String, private val viewModel: SubSearchGroupsViewModel) : SubSearchSource() {
            // The load params are not used, because the whole filtered list comes back in one
            // request. A blank query lists every upcoming event.
            override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, PageElement>> =
                viewModel.searchEvents.searchEvents(query)
                    .map { toLoadResult(this, it) }
                    .onErrorReturn { toErrorResult(it) }

            companion object {
                @JvmStatic
                fun toLoadResult(source: EventsSource, events: List<Event>): LoadResult<Int, PageElement> =
                    onePage(events.map(source.viewModel.elements::listItem))
            }
        }

        companion object {
            /**
             * Forwards to the shared PagedSubSearchViewModel.onQuery for this view model, in the
             * same way SubSearchFragment.onQuery does.
             */
            @JvmStatic
            fun onQuery(query: String, viewModel: SubSearchGroupsViewModel): Any = PagedSubSearchViewModel.onQuery(viewModel, query)
        }
    }
}
