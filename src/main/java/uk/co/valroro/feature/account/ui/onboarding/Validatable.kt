package uk.co.valroro.feature.account.ui.onboarding

interface Validatable {
    val isValid: Boolean

    val hasErrors: Boolean

    /**
     * Shared instance that is always valid and never has errors.
     */
    companion object Valid : Validatable {
        override val isValid = true
        override val hasErrors = false
    }

}
