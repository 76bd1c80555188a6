/*
 * Packs three captured values and an integer selector into one Function1, so a single class can
 * serve many different one-argument callbacks. The selector is fixed at construction, so each
 * instance always runs the same branch when invoked. That branch casts the three stored values and
 * the incoming argument to the types it expects. Most branches pass them to a helper on a feature
 * class and return its result unchanged, while the logout branch runs its steps inline. Each
 * selector must be paired with captured values of matching types, because a mismatch shows up only
 * as a ClassCastException when the callback fires.
 */
package app.dispatch2

import android.content.Context
import android.content.DialogInterface
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import androidx.paging.PagingData
import com.pubnub.internal.endpoints.files.PublishFileMessageEndpoint
import com.pubnub.internal.endpoints.files.SendFileEndpoint
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref
import timber.log.Timber
import uk.co.valroro.application.ClearAppDataAndLogout
import uk.co.valroro.compose.runtime.ImmutableList
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.ui.deleteaccount.DeletePageDialogs
import uk.co.valroro.feature.account.ui.email.EmailConfirmationFragment
import uk.co.valroro.feature.account.ui.onboarding.CustomFieldScope
import uk.co.valroro.feature.account.ui.openid.onActivityResult
import uk.co.valroro.feature.account.ui.welcome.SideEffects
import uk.co.valroro.feature.account.ui.welcome.createPlayerView
import uk.co.valroro.feature.analytics.AnalyticsPacket
import uk.co.valroro.feature.article.ui.comments.ArticleCommentsViewModel
import uk.co.valroro.feature.bookmark.data.BookmarkListDto
import uk.co.valroro.feature.bookmark.data.NetworkGetBookmarks
import uk.co.valroro.feature.comment.domain.CommentEntityId
import uk.co.valroro.feature.comment.domain.CommentsElementsResponse
import uk.co.valroro.feature.comment.domain.CreateCommentRequest
import uk.co.valroro.feature.comment.ui.CommentInputSnapshot
import uk.co.valroro.feature.comment.ui.CommentsViewModel
import uk.co.valroro.feature.comment.ui.sticker.StickerPageAdapter
import uk.co.valroro.feature.comment.ui.sticker.StickerPageWidget
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.deeplink.DeepLinkExecutorImpl
import uk.co.valroro.feature.deeplink.DeepLinkNavigation
import uk.co.valroro.feature.deeplink.NavigationHandler
import uk.co.valroro.feature.event.data.EventResponseDto
import uk.co.valroro.feature.event.data.EventsDto
import uk.co.valroro.feature.event.data.NetworkGetEvent
import uk.co.valroro.feature.event.data.NetworkGetEvents
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.event.domain.EventDirection
import uk.co.valroro.feature.event.domain.EventRsvp
import uk.co.valroro.feature.event.ui.EventsViewModel
import uk.co.valroro.feature.folder.data.ArchiveRepositoryV3
import uk.co.valroro.feature.folder.data.FolderDtoV3
import uk.co.valroro.feature.folder.data.FolderItemV3
import uk.co.valroro.feature.folder.data.GetFolderMediaItems
import uk.co.valroro.feature.folder.ui.main.FolderContentAdapter
import uk.co.valroro.feature.folder.ui.main.FolderFeedPresenter
import uk.co.valroro.feature.folder.ui.main.UiFolderEntityAdapter
import uk.co.valroro.feature.livestream.data.LiveStreamResponseDto
import uk.co.valroro.feature.livestream.domain.CreateLiveStream
import uk.co.valroro.feature.livestream.domain.FetchLiveStreamUrl
import uk.co.valroro.feature.livestream.domain.LiveStreamOrientation
import uk.co.valroro.feature.paywall.data.OwnedProductsDto
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.preview.domain.GetLinkPreview
import uk.co.valroro.lib.pubnub.PubNubClient
import uk.co.valroro.ui.Snackbars

// Single-argument callback holding three captured values; [selector] picks which callback body runs.
class CapturedArgsFunction(
    val arg0: Any?,
    val arg1: Any?,
    val arg2: Any?,
    val selector: Int,
) : Function1<Any?, Any?> {

    /**
     * Selectors 0 to 28 have explicit branches, and any other value, negatives included, reaches
     * the else branch and is cast to the folder paging types.
     */
    override fun invoke(value: Any?): Any? {
        return when(selector) {
            // Forwarding branches pass the captured values in stored order with the invoke
            // argument last, so a helper's parameter order must match arg0, arg1, arg2, value.
            0 -> NetworkGetBookmarks.continueWithPaywall(arg0 as NetworkGetBookmarks, arg1 as BookmarkListDto, arg2 as List<*>, value as Configuration)
            1 -> CreateLiveStream.createLiveStreamWithConfig(arg0 as CreateLiveStream, arg1 as String, arg2 as LiveStreamOrientation, value as Configuration.Livestream)
            2 -> FetchLiveStreamUrl.continueWithResponse(arg0 as Single<LiveStreamResponseDto>, arg1 as FetchLiveStreamUrl, arg2 as String, value as LiveStreamResponseDto)
            3 -> FetchLiveStreamUrl.resolveUrlForAccount(arg0 as LiveStreamResponseDto, arg1 as FetchLiveStreamUrl, arg2 as String, value as Account)
            // The argument is cast to Unit, so this callback expects an upstream that signals with
            // Unit rather than carrying data.
            4 -> SendFileEndpoint.c(arg0 as AtomicReference<*>, arg1 as PublishFileMessageEndpoint.Factory, arg2 as SendFileEndpoint, value as Unit)
            5 -> GetLinkPreview.awaitMessageAfterPresence(arg0 as Observable<*>, arg1 as GetLinkPreview, arg2 as String, value as PubNubClient.Event.Presence)
            6 -> {
                // The navigation handler is held weakly, so this callback does not keep it alive;
                // if it has been collected, get returns null and onLoggedOut is skipped while the
                // remaining steps still run.
                val handlerReference = arg0 as WeakReference<*>
                val onCompleted = arg1 as Function0<*>
                val clearAppDataAndLogout = arg2 as ClearAppDataAndLogout
                Timber.Forest.a("onLogOutCompleted consumed")
                (handlerReference.get() as NavigationHandler?)?.onLoggedOut()
                // onCompleted runs after the handler has been told about the logout, so the
                // handler sees the logout first.
                onCompleted.invoke()
                // Clearing the reference means a second invocation finds null and skips
                // onLoggedOut, though onCompleted runs again and the stored disposable is disposed
                // again on the following line.
                handlerReference.clear()
                (clearAppDataAndLogout.disposable as Disposable).dispose()
                // The inline branch yields Unit, matching the Unit a Kotlin callback returns when
                // it has no result of its own.
                Unit
            }
            7 -> AccountRepository.registerWithConfig(arg0 as AccountRepository, arg1 as String, arg2 as String, value as Configuration)
            // The two ObjectRef values are mutable holders passed by reference, so any change made
            // through the same holders before dismissal is visible to the helper.
            8 -> DeletePageDialogs.onDialogDismissed(arg0 as Ref.ObjectRef<*>, arg1 as Ref.ObjectRef<*>, arg2 as () -> Unit, value as DialogInterface)
            // The argument is a Result, so the helper receives both success and failure and
            // decides how the progress bar and text view react to each.
            9 -> EmailConfirmationFragment.handleConfirmationResult(arg0 as ProgressBar, arg1 as TextView, arg2 as EmailConfirmationFragment, value as Result<Unit>)
            // Here the argument is a LazyListScope, so this callback acts as a content block that
            // adds items to a lazy list each time the list is built.
            10 -> CustomFieldScope.renderMultiSelectListEntry(arg0 as ImmutableList<*>, arg1 as MutableState<String>, arg2 as (Map<String, Boolean>) -> Unit, value as LazyListScope)
            11 -> onActivityResult(arg0 as Function1<*, *>, arg1 as (String) -> Unit, arg2 as () -> Unit, value as ActivityResult)
            // The Context arrives as the argument rather than being captured, so the view is built
            // with whichever Context the caller supplies at that moment.
            12 -> createPlayerView(arg0 as (Boolean) -> Unit, arg1 as LifecycleOwner, arg2 as SideEffects, value as Context)
            13 -> AnalyticsPacket.Factory.createPacket(arg0 as AnalyticsPacket.Factory, arg1 as String, arg2 as List<*>, value as String)
            14 -> ArticleCommentsViewModel.mapCommentsForAccount(arg0 as ArticleCommentsViewModel, arg1 as Configuration, arg2 as CommentsElementsResponse, value as Account)
            15 -> CommentsViewModel.createUploadRequestB(arg0 as CommentsViewModel, arg1 as CommentEntityId, arg2 as CommentInputSnapshot, value as CreateCommentRequest)
            // As in branch 9, a Result<Unit> is passed whole, so the helper handles both the
            // loaded and the failed case.
            16 -> StickerPageWidget.onStickersLoaded(arg0 as Snackbars, arg1 as StickerPageAdapter, arg2 as StickerPageWidget, value as Result<Unit>)
            17 -> DeepLinkExecutorImpl.openProfile(arg0 as DeepLinkNavigation, arg1 as String, arg2 as String, value as Account)
            // Branches 18 and 20 both capture a Single, but in different positions: arg2 here and
            // arg0 in branch 20, so the two cannot share the same argument layout.
            18 -> NetworkGetEvent.fetchEventWithPaywall(arg0 as NetworkGetEvent, arg1 as String, arg2 as Single<EventResponseDto>, value as Paywall)
            // This is the one branch where the invoke argument is passed second rather than last,
            // so the helper's parameter order differs from the rest.
            19 -> NetworkGetEvent.createEventSingle(arg0 as EventResponseDto, value as Set<*>, arg1 as NetworkGetEvent, arg2 as Paywall)
            20 -> NetworkGetEvent.createPaywallEventFlow(arg0 as Single<*>, arg1 as NetworkGetEvent, arg2 as Paywall, value as EventResponseDto)
            21 -> NetworkGetEvents.convertEventDtos(arg0 as NetworkGetEvents, arg1 as EventDirection, arg2 as Paywall, value as EventsDto)
            22 -> NetworkGetEvents.loadEventsWithPaywall(arg0 as Single<EventsDto>, arg1 as NetworkGetEvents, arg2 as EventDirection, value as Paywall)
            23 -> EventsViewModel.handleLivestreamTripleBridge(arg0 as String, arg1 as String, arg2 as EventsViewModel, value as Triple<*, *, *>)
            // The argument is a Throwable, so this callback handles an error and gets the event
            // and RSVP it concerns from the captured values.
            24 -> EventsViewModel.handleRsvpErrorBridge(arg0 as Event, arg1 as EventRsvp, arg2 as EventsViewModel, value as Throwable)
            25 -> ArchiveRepositoryV3.flatMapRootToMaybe(arg0 as ArchiveRepositoryV3, arg1 as FolderDtoV3.Root, arg2 as Paywall, value as Configuration.Navigation)
            26 -> ArchiveRepositoryV3.flatMapLandingWithProducts(arg0 as ArchiveRepositoryV3, arg1 as Single<FolderDtoV3.Root>, arg2 as Paywall, value as OwnedProductsDto)
            27 -> GetFolderMediaItems.loadFolder(arg0 as GetFolderMediaItems, arg1 as String, arg2 as Paywall, value as OwnedProductsDto)
            // Selector 28 is the last explicit case.
            28 -> GetFolderMediaItems.collectFolderItems(arg0 as GetFolderMediaItems, arg1 as Paywall, arg2 as OwnedProductsDto, value as FolderItemV3.Collection)
            else -> FolderFeedPresenter.observeFolderPaging(arg0 as UiFolderEntityAdapter, arg1 as LifecycleOwner, arg2 as FolderContentAdapter, value as PagingData<*>)
        }
    }
}
