package uk.co.valroro.feature.invite.ui

/** The copy button of the invite screen: loading the link, ready to copy, or failed (retry). */
enum class InviteCopyButtonState {
    LOADING,
    COPY,
    RETRY,
}
