/*
 * Holds marketing opt-in flags, each nullable and null by default, marked immutable for Compose.
 */
package uk.co.valroro.feature.account.domain

import androidx.compose.runtime.Immutable

@Immutable
data class MarketingPreferences(
    val globalOptInCanAsk: Boolean? = null,
    val globalOptInCanAskModal: Boolean? = null,
    val globalOptIn: Boolean? = null,
    val digestEmail: Boolean? = null
)
