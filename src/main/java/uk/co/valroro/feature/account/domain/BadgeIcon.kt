/*
 * Nested icon object inside a badge, carrying only the original image address.
 */
package uk.co.valroro.feature.account.domain

import com.google.gson.annotations.SerializedName

data class BadgeIcon(
    @SerializedName("original")
    val original: String,
)
