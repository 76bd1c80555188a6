/*
 * Binds groups into rows through SelectGroupViewHolder, wiring each row's tap to onClick and
 * giving the row selectedGroupId so it can mark the current choice.
 */
package uk.co.valroro.feature.group.ui

import android.view.View
import uk.co.valroro.adapter.BaseEndlessListAdapter2
import uk.co.valroro.adapter.BaseEndlessListViewHolder2
import uk.co.valroro.adapter.R as AdapterR
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.post.R as PostR

class SelectGroupAdapter(
    val onClick: (Group, Int) -> Unit
) : BaseEndlessListAdapter2<Group, Unit>(
    loadingLayout = AdapterR.layout.item_loading,
    itemLayout = PostR.layout.item_select_group,
    emptyLayout = PostR.layout.item_select_group_empty
) {
    /**
     * Read on every bind, so a change only shows on rows that are bound afterwards.
     */
    var selectedGroupId: String? = null

    override fun createCustomViewHolder(
        view: View,
        viewType: Int
    ): BaseEndlessListViewHolder2<Group, Unit> {
        return SelectGroupViewHolder(view, onClick).apply {
            bind(selectedGroupId)
        }
    }

    /**
     * Pushes the current selected id into group rows, but not loading or empty rows, before the
     * base class binds the item, so recycled holders do not keep a stale id.
     */
    override fun onBindViewHolder(holder: BaseEndlessListViewHolder2<Group, Unit>, position: Int) {
        if (holder is SelectGroupViewHolder) {
            holder.bind(selectedGroupId)
        }
        super.onBindViewHolder(holder, position)
    }

}
