/*
 * Turns an incoming value into either dialog UI updates or a fixed result, chosen by mode. In mode
 * 0 it casts the target to the fragment and the value to a dialog view state, then updates the
 * submit button, the email field error, toasts and dismissal, returning Unit. Any other mode
 * ignores the value and returns the target as a SettingsChangeResponse; ChangeEmailFlowMapper
 * builds it with mode 1 so the fetched account is replaced by the earlier change response.
 */
package uk.co.valroro.feature.settings.ui.email

import android.widget.Toast
import uk.co.valroro.feature.account.data.SettingsChangeResponse
import uk.co.valroro.lib.resources.R as AppResources

/**
 * Mode 0 renders a [ChangeEmailDialogView] state on the [ChangeEmailDialogFragment] given as target;
 * any other mode maps a loaded account back to the [SettingsChangeResponse] given as target.
 */
class ChangeEmailDialogStateHandler(val target: Any, val mode: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (mode) {
            0 -> {
                // Mode 0 requires a fragment target; any other target throws ClassCastException
                // here.
                val fragment = target as ChangeEmailDialogFragment
                when (val view = value as ChangeEmailDialogView) {
                    is ChangeEmailDialogView.Ready -> {
                        val enabled = view.valid
                        val message = view.message
                        // The button is enabled exactly when the state is valid; a null button is
                        // skipped.
                        fragment.submitButton?.isEnabled = enabled
                        // A null message hides the field error; any text shows it as the error.
                        if (message == null) {
                            fragment.emailLayout?.isErrorEnabled = false
                        } else {
                            fragment.emailLayout?.apply {
                                error = message
                                isErrorEnabled = true
                            }
                        }
                    }
                    is ChangeEmailDialogView.Error -> {
                        Toast.makeText(fragment.activity, view.message, Toast.LENGTH_LONG).show()
                        // A failure re-enables submit after the toast.
                        fragment.submitButton?.isEnabled = true
                    }
                    is ChangeEmailDialogView.Success -> {
                        // The success callback runs only for a non-null message, while the
                        // formatted toast below is built even when it is null.
                        view.message?.let { fragment.onSuccess?.invoke(it) }
                        val successMessage = fragment.getString(AppResources.string.email_changed_message, view.message)
                        fragment.submitButton?.isEnabled = true
                        Toast.makeText(fragment.activity, successMessage, Toast.LENGTH_LONG).show()
                        // Dismissal comes last, after the toast has used the activity.
                        fragment.dismiss()
                    }
                }
                return Unit
            }
            else -> return target as SettingsChangeResponse
        }
    }

}
