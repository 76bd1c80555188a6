/*
 * Shows one course's members in a paged four-column grid. MembersListViewModel builds the page
 * stream from the fragment's arguments, and onViewCreated gives each new view its own
 * MembersAdapter fed from that stream. A tap on a cell passes the member id to the injected
 * OpenProfile. The fragment is abstract; MembersListEntryPoint is its @AndroidEntryPoint subclass
 * and the type the matching Hilt injector accepts, so only that subclass can be created and
 * injected.
 */
package uk.co.valroro.feature.lms.ui.members

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.feature.lms.ui.OpenProfile
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.design.member.MembersGroupView
import uk.co.valroro.lib.resources.R

/**
 * A course's members as a grid of avatars with their names; a tap opens the member's profile.
 */
abstract class MembersListFragment : Fragment() {

    @Inject
    lateinit var openProfile: OpenProfile

    /**
     * Scoped to the fragment, so loaded pages outlive a view that is destroyed and rebuilt. Its
     * SavedStateHandle must hold course_id and course_type.
     */
    private val viewModel: MembersListViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_course_members, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.requireViewById<Toolbar>(view, R.id.toolbar).setTitle(R.string.course_members)
        val adapter = MembersAdapter(ColorFamily.Post.getInstance(view.context)) { openProfile.openProfile(it.id) }
        ViewCompat.requireViewById<RecyclerView>(view, R.id.recyclerView).also {
            it.layoutManager = GridLayoutManager(view.context, 4)
            it.adapter = adapter
        }
        // Observing with viewLifecycleOwner and submitting on that lifecycle ties both to the
        // current view, so the adapter of a replaced view stops receiving pages.
        viewModel.members.observe(viewLifecycleOwner) { adapter.submitData(viewLifecycleOwner.lifecycle, it) }
    }

    /** The members' cells, drawn as the members row of MembersGroupView draws them. */
    private class MembersAdapter(
        private val colorFamily: ColorFamily,
        private val onMemberClicked: (MembersGroupView.Cell) -> Unit
    ) : PagingDataAdapter<MembersGroupView.Cell, MembersGroupView.CellAdapter.ViewHolder>(MembersGroupView.Cell.ItemCallback()) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MembersGroupView.CellAdapter.ViewHolder(
            LayoutInflater.from(parent.context).inflate(uk.co.valroro.lib.design.R.layout.item_members_group_cell, parent, false),
            colorFamily,
            onMemberClicked
        )

        override fun onBindViewHolder(holder: MembersGroupView.CellAdapter.ViewHolder, position: Int) {
            // getItem returns null for a position that is not loaded yet, and that holder is left
            // unbound.
            getItem(position)?.let(holder::bind)
        }
    }

    @AndroidEntryPoint
    class MembersListEntryPoint : Hilt_MembersListFragment_MembersListEntryPoint()
}
