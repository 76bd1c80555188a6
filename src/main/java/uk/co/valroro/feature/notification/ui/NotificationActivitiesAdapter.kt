/*
 * Shows notification activities in a RecyclerView: onCreateViewHolder inflates an item binding and
 * gives each holder the theme drawables and the click callback, and onBindViewHolder passes the
 * item at a position to the holder's bind. The holder keeps the activity it last bound, so a tap
 * on the row reports that activity to the callback. bind chooses the unread or read styling from
 * seen, loads the avatar or a placeholder, and formats the timestamp.
 */
package uk.co.valroro.feature.notification.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import java.time.ZoneOffset
import uk.co.valroro.feature.notification.databinding.ItemNotificationActivityBinding
import uk.co.valroro.feature.notification.domain.NotificationActivity
import uk.co.valroro.image.drawableTransitionOptions
import uk.co.valroro.lib.date.DateUtils
import uk.co.valroro.theme.ThemeDrawables

internal class NotificationActivitiesAdapter(
    private val themeDrawables: ThemeDrawables,
    private val onNotificationClick: (NotificationActivity) -> Unit
) : ListAdapter<NotificationActivity, NotificationActivitiesAdapter.ViewHolder>(NotificationActivityDiffCallback()) {

    class ViewHolder(
        private val binding: ItemNotificationActivityBinding,
        private val drawables: ThemeDrawables,
        private val onNotificationClick: (NotificationActivity) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.apply {
                // The listener reads the stored activity when the tap happens, so after a rebind
                // it reports the current item, and a tap before any bind does nothing.
                setOnClickListener { view ->
                    notificationActivity?.let(onNotificationClick)
                }
            }
        }

        private var notificationActivity: NotificationActivity? = null

        fun bind(notificationActivity: NotificationActivity) {
            with(notificationActivity) {
                this@ViewHolder.notificationActivity = notificationActivity
                // An unread item shows the dot and the unread text view while a read item shows
                // only the plain text view; both views get the same text, so changing state needs
                // no reassignment.
                binding.dot.isVisible = seen.not()
                binding.text.isVisible = seen.not().not()
                binding.textUnread.isVisible = seen.not()

                binding.postFanAvatar.loadAvatar(imageUrl)
                binding.text.text = text
                binding.textUnread.text = text
                // The local time is taken as UTC to get epoch milliseconds for DateUtils; a null
                // happenedAt sets the timestamp text to null.
                binding.timestamp.text = happenedAt
                    ?.toInstant(ZoneOffset.UTC)
                    ?.toEpochMilli()
                    ?.let { with(DateUtils) { it.formatTimestamp(binding.root.context) } }
            }
        }

        private fun ImageView.loadAvatar(imageLink: String?) {
            when {
                // A null or empty link sets the placeholder directly without starting a Glide
                // request; otherwise Glide shows the same placeholder while it loads a
                // circle-cropped image.
                imageLink.isNullOrEmpty() -> setImageDrawable(drawables.postFamily.avatarPlaceholder())
                else -> Glide.with(context)
                    .load(imageLink)
                    .placeholder(drawables.postFamily.avatarPlaceholder())
                    .apply(RequestOptions.circleCropTransform())
                    .transition(drawableTransitionOptions())
                    .into(this)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        getItem(position)?.let { holder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        val binding = ItemNotificationActivityBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(
            binding = binding,
            drawables = themeDrawables,
            onNotificationClick = onNotificationClick
        )
    }
}
