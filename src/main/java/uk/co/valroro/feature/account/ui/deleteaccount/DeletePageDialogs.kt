package uk.co.valroro.feature.account.ui.deleteaccount

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.account.domain.deleteaccount.DeleteAccountError
import uk.co.valroro.feature.account.domain.deleteaccount.DeleteAccountResult
import uk.co.valroro.lib.dialog.ThemedDialog
import uk.co.valroro.lib.dialog.messageDialog
import uk.co.valroro.lib.resources.R

/**
 * The delete-account page's dialogs: the confirmation, which runs the delete and then logs out or
 * reports the refusal, and the load error with a retry.
 */
class DeletePageDialogs @Inject constructor(
    private val viewModelProvider: Provider<DeleteAccountViewModel>,
    private val backNavigation: BackNavigation,
    private val logOutAction: LogOutAction,
) {
    fun deleteAccountConfirmation(fragment: Fragment, onOkCta: () -> Unit): ThemedDialog =
        fragment.messageDialog { builder ->
            builder.setTitle(fragment.getString(R.string.delete_account_confirm_title))
            builder.setMessage(fragment.getString(R.string.delete_account_confirm_message))
            builder.setPositiveText(fragment.getString(android.R.string.ok))
            builder.setOnPositiveClick {
                // The result is observed before the request goes out, so it cannot be missed. It is
                // the page's own view model (its store's), the one the delete is sent through.
                ViewModelProvider(fragment, DeleteAccountViewModel.factory(viewModelProvider))[DeleteAccountViewModel::class.java]
                    .deleteResult().observe(fragment.viewLifecycleOwner) { result ->
                        handleDeleteResult(fragment, result)
                    }
                onOkCta()
            }
            builder.setNegativeText(fragment.getString(android.R.string.cancel))
        }

    fun errorDialog(fragment: Fragment, error: Throwable, onRetryCta: () -> Unit): ThemedDialog =
        fragment.messageDialog { builder ->
            builder.setTitle(fragment.getString(R.string.delete_account_error_title))
            builder.setMessage(error.message)
            builder.setPositiveText(fragment.getString(R.string.retry))
            builder.setOnPositiveClick { onRetryCta() }
            builder.setNegativeText(fragment.getString(android.R.string.cancel))
            builder.setOnNegativeClick { backNavigation.goBack(fragment) }
        }

    /** A deleted account logs out; a refusal or failure is shown and the page stays. */
    private fun handleDeleteResult(fragment: Fragment, result: Result<DeleteAccountResult>) {
        val answer = result.getOrNull()
        if (answer == DeleteAccountResult.Ok) {
            logOutAction.logOut(fragment.requireActivity())
            return
        }
        val message = when ((answer as? DeleteAccountResult.Error)?.error) {
            DeleteAccountError.INVALID_TYPE, DeleteAccountError.MISSING ->
                fragment.getString(R.string.delete_account_choose_content)
            else -> result.exceptionOrNull()?.message ?: fragment.getString(R.string.delete_account_failed)
        }
        fragment.messageDialog { builder ->
            builder.setTitle(fragment.getString(R.string.delete_account_error_title))
            builder.setMessage(message)
            builder.setPositiveText(fragment.getString(android.R.string.ok))
        }.show()
    }
}
