package uk.co.valroro.feature.settings.ui.email

import uk.co.valroro.feature.account.data.SettingsChangeResponse

/**
 * Mode 0 reloads the account after a settings change and keeps the change response as result;
 * any other mode reports a failure's message to the view model.
 */
class ChangeEmailFlowMapper(private val viewModel: ChangeEmailDialogVM, private val mode: Int) : (Any?) -> Any {

    override fun invoke(value: Any?): Any {
        when (mode) {
            0 -> {
                val settings = value as SettingsChangeResponse
                // The reloaded account is discarded; the stream yields the original change
                // response.
                return viewModel.accountRepository.fetchAccount()
                        .map(ResultMapper(ChangeEmailDialogStateHandler(settings, 1), 2))
            }
            else -> {
                val throwable = value as Throwable
                // A failure with a null message sends no event.
                val event = throwable.message?.let { ChangeEmailDialogViewEvent.NotifyError(it) }
                if (event != null) {
                    viewModel.dispatch(event)
                }
                return Unit
            }
        }
    }
}
