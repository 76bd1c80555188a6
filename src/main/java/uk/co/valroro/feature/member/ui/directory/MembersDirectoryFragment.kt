/*
 * Shows members in a two-column grid that loads further pages as the user scrolls to its end, with
 * swipe-to-refresh, a toolbar search field and a filter menu item that carries an active-filter
 * count. The fragment only handles views. MembersDirectoryVM does the loading, searching and
 * filter storage, and its LiveData outputs return through observers to the adapter, snackbars and
 * navigation. Adapter, observer and toolbar callbacks go through static bridge functions in the
 * companion, each of which takes the fragment explicitly. Filters are saved in the view model
 * before each navigation away and restored when the view is created with an empty list.
 */
package uk.co.valroro.feature.member.ui.directory

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.member.R
import uk.co.valroro.feature.member.data.FiltersDataSource
import uk.co.valroro.feature.member.databinding.ActivityMembersDirectoryBinding
import uk.co.valroro.feature.member.ui.filter.createFiltersNavigation
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.color.withAlpha
import uk.co.valroro.lib.design.appbar.SearchToolbar
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.ui.Snackbars

abstract class MembersDirectoryFragment : Fragment(R.layout.activity_members_directory) {

    @Inject lateinit var errorMapper: ErrorMapper
    @Inject lateinit var accountRepository: AccountRepository
    @Inject lateinit var filtersDataSource: FiltersDataSource
    @Inject lateinit var navigationHandler: INavigationHandler
    private val filtersNavigation = createFiltersNavigation()

    private val binding by viewBinding(ActivityMembersDirectoryBinding::bind)
    private val viewModel by viewModels<MembersDirectoryVM>()
    private lateinit var adapter: MembersDirectoryAdapter
    /**
     * The badge in the filter action view. It stays null until setupToolbar runs, so the safe
     * calls in onResume do nothing before that.
     */
    private var searchCountView: TextView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = createLayoutManager()
        // The first callback opens the tapped member's profile. The second asks the view model for
        // a conversation, and the answer arrives later through conversationIdEvents.
        adapter = MembersDirectoryAdapter(
            ColorFamily.Post.getInstance(view.context),
            { navigateToMemberProfileBridge(this@MembersDirectoryFragment, it) },
            { onMemberSelected(this@MembersDirectoryFragment, it) }
        )

        with(binding) {
            rvMembersDirectory.adapter = adapter
            rvMembersDirectory.layoutManager = layoutManager
            rvMembersDirectory.addOnScrollListener(createScrollListener(layoutManager))
            swipeRefreshLayout.setOnRefreshListener { onRefreshActionBridge(this@MembersDirectoryFragment) }
        }
        observeViewModel()

        // The filters are restored and the first page is requested only when the adapter holds no
        // items, so a list that already has content is not reloaded.
        if (adapter.itemCount == 0) {
            viewModel.restoreFilters()
            viewModel.refresh()
        }
        // The no-results panel uses the POST_DETAIL theme colour at 5% alpha. It is hidden until a
        // submitted list turns out to be empty.
        binding.noResults.setBackgroundColor(ThemeColor.POST_DETAIL.colorInt(view.context).withAlpha(0.05f))
        binding.noResults.isVisible = false
        setupToolbar()
    }


    override fun onResume() {
        super.onResume()
        // The badge is shown only when at least one filter is active. For example, 3 active
        // filters show the badge with the text "3", and 0 hides it. The count is read again on
        // each resume, so it reflects changes made on the filters screen.
        searchCountView?.isVisible = filtersDataSource.countActiveFilters() > 0
        searchCountView?.text = filtersDataSource.countActiveFilters().toString()
    }

    private fun createLayoutManager(): LinearLayoutManager {
        // A GridLayoutManager is a LinearLayoutManager, which lets the scroll listener call
        // findFirstVisibleItemPosition through the declared return type.
        return GridLayoutManager(requireContext(), 2).apply {
            orientation = RecyclerView.VERTICAL
            // The first item spans both columns.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (position == 0) 2 else 1
                }
            }
        }
    }

    private fun createScrollListener(layoutManager: LinearLayoutManager) =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val visibleItemCount = layoutManager.childCount
                val totalItemCount = layoutManager.itemCount
                val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

                // The next page is requested once the last attached child reaches the end of the
                // data. For example, with 20 items, the first visible item at 14 and 6 attached
                // children, 14 + 6 = 20 ≥ 20 triggers a load. This check runs on every scroll
                // callback while the condition holds.
                if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loadNextPage()
                }
            }
        }

    private fun loadNextPage() {
        viewModel.loadNextPage()
    }

    private fun refreshList() {
        // An empty list shows the full loading state (spinner, label and no-results hidden). A
        // list with content shows only the swipe-refresh indicator, so the current items stay on
        // screen.
        if (adapter.itemCount == 0) {
            setLoading(true)
        } else binding.swipeRefreshLayout.isRefreshing = true
        viewModel.refresh()
    }

    private fun observeViewModel() {
        val snackbars = Snackbars(requireView())
        // Each error from the view model is mapped to display text and shown as a snackbar on the
        // fragment's root view.
        viewModel.error.observe(viewLifecycleOwner, {
            snackbars.showMessage(errorMapper.getErrorMessage(it))
        })
        viewModel.membersItemsLiveData.observe(viewLifecycleOwner, { submitMembersBridge(this, it) })
        viewModel.conversationIdEvents.observe(viewLifecycleOwner, { handleConversationIdEvent(this, it) })
        // Events from this stream are treated as links and opened through the navigation handler.
        viewModel.errorMessageEvents.observe(viewLifecycleOwner, { handleDeepLinkEvent(this, it) })
    }

    private fun updateEmptyState(items: List<MemberDirectoryListItem>) {
        // This runs after each submitted list has been applied. It clears every loading indicator,
        // then shows the no-results panel only for an empty list, so the order of these two lines
        // matters.
        setLoading(false)
        binding.noResults.isVisible = items.isEmpty()
    }

    private fun setLoading(isLoading: Boolean) {
        binding.swipeRefreshLayout.isRefreshing = isLoading
        binding.progressBar.isVisible = isLoading
        binding.loadingLabel.isVisible = isLoading
        binding.noResults.isVisible = false
    }

    private fun setupToolbar() {
        binding.toolbar.setTitle(uk.co.valroro.lib.resources.R.string.people)
        val openFilters = { onFilterClickBridge(this) }
        val item = binding.toolbar.menu.add(
            MENU_GROUP_ID,
            R.id.filter,
            FILTER_MENU_ORDER,
            uk.co.valroro.lib.resources.R.string.menu_filter
        )
        // An action view takes its own touches, so its label gets a separate listener below that
        // calls the same openFilters as the menu item.
        item.setActionView(R.layout.search_filter_masked)
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        item.setOnMenuItemClickListener { handleMenuItemClick(openFilters, it) }

        val filterField: View? = item.actionView?.findViewById(R.id.tvFilterLabel)
        filterField?.setOnClickListener {
            openFilters()
        }
        searchCountView = item.actionView?.findViewById<TextView>(R.id.count)
        val searchView = with(SearchToolbar) { binding.toolbar.maybeAddSearchView(R.id.search, 0) }

        // The query held by the view model is pushed into the search field, for example after the
        // view is recreated.
        viewModel.queryText.observe(viewLifecycleOwner) {
            syncQueryText(searchView, it)
        }
        with(searchView) {
            queryHint = binding.root.context.getString(uk.co.valroro.lib.resources.R.string.search_people_hint)
            isIconified = true
            // Both submit and every text change call search, so results follow each keystroke.
            // Returning true marks each event as handled.
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    viewModel.search(query)
                    return true
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    viewModel.search(newText)
                    return true
                }
            })
        }

        // The filter item gives way to the expanded search field and comes back when it closes.
        searchView.setOnSearchClickListener {
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
        }

        searchView.setOnCloseListener {
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            // Returning false lets SearchView carry out its default close behaviour after the
            // filter item is shown again.
            false
        }
    }

    private fun syncQueryText(searchView: SearchView, value: String) {
        // The query is written only when it differs, because setQuery fires onQueryTextChange,
        // which calls viewModel.search again. Writing a matching value would start that round trip
        // for nothing.
        if (searchView.query != value) {
            searchView.setQuery(value, false)
        }
    }

    companion object {
        private const val MENU_GROUP_ID = 0
        private const val FILTER_MENU_ORDER = 1

        // The adapter's, the observers' and the toolbar's callbacks, named for
        // MembersDirectoryFragmentDelegate and MembersDirectoryFragmentSupplier.
        @JvmStatic
        fun navigateToMemberProfileBridge(fragment: MembersDirectoryFragment, item: MemberDirectoryListItem) {
            // Filters are saved before leaving, so restoreFilters can bring them back when the
            // view is recreated with an empty list.
            fragment.viewModel.saveFilters()
            fragment.navigationHandler.openProfile(item.identifier)
        }

        @JvmStatic
        fun onMemberSelected(fragment: MembersDirectoryFragment, item: MemberDirectoryListItem) {
            fragment.viewModel.createConversation(item.identifier)
        }

        @JvmStatic
        fun onRefreshActionBridge(fragment: MembersDirectoryFragment) {
            fragment.refreshList()
        }

        @JvmStatic
        fun submitMembersBridge(fragment: MembersDirectoryFragment, items: List<MemberDirectoryListItem>) {
            // updateEmptyState is passed as the commit callback, so it sees the list only after
            // the adapter has applied it.
            fragment.adapter.submitList(items) { fragment.updateEmptyState(items) }
        }

        @JvmStatic
        fun handleConversationIdEvent(fragment: MembersDirectoryFragment, conversationId: SingleUseEvent<Long>) {
            // consume() yielding null skips the navigation. Otherwise the filters are saved and
            // the messages screen opens with the given conversation.
            conversationId.consume()?.let {
                fragment.viewModel.saveFilters()
                fragment.navigationHandler.openMessages(startConversation = it)
            }
        }

        @JvmStatic
        fun handleDeepLinkEvent(fragment: MembersDirectoryFragment, event: SingleUseEvent<String>) {
            event.consume()?.let {
                fragment.viewModel.saveFilters()
                fragment.navigationHandler.openLink(it)
            }
        }

        /** The filter menu item's click: runs [openFilters]. */
        @JvmStatic
        fun handleMenuItemClick(openFilters: () -> Unit, @Suppress("UNUSED_PARAMETER") item: MenuItem): Boolean {
            openFilters()
            return true
        }

        @JvmStatic
        fun onFilterClickBridge(fragment: MembersDirectoryFragment) {
            // The view model's filters are cleared before the filters screen launches, and the
            // list is refreshed when that launch's callback runs.
            fragment.viewModel.clearFilters()
            fragment.filtersNavigation.launchFilters { fragment.viewModel.refresh() }
        }
    }

    @AndroidEntryPoint
    class EntryPoint : Hilt_MembersDirectoryFragment_EntryPoint()
}
