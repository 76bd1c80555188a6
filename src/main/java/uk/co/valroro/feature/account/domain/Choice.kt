/*
 * One selectable option, pairing a numeric id with its display label.
 */
package uk.co.valroro.feature.account.domain

import androidx.compose.runtime.Immutable

@Immutable
data class Choice(val id: Int, val label: String)
