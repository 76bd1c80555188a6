package uk.co.valroro.feature.account.ui.magiclink

import uk.co.valroro.disciple.core.kernel.model.value.BasicError

/**
 * Reason a magic link was rejected.
 */
enum class MagicLinkError {
    /**
     * Each constant matches one lowercase `magic_link` string in fromThrowable; a new constant
     * needs its own branch there, or it is never returned.
     */
    INVALID,
    EXPIRED;

    companion object {
        /**
         * Maps the `magic_link` entry of the errors parsed from [throwable] to a
         * [MagicLinkError], or null when the entry is missing or not recognised.
         */
        fun fromThrowable(throwable: Throwable): MagicLinkError? =
            when (BasicError(throwable).errors["magic_link"]) {
                "invalid" -> INVALID
                "expired" -> EXPIRED
                else -> null
            }
    }
}
