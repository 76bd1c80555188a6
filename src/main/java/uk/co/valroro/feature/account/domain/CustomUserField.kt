/*
 * Describes a custom profile field's value type, flags and option list, marked immutable for
 * Compose.
 */
package uk.co.valroro.feature.account.domain

import androidx.compose.runtime.Immutable

@Immutable
data class CustomUserField(
    val id: Int,
    val title: String,
    val shortTitle: String? = null,
    val valueType: ValueType,
    val mandatory: Boolean = false,
    val showOnOnboarding: Boolean = false,
    val `public`: Boolean = true,
    val searchable: Boolean = false,
    val editable: Boolean = false,
    val choiceList: ChoicesList = ChoicesList(),
) {
    /**
     * Stored once at construction rather than recomputed on each access.
     */
    val choices = choiceList.collection
}
