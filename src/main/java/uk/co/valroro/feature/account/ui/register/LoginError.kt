/*
 * Sorts login failures into a fixed set of kinds and maps each kind to a message resource.
 * fromThrowable checks parsed error fields first and only then the HTTP status; null means the
 * failure matches none of these kinds.
 */
package uk.co.valroro.feature.account.ui.register

import androidx.annotation.StringRes
import retrofit2.HttpException
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.lib.resources.R as AppResources

enum class LoginError {
    INVALID_CREDENTIALS,
    ACCOUNT_LOCKED,
    ACCOUNT_DISABLED,
    ONLY_MAGIC_LINKS_SUPPORTED;

    companion object {
        @StringRes
        fun LoginError.getMessageResId(): Int {
            // The when is an exhaustive expression, so a new constant will not compile until it
            // has a message.
            return when (this) {
                INVALID_CREDENTIALS -> AppResources.string.error_invalid_credentials
                ACCOUNT_LOCKED -> AppResources.string.error_account_locked
                ACCOUNT_DISABLED -> AppResources.string.error_account_disabled
                ONLY_MAGIC_LINKS_SUPPORTED -> AppResources.string.error_only_magic_links_supported
            }
        }

        fun fromThrowable(throwable: Throwable): LoginError? {
            // Error fields win over the status code, so a 403 whose "user" field is "locked" gives
            // ACCOUNT_LOCKED, not INVALID_CREDENTIALS; "user" is checked before "registration".
            BasicError(throwable).errors.let { errors ->
                if (errors["user"] == "locked") return LoginError.ACCOUNT_LOCKED
                if (errors["user"] == "disabled") return LoginError.ACCOUNT_DISABLED
                if (errors["registration"] == "only_magic_links_supported")
                    return LoginError.ONLY_MAGIC_LINKS_SUPPORTED
            }

            return when (throwable) {
                is HttpException -> {
                    // Only 403 means invalid credentials; 401 or 500 gives null, as does any
                    // throwable that is not an HttpException.
                    when (throwable.code()) {
                        FORBIDDEN -> LoginError.INVALID_CREDENTIALS
                        else -> null
                    }
                }
                else -> null
            }
        }
    }
}

private const val FORBIDDEN = 403
