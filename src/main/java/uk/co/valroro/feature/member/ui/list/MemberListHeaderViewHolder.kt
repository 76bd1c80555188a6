/*
 * Binds member list section headers, setting the title from a string resource chosen by whether
 * the entry is MembersHeader or RequestHeader.
 */
package uk.co.valroro.feature.member.ui.list

import android.view.View
import android.widget.TextView
import uk.co.valroro.adapter.BaseEndlessListViewHolder
import uk.co.valroro.feature.member.R

class MemberListHeaderViewHolder(
    val root: View,
    onClick: (MemberListEntry, Int) -> Unit
) : BaseEndlessListViewHolder<MemberListEntry>(root, onClick) {

    val titleView: TextView by lazy { root.findViewById<TextView>(R.id.l0) }

    /**
     * Shows the section title for the members or requests header
     */
    override fun bind(element: MemberListEntry) {
        super.bind(element)

        // Any other entry falls to else and leaves the title unchanged, so a reused view keeps its
        // previous text.
        when (element) {
            is MemberListEntry.MembersHeader -> titleView.text = titleView.context.getString(uk.co.valroro.lib.resources.R.string.q6)
            is MemberListEntry.RequestHeader -> titleView.text = titleView.context.getString(uk.co.valroro.lib.resources.R.string.Ma)
            else -> Unit
        }
    }
}
