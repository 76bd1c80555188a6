/*
 * Immutable Compose model of a button whose text, url and product name may be absent.
 */
package uk.co.valroro.feature.button.domain

import androidx.compose.runtime.Immutable

@Immutable
data class ActionButton(
    val id: String,
    val text: String?,
    val url: String?,
    val secret: Boolean,
    val productName: String?
)
