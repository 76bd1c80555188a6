package uk.co.valroro.feature.post.ui.accountfeed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import uk.co.valroro.feature.account.domain.Badge
import uk.co.valroro.lib.dialog.ThemedDialog

/**
 * The dialog a member's badge opens: the badge's name as its title and its description as its
 * content, closed with OK.
 */
fun createBadgeDialog(fragment: Fragment, badge: Badge): ThemedDialog =
    ThemedDialog(fragment.requireContext(), ThemedDialog.Builder().also { configureBadgeDialog(fragment, badge, it) })

fun configureBadgeDialog(fragment: Fragment, badge: Badge, builder: ThemedDialog.Builder) {
    builder.setTitle(badge.name)
    builder.setContent { parent -> bindBadgeView(badge, parent) }
    builder.setPositiveText(fragment.getString(android.R.string.ok))
}

fun bindBadgeView(badge: Badge, parent: ViewGroup): View =
    TextView(parent.context).apply {
        val padding = (24 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, 0)
        text = badge.description
    }
