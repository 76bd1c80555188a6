/*
 * Holds the agreed privacy policy and terms-and-conditions version numbers.
 */
package uk.co.valroro.feature.account.domain

data class AgreedLegal(
    val privacyPolicyVersion: Int,
    val termsConditionsVersion: Int,
)
