package uk.co.valroro.feature.account.ui.magiclink

/** Which step of the magic link sign-in shows. */
sealed interface MagicLinkDisplayState

/** The user enters the email the link goes to. */
data object ProvideEmail : MagicLinkDisplayState

/**
 * The user enters the code from the email; code is filled in when it came with an opened link,
 * email is empty then.
 */
data class ProvideCode(
    val code: String?,
    val email: String,
) : MagicLinkDisplayState
