package uk.co.valroro.feature.account.ui.magiclink

import uk.co.valroro.feature.account.domain.onboarding.OnboardingSnippets

/**
 * UI state of the magic link screen.
 */
data class MagicLinkScreenState(
        val displayState: MagicLinkDisplayState = ProvideEmail,
        val isLoading: Boolean = false,
        val onUserAuthenticated: Boolean = false,
        val magicLinkError: MagicLinkError? = null,
        val onboardingSnippets: OnboardingSnippets = OnboardingSnippets(),
)
