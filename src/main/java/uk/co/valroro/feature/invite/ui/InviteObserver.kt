/*
 * Shows invite screen LiveData in the fragment's views, with one class serving two observers
 * chosen by kind. Kind 0 casts the value to InviteModel and writes its title and link into the
 * text views. Any other kind casts it to InviteCopyButtonState and switches between the progress
 * indicator and the copy button. The kind must match the LiveData the observer is attached to, or
 * the cast throws ClassCastException.
 */
package uk.co.valroro.feature.invite.ui

import androidx.lifecycle.Observer
import uk.co.valroro.lib.resources.R as AppResources
import uk.co.valroro.view.hide
import uk.co.valroro.view.show

class InviteObserver(
    val fragment: InviteFragment,
    val kind: Int
) : Observer<Any> {

    override fun onChanged(value: Any) {
        when (kind) {
            0 -> {
                val inviteModel = value as InviteModel
                fragment.binding.inviteLinkTitle.text = inviteModel.title
                fragment.binding.inviteLinkUrl.text = inviteModel.link
            }
            else -> {
                val inviteCopyButtonState = value as InviteCopyButtonState
                with(fragment) {
                    when (inviteCopyButtonState) {
                        // While loading, only progress is visible and the copy button is hidden.
                        InviteCopyButtonState.LOADING -> {
                            binding.progress.show()
                            binding.copyInvite.hide()
                        }
                        // RETRY and COPY both bring the button back and differ only in its label.
                        InviteCopyButtonState.RETRY -> {
                            binding.progress.hide()
                            binding.copyInvite.show()
                            binding.copyInvite.setText(AppResources.string.retry)
                        }
                        InviteCopyButtonState.COPY -> {
                            binding.progress.hide()
                            binding.copyInvite.show()
                            binding.copyInvite.setText(AppResources.string.menu_copy_to_clipboard)
                        }
                    }
                }
            }
        }
    }
}
