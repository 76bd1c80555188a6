/*
 * Domain model of one notification activity, where only the id is required and every other field
 * has a default.
 */
package uk.co.valroro.feature.notification.domain

import java.time.LocalDateTime

data class NotificationActivity(
    val id: String,
    val seen: Boolean = false,
    val text: String? = null,
    val happenedAt: LocalDateTime? = null,
    val action: String? = null,
    val actionV2: String? = null,
    val imageUrl: String? = null
) {

    /** Prefers [actionV2], falling back to [action]. */
    val effectiveAction: String?
        get() = actionV2 ?: action
}
