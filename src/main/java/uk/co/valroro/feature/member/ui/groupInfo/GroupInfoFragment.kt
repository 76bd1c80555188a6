package uk.co.valroro.feature.member.ui.groupInfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import uk.co.valroro.feature.member.R
import uk.co.valroro.feature.member.ui.groupInfo.MembershipTypeExt.toStringRes
import uk.co.valroro.feature.member.ui.list.MembersFragment
import uk.co.valroro.lib.design.member.MembersGroupView
import uk.co.valroro.ui.Snackbars

/**
 * A group's info screen (destination_group, with the group's key as ARG_GROUP_KEY): its name and
 * membership type, then its admins, new members and members; each row, and its see-all link,
 * opens that members list. A row stays hidden while its list is skipped, failed or empty.
 */
@AndroidEntryPoint
class GroupInfoFragment : Hilt_GroupInfoFragment() {

    private val viewModel: GroupInfoViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_group_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.getGroupLiveData().observe(viewLifecycleOwner) { group ->
            view.findViewById<TextView>(R.id.group_info_name).text = group.name
            view.findViewById<TextView>(R.id.group_info_type).text = group.membershipType?.let { getString(it.toStringRes()) }
        }
        viewModel.loadFailedLiveData.observe(viewLifecycleOwner) { Snackbars(view).showMessage(getString(R.string.error_generic)) }
        showMembers(view.findViewById(R.id.group_info_admins), viewModel.getAdminsLiveData())
        showMembers(view.findViewById(R.id.group_info_new_members), viewModel.getNewMembersLiveData())
        showMembers(view.findViewById(R.id.group_info_members), viewModel.getMembersLiveData())
        if (viewModel.group == null) viewModel.loadGroup()
    }

    private fun showMembers(row: MembersGroupView, members: LiveData<MemberGroup>) {
        members.observe(viewLifecycleOwner) { group ->
            row.isVisible = true
            row.title = group.title
            row.onSeeAllClicked = { openMembers(group.toOpenMembersData()) }
            row.setOnClickListener { openMembers(group.toOpenMembersData()) }
            row.setMembers(group.cells, group.totalCount)
        }
    }

    /** The members list of [data]'s type for its group, titled with its title. */
    private fun openMembers(data: OpenMembersData) {
        val groupKey = data.id ?: return
        findNavController().navigate(R.id.destination_members, MembersFragment.createArguments(groupKey, data.type, data.title))
    }
}
