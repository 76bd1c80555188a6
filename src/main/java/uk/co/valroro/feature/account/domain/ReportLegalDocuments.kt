/*
 * Reports to the server which terms-and-conditions and privacy-policy versions the user accepted.
 * The onboarding path takes the first configuration emitted, uses 0 for any missing document, and
 * passes both numbers to submitVersions. submitVersions sends them as strings in a PATCH body map.
 */
package uk.co.valroro.feature.account.domain

import io.reactivex.Completable
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.PATCH
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration

class ReportLegalDocuments @Inject constructor(
    private val retrofit: Provider<Retrofit>,
    private val configuration: GetConfiguration
) {
    fun reportLegalDocumentsOnboarding(): Completable =
        configuration.invoke()
            .take(1)
            .firstOrError()
            .flatMapCompletable(this::resolveVersions)

    private fun resolveVersions(configuration: Configuration): Completable =
        submitVersions(
            configuration.termsAndConditions?.version ?: 0,
            configuration.privacyPolicy?.version ?: 0
        )

    /**
     * For terms 3 and policy 5 the body maps accepted_privacy_policy_version to "5" and
     * accepted_terms_and_conditions_version to "3".
     */
    fun submitVersions(terms: Int, policy: Int): Completable =
        createApi().reportLegalDocuments(
            mapOf(
                Api.FIELD_ACCEPTED_PRIVACY_POLICY_VERSION to policy.toString(),
                Api.FIELD_ACCEPTED_TERMS_OF_SERVICE_VERSION to terms.toString()
            )
        )

    private fun createApi(): Api = retrofit.get().create(Api::class.java)

    interface Api {
        // JvmSuppressWildcards keeps the value type as plain String in bytecode, so Retrofit looks
        // up a converter for Map<String, String>.
        @PATCH("/api/v2/account/legal_document_agreement")
        fun reportLegalDocuments(@Body newVersions: Map<String, @JvmSuppressWildcards String>): Completable

        companion object {
            const val FIELD_ACCEPTED_TERMS_OF_SERVICE_VERSION = "accepted_terms_and_conditions_version"
            const val FIELD_ACCEPTED_PRIVACY_POLICY_VERSION = "accepted_privacy_policy_version"
        }
    }
}
