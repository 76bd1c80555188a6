package uk.co.valroro.feature.settings.ui.email

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Inputs to ChangeEmailDialogVM.dispatch. UserInput carries validity and error text already
 * computed by the dialog.
 */
@StabilityInferred(parameters = 0)
sealed class ChangeEmailDialogViewEvent {
    @StabilityInferred(parameters = 0)
    class UserInput(val valid: Boolean, val message: String?) : ChangeEmailDialogViewEvent()

    @StabilityInferred(parameters = 0)
    class NotifySuccess(val message: String?) : ChangeEmailDialogViewEvent()

    @StabilityInferred(parameters = 0)
    class NotifyError(val message: String?) : ChangeEmailDialogViewEvent()
}
