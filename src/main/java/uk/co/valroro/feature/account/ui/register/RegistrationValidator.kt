package uk.co.valroro.feature.account.ui.register

import android.util.Patterns

internal object RegistrationValidator {

    fun isValidEmail(email: String): Boolean =
        Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()

    /** True when the value contains a line break or a tab. */
    fun containsLineBreaks(value: String): Boolean =
        value.contains(Regex(".*[\n\t\r].*"))
}
