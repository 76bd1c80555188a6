package uk.co.valroro.feature.account.domain

import com.google.gson.annotations.SerializedName

/** The badges a user holds. */
data class BadgesResponse(
    @SerializedName("badges") val badges: List<Badge> = emptyList(),
) {
    fun badges(): List<Badge> = badges
}
