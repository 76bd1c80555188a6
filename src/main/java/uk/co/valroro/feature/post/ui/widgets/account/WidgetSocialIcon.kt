package uk.co.valroro.feature.post.ui.widgets.account

import androidx.compose.runtime.Immutable
import androidx.recyclerview.widget.DiffUtil

@Immutable
data class WidgetSocialIcon(
    private val icon: String,
    private val url: String
) {
    fun getIconValue(): String = icon
    fun getUrlValue(): String = url

    companion object : DiffUtil.ItemCallback<WidgetSocialIcon>() {
        override fun areItemsTheSame(
            oldItem: WidgetSocialIcon,
            newItem: WidgetSocialIcon
        ): Boolean = oldItem == newItem

        /**
         * Compares only the icon, so an item whose url changed still matches here, unlike in areItemsTheSame.
         */
        override fun areContentsTheSame(
            oldItem: WidgetSocialIcon,
            newItem: WidgetSocialIcon
        ): Boolean = oldItem.getIconValue() == newItem.getIconValue()
    }
}
