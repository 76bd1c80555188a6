/*
 * Routes callbacks to handlers across several features through one function object. Each instance
 * holds a target and an integer kind. On invoke, the kind picks a branch that casts both the
 * target and the single argument to the types that branch expects. It then either forwards them to
 * a handler or runs a short inline body. A target or argument of the wrong type for its kind fails
 * with a ClassCastException at the cast, not inside the handler.
 */
package uk.co.valroro.feature.post.ui.wallfeed

import android.graphics.Picture
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import com.pubnub.api.UserId
import kotlin.ranges.IntRange
import timber.log.Timber
import uk.co.valroro.feature.account.data.NotificationBlocksResponseDto
import uk.co.valroro.feature.account.domain.Badge
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.post.data.PostsResponseDto
import uk.co.valroro.feature.post.databinding.LegacyFragmentWallFeedBinding
import uk.co.valroro.feature.post.ui.details.UpdateMessageDialogContent
import uk.co.valroro.feature.post.ui.widgets.account.BadgesSectionWidget
import uk.co.valroro.feature.preview.ui.LinkPreviewController
import uk.co.valroro.feature.purchase.data.NetworkGetPaymentLock
import uk.co.valroro.feature.purchase.data.NetworkRemovePaymentLock
import uk.co.valroro.feature.search.data.NetworkSearchMembers
import uk.co.valroro.feature.search.data.NetworkSearchPosts
import uk.co.valroro.feature.search.data.SearchMembersDto
import uk.co.valroro.feature.search.ui.component.GroupPageElementFactory
import uk.co.valroro.feature.settings.ui.name.ChangeNameClearAction
import uk.co.valroro.feature.settings.ui.name.ChangeNameDialogFragment
import uk.co.valroro.feature.settings.ui.name.ChangeNameDialogVM
import uk.co.valroro.feature.settings.ui.notification.NotificationSettingsFragment
import uk.co.valroro.feature.settings.ui.notification.NotificationSettingsViewModel
import uk.co.valroro.feature.upload.data.NetworkFileUpload
import uk.co.valroro.feature.upload.domain.UploadFile
import uk.co.valroro.lib.design.datepicker.DatePickerDialog
import uk.co.valroro.lib.design.member.MembersGroupView
import uk.co.valroro.lib.design.popup.ThemedPopupMenu
import uk.co.valroro.lib.dialog.MessageDialogBuilder
import uk.co.valroro.lib.dialog.ProgressAlertDialog
import uk.co.valroro.lib.dialog.ProgressDialogPresenter
import uk.co.valroro.lib.dialog.TextItem
import uk.co.valroro.lib.dialog.TextItemDialogFragment
import uk.co.valroro.lib.dialog.createMessageDialogView
import uk.co.valroro.lib.dialog.messageDialog
import uk.co.valroro.lib.pagination.LoadStateAdapterFactory
import uk.co.valroro.lib.permission.PermissionRequest
import uk.co.valroro.lib.permission.launchPermissionsRequest
import uk.co.valroro.lib.pubnub.PubNubClient
import uk.co.valroro.lib.pubnub.PubNubClientImpl
import uk.co.valroro.lib.pubnub.PubNubContext
import uk.co.valroro.lib.resources.AppResources
import uk.co.valroro.view.DiscipleRecyclerView

/**
 * Implements (Any?) -> Any? so one class can be passed wherever a single-argument callback is
 * taken. The result is whatever the chosen handler returns, or Unit for the inline branches.
 */
class WallFeedCallbackDispatcher(val target: Any, val kind: Int) : (Any?) -> Any? {
  override fun invoke(p1: Any?): Any? {
    // Kinds 0 to 28 each have their own branch. Every other value, including negatives, falls
    // through to the IntRange branch at the end.
    return when (kind) {
      0 -> WallFeedFragment.bindPagingAdapter(target as LegacyFragmentWallFeedBinding, p1 as PagingDataAdapter<*, *>)
      1 -> WallItemVisibilityTracker.onVisiblePosition(target as WallItemVisibilityTracker, p1 as Int?)
      2 -> BadgesSectionWidget.onBadgeClicked(target as BadgesSectionWidget, p1 as Badge)
      3 -> BadgesSectionWidget.BadgeAdapter.ViewHolder.applyPicture(target as BadgesSectionWidget.BadgeAdapter.ViewHolder, p1 as Picture)
      4 -> LinkPreviewController.onPreviewClosed(target as LinkPreviewController, p1 as Unit)
      5 -> NetworkGetPaymentLock.matchesConfiguration(target as NetworkGetPaymentLock, p1 as Configuration)
      6 -> NetworkRemovePaymentLock.matchesConfiguration(target as NetworkRemovePaymentLock, p1 as Configuration)
      7 -> NetworkSearchMembers.toMembersPage(target as NetworkSearchMembers, p1 as SearchMembersDto)
      8 -> NetworkSearchPosts.toPostsPage(target as NetworkSearchPosts, p1 as PostsResponseDto)
      9 -> GroupPageElementFactory.onGroupClicked(target as Group, p1 as View)
      10 -> GroupPageElementFactory.groupPageIntent(target as GroupPageElementFactory, p1 as Rect)
      11 -> {
        val fragment = target as ChangeNameDialogFragment
        val update = p1 as ChangeNameDialogVM.OnUpdate
        val title = update.title
        val message = update.message
        // The dialog is shown only when both title and message are non-null, so an update with
        // either one missing is dropped silently.
        if (title != null && message != null) {
          messageDialog(fragment, UpdateMessageDialogContent(title, message, fragment)).show()
        }
        // Returns Unit explicitly so this block yields a value like the forwarding branches do.
        Unit
      }
      12 -> {
        val vm = target as ChangeNameDialogVM
        val error = p1 as Throwable
        // Hands the error to Timber.f before publishing the fallback update, so the failure is
        // recorded even though the user only sees generic text.
        Timber.f(error)
        val context = vm.context
        // Publishes an update with localized error title and message, so the fragment handler in
        // kind 11 shows a dialog for it. ChangeNameClearAction gets this view model and the value
        // 1.
        vm.updates.n(
          ChangeNameDialogVM.OnUpdate(
            context.getString(AppResources.string.change_name_error_title),
            context.getString(AppResources.string.change_name_error_message),
            ChangeNameClearAction(vm, 1)
          )
        )
        Unit
      }
      13 -> {
        val fragment = target as NotificationSettingsFragment
        val blocks = (p1 as NotificationBlocksResponseDto).blocks
        // Each switch is the inverse of its block flag: for example, commentsBlocked true passes
        // false, turning that preference off. Preferences that are still null are skipped through
        // the safe call.
        fragment.commentsPreference?.I(!blocks.commentsBlocked)
        fragment.repliesPreference?.I(!blocks.repliesBlocked)
        fragment.likesPreference?.I(!blocks.likesBlocked)
        fragment.mentionsPreference?.I(!blocks.mentionsBlocked)
        fragment.messagesPreference?.I(!blocks.messagesBlocked)
        fragment.postsPreference?.I(!blocks.postsBlocked)
        Unit
      }
      14 -> {
        val model = target as NotificationSettingsViewModel
        val dto = p1 as NotificationBlocksResponseDto
        // Forwards the raw response through n on notificationSettings, so observers such as the
        // kind 13 branch receive the same NotificationBlocksResponseDto.
        model.notificationSettings.n(dto)
        Unit
      }
      15 -> NetworkFileUpload.observeUploadStatus(target as NetworkFileUpload, p1 as UploadFile)
      16 -> DatePickerDialog.onDateSelected(target as DatePickerDialog, p1 as Long)
      17 -> MembersGroupView.onMemberClicked(target as MembersGroupView, p1 as MembersGroupView.Cell)
      18 -> ThemedPopupMenu.onItemSelected(target as ThemedPopupMenu, p1 as ThemedPopupMenu.Item)
      19 -> createMessageDialogView(target as MessageDialogBuilder, p1 as ViewGroup)
      20 -> ProgressAlertDialog.onShown(target as ProgressAlertDialog, p1 as Unit)
      21 -> ProgressDialogPresenter.onDelayElapsed(target as ProgressDialogPresenter, p1 as Long)
      22 -> TextItemDialogFragment.onTextItemClicked(target as TextItemDialogFragment, p1 as TextItem)
      23 -> LoadStateAdapterFactory.emptyState(target as PagingDataAdapter<*, *>, p1 as LoadState)
      24 -> PermissionRequest.onPermissionsResult(target as PermissionRequest, p1 as Map<*, *>)
      // The argument must be a lambda with an Any? receiver, because that is the shape
      // launchPermissionsRequest is given here.
      25 -> launchPermissionsRequest(target as ComponentActivity, p1 as (Any?).() -> Unit)
      26 -> PubNubClientImpl.resolveChannel(target as PubNubClient.ChannelName, p1 as PubNubContext)
      // The target is passed without a cast, so this branch accepts any target type.
      27 -> PubNubClientImpl.onCommentUnpinned(target, p1 as Pair<*, *>)
      28 -> PubNubContext.Factory.pubNubContext(target as Configuration, p1 as UserId)
      else -> DiscipleRecyclerView.increment(target as IntRange, p1 as Int)
    }
  }

}
