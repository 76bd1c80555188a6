package uk.co.valroro.feature.account.ui.saml

/** What the SAML sign-in page offers. */
sealed interface SamlDisplayState {
    /** Sign-in can start at loginUrl, from a button labelled buttonLabel. */
    data class Ready(val loginUrl: String, val buttonLabel: String) : SamlDisplayState

    /** The community has no usable SAML sign-in. */
    data object Invalid : SamlDisplayState
}
