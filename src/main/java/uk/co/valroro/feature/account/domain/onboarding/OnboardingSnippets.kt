package uk.co.valroro.feature.account.domain.onboarding

/** The community's own texts for the sign-up screens; null where the community set none. */
data class OnboardingSnippets(
    val title: String? = null,
    val intro: String? = null,
)
