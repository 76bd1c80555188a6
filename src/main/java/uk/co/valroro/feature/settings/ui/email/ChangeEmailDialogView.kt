/*
 * These are the three states the change-e-mail dialog renders: editing with validity, succeeded,
 * or failed.
 */
package uk.co.valroro.feature.settings.ui.email


sealed class ChangeEmailDialogView {
    class Ready(val valid: Boolean, val message: String?) :
        ChangeEmailDialogView()

    class Success(val message: String?) : ChangeEmailDialogView()

    class Error(val message: String?) : ChangeEmailDialogView()
}
