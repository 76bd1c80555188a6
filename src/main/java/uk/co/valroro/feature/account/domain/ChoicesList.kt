/*
 * Wraps a list of choice options, marked immutable for Compose; empty by default.
 */
package uk.co.valroro.feature.account.domain

import androidx.compose.runtime.Immutable

@Immutable
data class ChoicesList(val collection: List<Choice> = emptyList())
