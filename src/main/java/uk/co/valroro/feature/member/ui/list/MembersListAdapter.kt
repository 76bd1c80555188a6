/*
 * Adapter that shows member list entries on top of an endless-list base class with a loader row.
 * customItemType maps each MemberListEntry subtype to a view type. Both header kinds share one
 * layout, and member and request rows share item_member with different holders. onBindViewHolder
 * hands the theme drawable family to the row holders before the base class binds them.
 */
package uk.co.valroro.feature.member.ui.list

import uk.co.valroro.adapter.BaseEndlessListAdapter
import uk.co.valroro.adapter.BaseEndlessListViewHolder
import uk.co.valroro.adapter.LoaderEndlessListViewHolder
import uk.co.valroro.feature.member.R
import uk.co.valroro.theme.ThemeDrawables

class MembersListAdapter(
    private val themeDrawables: ThemeDrawables.Family,
    onClick: (MemberListEntry, Int) -> Unit
) : BaseEndlessListAdapter<MemberListEntry>(
    loaderLayout = R.layout.item_loader to LoaderEndlessListViewHolder::class,
    customLayouts = listOf(
        R.layout.item_member_header to MemberListHeaderViewHolder::class,
        R.layout.item_member to MemberListEntryViewHolder::class,
        R.layout.item_member to MemberListRequestViewHolder::class,
    ),
    customItemType = { _: Int, element: MemberListEntry ->
        when (element) {
            is MemberListEntry.MembersHeader -> VIEW_TYPE_HEADER
            is MemberListEntry.RequestHeader -> VIEW_TYPE_HEADER
            is MemberListEntry.Member -> VIEW_TYPE_MEMBER
            is MemberListEntry.MemberRequest -> VIEW_TYPE_REQUEST
        }
    },
    listener = onClick,
) {
    // The values 0, 1 and 2 follow the order of the customLayouts pairs: header, member, request.
    companion object {
        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_MEMBER = 1
        const val VIEW_TYPE_REQUEST = 2
    }

    override fun onBindViewHolder(holder: BaseEndlessListViewHolder<*>, position: Int) {
        // The drawable family is assigned before super binds the holder, so it is already set when
        // the row is drawn; header holders do not receive it.
        if (holder is MemberListRequestViewHolder) {
            holder.family = themeDrawables
        }
        if (holder is MemberListEntryViewHolder) {
            holder.drawableFamily = themeDrawables
        }
        super.onBindViewHolder(holder, position)
    }
}
