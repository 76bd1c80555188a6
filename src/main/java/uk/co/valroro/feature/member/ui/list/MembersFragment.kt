/*
 * Shows a paged list of members or membership requests, with the kind of list and its target id
 * read from the arguments bundle. onViewCreated wires the adapter, the scroll listener and
 * pull-to-refresh, then calls loadPageForType for the first fetch. Scrolling to the end calls
 * loadNextPage, and results come back through the view model's entries LiveData into submitList.
 * The isPageLoading flag is set by the scroll listener and cleared by both submitList and the
 * error observer, so at most one page request is pending at a time. Row taps and request actions
 * reach the view model through elementClicked.
 */
package uk.co.valroro.feature.member.ui.list

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.member.R
import uk.co.valroro.feature.member.databinding.FragmentInfoMembersBinding
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.resources.R as ResourcesR
import uk.co.valroro.theme.ThemeDrawables
import uk.co.valroro.ui.Snackbars

abstract class MembersFragment : Fragment(R.layout.fragment_info_members) {

    /**
     * Stored in the bundle by ordinal, so reordering or inserting entries changes which type older
     * arguments resolve to.
     */
    enum class MembersType {
        GROUP,
        REQUESTS,
        EVENT,
        LIKES,
        APP_NEW,
        GROUP_NEW,
        ADMINS
    }

    @Inject
    lateinit var navigationHandler: INavigationHandler

    @Inject
    lateinit var errorMapper: ErrorMapper

    private val viewModel: MembersFragmentVM by viewModels()
    private val binding by viewBinding(FragmentInfoMembersBinding::bind)
    private lateinit var adapter: MembersListAdapter
    private var isPageLoading = false

    private val memberId: String get() = arguments?.getString(ARG_ID) ?: ""

    private val sectionTitle: String? get() = arguments?.getString(ARG_SECTION_TITLE)

    /**
     * Missing arguments and a missing ARG_TYPE both yield 0, which indexes GROUP; otherwise the
     * stored ordinal indexes entries directly.
     */
    private val membersType: MembersType
        get() = arguments?.getInt(ARG_TYPE, 0)
            ?.let { MembersType.entries[it] } ?: MembersType.GROUP

    /**
     * Member rows and request rows both open the linked user's profile; header rows do nothing.
     */
    private fun handleEntryClick(memberListEntry: MemberListEntry) {
        when (memberListEntry) {
            is MemberListEntry.Member -> openProfile(memberListEntry.participant)
            is MemberListEntry.MemberRequest -> openProfile(memberListEntry.groupMembershipRequest.user)
            else -> {}
        }
    }

    /**
     * REQUESTS pages through requests with memberId, and through members once the requests are all
     * loaded (members load only then). Every other type pages through members.
     */
    private fun loadNextPage() {
        when (membersType) {
            MembersType.REQUESTS -> {
                viewModel.loadRequestsNextPage(memberId)
                viewModel.loadMembersNextPage()
            }
            else -> viewModel.loadMembersNextPage()
        }
    }

    private fun submitList(list: EndlessList<MemberListEntry>) {
        // Every emission replaces the whole list, so a delivered page also ends a pull-to-refresh
        // and lets the scroll listener ask for the next page.
        adapter.submitList(list)
        isPageLoading = false
        binding.swipeRefreshLayout.isRefreshing = false
    }

    /**
     * onScrolled fires on every scroll callback while the last row is visible, so the next page
     * is requested only when no page request is still pending.
     */
    private fun createScrollListener(linearLayoutManager: LinearLayoutManager) =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Request more entries once the end of the list is visible
                if (!isPageLoading && linearLayoutManager.findLastVisibleItemPosition() >= linearLayoutManager.itemCount - 1) {
                    // Set before the request so that later scroll callbacks, fired while the last
                    // row is still visible, skip it. For example, with 20 items and row 19
                    // visible, 19 >= 19 triggers one load.
                    isPageLoading = true
                    loadNextPage()
                }
            }
        }

    private fun elementClicked(member: MemberListEntry, itemAction: Int) {
        // 0: entry tapped, 1: accept request, 2: decline request
        when (itemAction) {
            0 -> handleEntryClick(member)
            // memberId is passed alongside the entry so the view model knows which list the
            // request belongs to.
            1 -> viewModel.acceptRequest(memberId, member)
            2 -> viewModel.declineRequest(memberId, member)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = LinearLayoutManager(view.context)
        val drawables = ThemeDrawables(view.context).familyFor(ColorFamily.Post.getInstance(view.context))
        adapter = MembersListAdapter(drawables, ::elementClicked)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.addOnScrollListener(createScrollListener(layoutManager))
        // A refresh reruns the same first-page fetch as the initial load.
        binding.swipeRefreshLayout.setOnRefreshListener {
            loadPageForType()
        }
        // A null or blank title falls back to the generic members string.
        binding.toolbar.title = sectionTitle
            ?.takeIf { it.isNotBlank() }
            ?: getString(ResourcesR.string.members)

        viewModel.entries.observe(viewLifecycleOwner) { list ->
            submitList(EndlessList.Ready(list ?: emptyList()))
        }

        val snackbars = Snackbars(view)
        viewModel.getErrors().observe(viewLifecycleOwner) { error ->
            val message = errorMapper.getErrorMessage(error)
            // Clearing the flag after a failure lets the next scroll retry the page.
            isPageLoading = false
            binding.swipeRefreshLayout.isRefreshing = false
            snackbars.showMessage(message)
        }

        loadPageForType()
    }

    /**
     * Each type maps to one view model fetch; APP_NEW is the only one that does not use memberId.
     */
    private fun loadPageForType() {
        when (membersType) {
            MembersType.REQUESTS -> viewModel.fetchGroupRequests(memberId)
            MembersType.GROUP -> viewModel.fetchGroupMembers(memberId)
            MembersType.EVENT -> viewModel.fetchEventMembers(memberId)
            MembersType.LIKES -> viewModel.fetchPostLikedMembers(memberId)
            MembersType.APP_NEW -> viewModel.appNewMembers()
            MembersType.GROUP_NEW -> viewModel.groupNewMembers(memberId)
            MembersType.ADMINS -> viewModel.fetchGroupAdmins(memberId)
        }
    }

    private fun openProfile(friend: Friend) = navigationHandler.openUserProfile(friend.id)

    /**
     * MembersFragment is abstract, so this Hilt entry-point subclass is the one that gets
     * instantiated and has its fields injected.
     */
    @AndroidEntryPoint
    class EntryPoint : Hilt_MembersFragment_EntryPoint()

    companion object {
        const val ARG_ID = "ARG_ID"
        const val ARG_TYPE = "ARG_TYPE"
        const val ARG_SECTION_TITLE = "ARG_SECTION_TITLE"

        // Builds the arguments read by memberId, membersType and sectionTitle; a null title is
        // stored and later replaced by the default string.
        fun createArguments(
            id: String,
            type: MembersType,
            sectionTitle: String? = null
        ): Bundle {
            val bundle = Bundle()
            bundle.putString(ARG_ID, id)
            bundle.putInt(ARG_TYPE, type.ordinal)
            bundle.putString(ARG_SECTION_TITLE, sectionTitle)
            return bundle
        }
    }
}
