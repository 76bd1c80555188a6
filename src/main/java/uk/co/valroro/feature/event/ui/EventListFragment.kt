package uk.co.valroro.feature.event.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.resources.R
import uk.co.valroro.ui.Snackbars

/**
 * The event list (the live-stream tab of the bottom navigation): upcoming and past events under
 * their month, narrowed to the days of the checked date chips, refreshed by a swipe and whenever an
 * RSVP changes; a tap opens the event.
 */
@AndroidEntryPoint
class EventListFragment : Hilt_EventListFragment(R.layout.fragment_event_list) {

    @Inject
    lateinit var navigationHandler: INavigationHandler

    @Inject
    lateinit var eventTimeFactory: EventTimeFactory

    @Inject
    lateinit var errorMapper: ErrorMapper

    private val viewModel by viewModels<EventListViewModel>()

    /** Built on first use, once the view (and so its context) exists. */
    private val adapter by lazy { createAdapter(this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val swipeRefresh = view.findViewById<SwipeRefreshLayout>(R.id.event_list_refresh)
        swipeRefresh.setOnRefreshListener { onListRefresh(this) }

        view.findViewById<RecyclerView>(R.id.event_list).apply {
            layoutManager = LinearLayoutManager(view.context)
            adapter = this@EventListFragment.adapter
        }

        viewModel.entries.observe(viewLifecycleOwner) { adapter.submitList(it) }
        // The chips follow each page's applied filters (posted after its entries); a check
        // applies the checked days and loads the list again.
        val filterGroup = EventFilterGroup(view.findViewById(R.id.event_list_filters)) { filters ->
            viewModel.updateFilters(filters)
            viewModel.refresh()
        }
        viewModel.appliedFilters.observe(viewLifecycleOwner) { filterGroup.show(viewModel.entries.value.orEmpty(), it) }
        viewModel.refreshState.observe(viewLifecycleOwner) { onRefresh ->
            onRefresh.refresh?.let { swipeRefresh.isRefreshing = it }
            onRefresh.onConsume?.invoke()
        }
        val snackbars = Snackbars(view)
        viewModel.errors.observe(viewLifecycleOwner) { showError(snackbars, this, it) }

        // The first load runs once the list is laid out.
        view.post { refreshEvents(this) }
    }

    override fun onDestroyView() {
        view?.findViewById<RecyclerView>(R.id.event_list)?.adapter = null
        super.onDestroyView()
    }

    companion object {
        /** The adapter of the list; a tap on an event opens it. */
        @JvmStatic
        fun createAdapter(fragment: EventListFragment): EventListAdapter =
            EventListAdapter(
                fragment.eventTimeFactory,
                ColorFamily.Post.getInstance(fragment.requireContext()),
            ) { action ->
                when (action) {
                    is EventEntryVH.Action.Open -> fragment.navigationHandler.openEvent(action.event.id)
                }
            }

        /** A swipe on the list loads it again. */
        @JvmStatic
        fun onListRefresh(fragment: EventListFragment) {
            fragment.viewModel.refresh()
        }

        @JvmStatic
        fun refreshEvents(fragment: EventListFragment) {
            fragment.viewModel.refresh()
        }

        /** An error is shown once: its message in a snackbar, then it is consumed. */
        @JvmStatic
        internal fun showError(snackbars: Snackbars, fragment: EventListFragment, onError: EventListViewModel.OnError) {
            onError.error?.let { snackbars.showMessage(fragment.errorMapper.getErrorMessage(it)) }
            onError.onConsume?.invoke()
        }
    }
}
