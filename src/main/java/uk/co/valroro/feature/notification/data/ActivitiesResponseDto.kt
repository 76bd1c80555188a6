/*
 * Gson model of the notification activity list response. Its private fields are read through
 * accessor functions.
 */
package uk.co.valroro.feature.notification.data

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable so a payload missing a key still parses; ActivitiesConverter decides
 * what a missing value means.
 */
class ActivitiesResponseDto(
    @SerializedName("activities")
    private val activities: List<ActivityDto>? = null
) {
    /**
     * Null when the key is absent, and empty when the server sends an empty array.
     */
    fun activities(): List<ActivityDto>? = activities

    /**
     * One activity entry. action and action_v2 arrive under separate keys and both are exposed, so
     * the caller chooses between them.
     */
    class ActivityDto(
        @SerializedName("action")
        private val action: String? = null,
        @SerializedName("action_v2")
        private val actionV2: String? = null,
        @SerializedName("happened_at")
        private val happenedAt: String? = null,
        @SerializedName("id")
        private val id: String? = null,
        @SerializedName("image_url")
        private val imageUrl: String? = null,
        @SerializedName("seen")
        private val seen: Boolean? = null,
        @SerializedName("text")
        private val text: String? = null
    ) {
        fun action(): String? = action
        fun actionV2(): String? = actionV2
        fun happenedAt(): String? = happenedAt
        fun id(): String? = id
        fun imageUrl(): String? = imageUrl
        /**
         * A nullable Boolean, so a missing key stays distinct from false.
         */
        fun seen(): Boolean? = seen
        fun text(): String? = text
    }
}
