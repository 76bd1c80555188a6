/*
 * Signals an unparsable version string and keeps its raw text in version.
 */
package uk.co.valroro.feature.account.domain.onboarding

class VersionFormatException(
    val version: String,
    override val message: String
) : Exception(message)
