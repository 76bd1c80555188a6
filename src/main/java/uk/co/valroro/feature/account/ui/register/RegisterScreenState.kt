/*
 * Immutable snapshot of the register screen's UI state; every field has a default, so calling the
 * constructor with no arguments gives the idle, empty state.
 */
package uk.co.valroro.feature.account.ui.register

import androidx.compose.runtime.Immutable
import uk.co.valroro.feature.account.domain.onboarding.OnboardingSnippets

@Immutable
data class RegisterScreenState(
    val isLoading: Boolean = false,
    val onUserAuthenticated: Boolean = false,
    val passwordIsPwned: Boolean = false,
    val emailAlreadyTaken: Boolean = false,
    val passwordMinLength: Int = 0,
    val onboardingSnippets: OnboardingSnippets = OnboardingSnippets(),
)
