package uk.co.valroro.feature.account.domain.policy

/** The legal documents a user may be asked to accept. */
enum class LegalType {
    TERMS_CONDITIONS,
    PRIVACY_POLICY,
    BOTH,
}
