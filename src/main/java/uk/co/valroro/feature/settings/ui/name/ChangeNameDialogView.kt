/*
 * Sealed set of states the change-name dialog can be in; ChangeNameDialogVM.onEvent moves between
 * them.
 */
package uk.co.valroro.feature.settings.ui.name

sealed class ChangeNameDialogView {

    class Ready(
        val isEmpty: Boolean,
        val text: String?
    ) : ChangeNameDialogView()

    class Progress(val name: String) : ChangeNameDialogView()

    class Success(val name: String) : ChangeNameDialogView()

    class Error : ChangeNameDialogView()
}
