package uk.co.valroro.feature.group.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import uk.co.valroro.adapter.BaseEndlessListViewHolder2
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.post.R as PostR

/** One group row: its name, a mark when it is the current selection, and a tap that picks it. */
class SelectGroupViewHolder(
    view: View,
    private val onClick: (Group, Int) -> Unit,
) : BaseEndlessListViewHolder2<Group, Unit>(view) {

    private val name: TextView = ViewCompat.requireViewById(view, PostR.id.select_group_name)
    private val check: ImageView = ViewCompat.requireViewById(view, PostR.id.select_group_check)

    private var selectedGroupId: String? = null

    /** Remembers the current selection; the mark follows it at the next bind of a group. */
    fun bind(selectedGroupId: String?) {
        this.selectedGroupId = selectedGroupId
    }

    override fun bind(element: Group, extra: Unit?) {
        name.text = element.name
        check.isVisible = element.id == selectedGroupId
        itemView.setOnClickListener { onClick(element, bindingAdapterPosition) }
    }
}
