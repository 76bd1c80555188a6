package uk.co.valroro.feature.notification.ui

import androidx.recyclerview.widget.DiffUtil
import uk.co.valroro.feature.notification.domain.NotificationActivity

/**
 * Rows are the same activity when their ids match, and unchanged when every field matches.
 */
internal class NotificationActivityDiffCallback : DiffUtil.ItemCallback<NotificationActivity>() {
    override fun areItemsTheSame(oldItem: NotificationActivity, newItem: NotificationActivity): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: NotificationActivity, newItem: NotificationActivity): Boolean =
        oldItem == newItem
}
