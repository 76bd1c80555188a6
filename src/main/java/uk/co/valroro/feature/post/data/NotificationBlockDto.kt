package uk.co.valroro.feature.post.data

import com.google.gson.annotations.SerializedName

/** Whether the account has silenced a post's notifications. */
class NotificationBlockDto(
    @SerializedName("blocked") private val isBlocked: Boolean? = null,
) {
    val blocked: Boolean
        get() = isBlocked ?: false
}
