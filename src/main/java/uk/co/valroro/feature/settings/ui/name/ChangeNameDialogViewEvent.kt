/*
 * Sealed set of inputs to ChangeNameDialogVM.onEvent: typed text, a send starting, and the
 * request's success or failure.
 */
package uk.co.valroro.feature.settings.ui.name

sealed class ChangeNameDialogViewEvent {

    class UserInput(val text: String?) : ChangeNameDialogViewEvent()

    class Sending(val name: String) : ChangeNameDialogViewEvent()

    class NotifySuccess(val name: String) : ChangeNameDialogViewEvent()

    class NotifyError : ChangeNameDialogViewEvent()
}
