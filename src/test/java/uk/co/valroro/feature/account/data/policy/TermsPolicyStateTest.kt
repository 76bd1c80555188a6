/*
 * Builds TermsPolicyState through its Factory from three inputs: the account's agreed versions,
 * the configured policy versions and the requested LegalType. A document counts as pending when
 * the account agreed to a lower version than the configured one. The anonymous account yields
 * AnonymousUser. A configuration without the requested policy yields NoLegalInfo.
 */
package uk.co.valroro.feature.account.data.policy

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.AgreedLegal
import uk.co.valroro.feature.account.domain.policy.LegalType
import uk.co.valroro.feature.configuration.domain.Configuration

class TermsPolicyStateTest {

    /**
     * Terms stand at version 3 and privacy at version 2. An account at terms 2 and privacy 2
     * therefore has only the terms to accept again.
     */
    private val configuration = Configuration(
        termsAndConditions = Configuration.Policy(url = "https://terms", version = 3),
        privacyPolicy = Configuration.Policy(url = "https://privacy", version = 2),
        combinedPolicy = Configuration.Policy(url = "https://both", version = 1),
    )

    private fun account(terms: Int, privacy: Int) =
        Account.anonymous.copy(id = "7", agreedLegal = AgreedLegal(privacyPolicyVersion = privacy, termsConditionsVersion = terms))

    @Test
    fun `a document accepted at an older version is pending again`() {
        // BOTH is requested, yet only the outdated document is listed, and resolveLegalType
        // narrows to that single type.
        val state = TermsPolicyState.Factory.createState(account(terms = 2, privacy = 2), configuration, LegalType.BOTH)
            as TermsPolicyState.AuthenticatedUser
        assertEquals(listOf(LegalType.TERMS_CONDITIONS), state.policiesToAccept)
        assertEquals(LegalType.TERMS_CONDITIONS, state.resolveLegalType())
    }

    @Test
    fun `the anonymous account is asked nothing, and a type without url gives NoLegalInfo`() {
        assertTrue(
            TermsPolicyState.Factory.createState(Account.anonymous, configuration, LegalType.BOTH)
                is TermsPolicyState.AnonymousUser
        )
        // The account here agreed to current versions, but the default Configuration() is used as
        // one without a privacy policy url, so no legal info is produced.
        assertEquals(
            TermsPolicyState.NoLegalInfo,
            TermsPolicyState.Factory.createState(account(3, 2), Configuration(), LegalType.PRIVACY_POLICY),
        )
    }
}
