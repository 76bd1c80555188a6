/*
 * Contract for form parts that report validity and errors; the Valid companion is a default that
 * is always valid and has no errors.
 */
package uk.co.valroro.feature.account.ui.onboarding

interface Validatable {
    fun isValid(): Boolean

    fun hasErrors(): Boolean

    companion object Valid : Validatable {
        override fun isValid() = true
        override fun hasErrors() = false
    }

}
