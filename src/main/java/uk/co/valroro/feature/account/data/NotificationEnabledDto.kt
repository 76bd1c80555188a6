/*
 * Request body holding the single enabled flag for notifications.
 */
package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName

data class NotificationEnabledDto(
  @SerializedName("enabled") val enabled: Boolean,
)
