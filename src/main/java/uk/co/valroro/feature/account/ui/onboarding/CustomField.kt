package uk.co.valroro.feature.account.ui.onboarding

import androidx.compose.runtime.Composable

/**
 * One custom user field of the account form, as CustomFieldScope draws it: its id, the label
 * (marked when required), the enabled/read-only/error flags and the error text to show.
 */
interface CustomField : Validatable {
    val id: String

    val label: String

    val isEnabled: Boolean

    val isReadOnly: Boolean

    val isError: Boolean

    @Composable
    fun errorText(): String?
}
