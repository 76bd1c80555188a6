/*
 * Turns load results and user actions into view model updates, with one callback class chosen by
 * kind. Kind 0 takes a load failure, kind 1 a loaded invite link, kind 2 a copy request, and any
 * other kind a share request. Each branch writes to the view model's LiveData, event stream or
 * analytics client. A failure moves the copy button to RETRY and a success moves it to COPY. The
 * value passed in must have the type its kind expects, or the cast throws.
 */
package uk.co.valroro.feature.invite.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import uk.co.valroro.feature.account.data.AccountInviteLinkDto
import uk.co.valroro.lib.resources.R as AppResources

class InviteVMCallback(
    val viewModel: InviteFragmentVM,
    val kind: Int
) : Function1<Any, Unit> {

    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                // The error is published before the button state changes to RETRY.
                viewModel.errors.value = value as Throwable
                viewModel.copyButtonState.value = InviteCopyButtonState.RETRY
            }
            1 -> {
                val accountInviteLinkDto = value as AccountInviteLinkDto
                val liveData = viewModel.inviteModel
                // Only the link is replaced and the current title is kept; with no model yet,
                // InviteModel() supplies the title, and a missing invite link or url gives an
                // empty link.
                val inviteModel = liveData.value ?: InviteModel()
                liveData.value = InviteModel(inviteModel.title, accountInviteLinkDto.inviteLink?.url ?: "")
                viewModel.copyButtonState.value = InviteCopyButtonState.COPY
            }
            2 -> {
                // This cast only checks the type, because the copied text is read from
                // viewModel.inviteModel; an empty string is copied when that has no value.
                value as InviteModel
                val application = viewModel.application
                val clipboardService =
                    application.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                val clip = ClipData.newPlainText(
                    application.getString(AppResources.string.invite_copy_to_clipboard),
                    viewModel.inviteModel.value?.link ?: ""
                )
                // With no clipboard service nothing is copied, yet the message and the analytics
                // event are still sent.
                clipboardService?.setPrimaryClip(clip)
                viewModel.messages.value = application.getString(AppResources.string.message_link_copied)
                viewModel.analyticsClient.send(InviteLinkCopy())
            }
            else -> {
                value as InviteModel
                // Unlike the copy branch, sharing uses the link of the passed value.
                viewModel.events.onNext(
                    viewModel.application.getString(
                        AppResources.string.invite_device_sharing_text,
                        viewModel.application.getString(AppResources.string.main_app_name),
                        value.link
                    )
                )
                viewModel.analyticsClient.send(InviteLinkShare())
            }
        }
    }
}
