package uk.co.valroro.feature.settings.ui.email

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Dialog states; once Success is reached, dispatch ignores every further event.
 */
@StabilityInferred(parameters = 0)
sealed class ChangeEmailDialogView {
    @StabilityInferred(parameters = 0)
    class Ready(val valid: Boolean, val message: String?) :
        ChangeEmailDialogView()

    @StabilityInferred(parameters = 0)
    class Success(val message: String?) : ChangeEmailDialogView()

    @StabilityInferred(parameters = 0)
    class Error(val message: String?) : ChangeEmailDialogView()
}
