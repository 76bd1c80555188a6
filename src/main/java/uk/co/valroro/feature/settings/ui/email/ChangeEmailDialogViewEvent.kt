/*
 * These are the events fed to ChangeEmailDialogVM.dispatch: a validated edit, a successful change,
 * or a failed one.
 */
package uk.co.valroro.feature.settings.ui.email


sealed class ChangeEmailDialogViewEvent {
    class UserInput(val valid: Boolean, val message: String?) : ChangeEmailDialogViewEvent()

    class NotifySuccess(val message: String?) : ChangeEmailDialogViewEvent()

    class NotifyError(val message: String?) : ChangeEmailDialogViewEvent()
}
