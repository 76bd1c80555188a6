/*
 * Works out what the terms and privacy prompt should show from an account, a configuration and a
 * requested legal type. createState first picks the URL for that type, and a missing or blank URL
 * gives NoLegalInfo. Otherwise buildState gives AnonymousUser for the anonymous account. For any
 * other account it gives AuthenticatedUser, carrying the configured versions and a list of the
 * policies whose configured version is newer than the one the account agreed to.
 */
package uk.co.valroro.feature.account.data.policy

import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.policy.LegalType
import uk.co.valroro.feature.account.ui.policy.AcceptedAgreement
import uk.co.valroro.feature.configuration.domain.Configuration

sealed interface TermsPolicyState
{
    object NoLegalInfo : TermsPolicyState

    data class AuthenticatedUser(
        val acceptedAgreement: AcceptedAgreement,
        val url:String,
        val policiesToAccept:List<LegalType>
    ):TermsPolicyState
    {
        fun hasPoliciesToAccept():Boolean
        {
            return policiesToAccept.isNotEmpty()
        }

        // Folds the pending list into one type: both entries give BOTH, a single entry gives that
        // type, and an empty list gives null.
        fun resolveLegalType():LegalType?
        {
            val willAcceptPrivacy = policiesToAccept.contains(LegalType.PRIVACY_POLICY)
            val willAcceptTerms = policiesToAccept.contains(LegalType.TERMS_CONDITIONS)
            if(willAcceptPrivacy&&willAcceptTerms)
            {
                return LegalType.BOTH
            }
            else if(willAcceptPrivacy)
            {
                return LegalType.PRIVACY_POLICY
            }
            else if(willAcceptTerms)
            {
                return LegalType.TERMS_CONDITIONS
            }
            else return null
        }
    }
    data class AnonymousUser(
        val url:String,
        val acceptedAgreement:AcceptedAgreement
    ):TermsPolicyState

    companion object Factory {

        private fun isAcceptedVersion(policy: Configuration.Policy, acceptedVersion: Int): Boolean {
            // A policy counts as accepted when the agreed version is at least the configured one;
            // with configured version 3, an agreed version of 3 or 4 passes and 2 does not.
            return acceptedVersion >= policy.version
        }

        private fun buildState(url:String, configuration: Configuration,account: Account?): TermsPolicyState
        {
            val termsAndConditionsVersion = configuration.termsPolicy
            val privacyConditionsVersion = configuration.privacyPolicy

            if(account == null)
            {
                return AnonymousUser(url,
                    AcceptedAgreement.of(termsAndConditionsVersion?.version, privacyConditionsVersion?.version))
            }
            else
            {
                val legalInformation = account.agreedLegal
                // An account with no agreedLegal record gets an empty list, so hasPoliciesToAccept
                // is false for it rather than every policy being pending.
                val policiesToAccept = if(legalInformation == null)
                    emptyList() else {
                    buildList {
                        // A policy absent from the configuration is never added, and terms are
                        // checked before privacy, so the list keeps that order.
                        if(termsAndConditionsVersion != null) {
                            if(!isAcceptedVersion(
                                    termsAndConditionsVersion, legalInformation.termsConditionsVersion
                                )) {
                                add(LegalType.TERMS_CONDITIONS)
                            }
                        }
                        if(privacyConditionsVersion != null) {
                            if(!isAcceptedVersion(
                                    privacyConditionsVersion, legalInformation.privacyPolicyVersion
                                )) {
                                add(LegalType.PRIVACY_POLICY)
                            }
                        }
                    }
                }
                // The accepted agreement is built from the configured versions, not the account's,
                // and either may be null when that policy is not configured.
                return AuthenticatedUser(
                    AcceptedAgreement.of(termsAndConditionsVersion?.version, privacyConditionsVersion?.version),
                    url, policiesToAccept)
            }
        }

        /**
         * BOTH reads the combined policy's URL rather than either separate one; a policy missing
         * from the configuration gives null.
         */
        private fun getPolicyUrl(configuration: Configuration,legalType: LegalType):String?
        {
            return when(legalType){
                LegalType.TERMS_CONDITIONS -> { configuration.termsPolicy?.url }
                LegalType.PRIVACY_POLICY -> { configuration.privacyPolicy?.url }
                LegalType.BOTH -> { configuration.combinedPolicy?.url }
            }
        }

        fun createState(account: Account, configuration: Configuration,legalType: LegalType): TermsPolicyState
        {
            val policyLink = getPolicyUrl(configuration,legalType)
            // This check runs first, so a missing URL gives NoLegalInfo even for an account that
            // still has policies to accept.
            if(policyLink.isNullOrBlank())
            {
                return NoLegalInfo
            }
            else {
                // The anonymous placeholder account is treated as no account at all
                return if(account == Account.anonymous)
                {
                    buildState(policyLink,configuration,null)
                }
                else
                {
                    buildState(policyLink,configuration,account)
                }
            }
        }
    }
}
