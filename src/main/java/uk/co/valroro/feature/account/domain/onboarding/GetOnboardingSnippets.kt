/*
 * Declares the query for the community's sign-up texts, delivered once as a Single.
 */
package uk.co.valroro.feature.account.domain.onboarding

import io.reactivex.Single

interface GetOnboardingSnippets {
    operator fun invoke(): Single<OnboardingSnippets>
}
