// SharedFlowImpl is internal to kotlinx.coroutines but is the parameter type the chat callbacks expect
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package uk.co.valroro.feature.folder.ui.main

import android.app.Activity
import android.content.Context
import android.text.SpannableStringBuilder

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import androidx.fragment.app.FragmentManager
import androidx.media3.session.MediaBrowser
import androidx.paging.compose.LazyPagingItems

import io.reactivex.Single

import java.lang.ref.WeakReference

import kotlin.Result
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.SharedFlowImpl

import uk.co.valroro.disciple.core.kernel.list.EndlessListManager
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.folder.ui.player.MediaBrowserController
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.livestream.domain.Livestream
import uk.co.valroro.feature.livestream.ui.viewmodel.HostStream
import uk.co.valroro.feature.livestream.ui.viewmodel.LivestreamViewModel
import uk.co.valroro.feature.lms.data.CompleteLesson
import uk.co.valroro.feature.lms.data.GetCourse
import uk.co.valroro.feature.lms.data.ToggleLessonCompletion
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.lms.domain.Lesson
import uk.co.valroro.feature.media.VideoPlayerViewHolder
import uk.co.valroro.feature.message.data.Conversation
import uk.co.valroro.feature.message.data.ConversationMessage
import uk.co.valroro.feature.message.ui.chat.ChatMessage
import uk.co.valroro.feature.message.ui.chat.ChatViewModelImpl
import uk.co.valroro.feature.message.ui.chat.PlainMessage
import uk.co.valroro.feature.message.ui.createchat.ChatUser
import uk.co.valroro.feature.message.ui.createchat.buildNewChatList
import uk.co.valroro.feature.message.ui.createchat.onUserSelectedEntry
import uk.co.valroro.feature.message.ui.messages.MessagesDataSource
import uk.co.valroro.feature.message.ui.messages.populateErrorOrList
import uk.co.valroro.feature.message.ui.messages.populateLazyList
import uk.co.valroro.feature.music.data.MusicAlbum
import uk.co.valroro.feature.music.data.MusicAlbumType
import uk.co.valroro.feature.music.data.MusicProvider
import uk.co.valroro.feature.music.data.MusicRepository
import uk.co.valroro.feature.music.ui.MusicProviderManager
import uk.co.valroro.feature.paywall.data.OwnedProductsDto
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.ui.PaywallFragment
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.paywall.ui.PaywallUIEntity
import uk.co.valroro.feature.paywall.ui.PaywallViewModel
import uk.co.valroro.feature.paywall.ui.handlePaywallNavigationResult
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.ui.accountfeed.LegacyAccountFeedImplementation
import uk.co.valroro.feature.post.ui.adapter.PostListDataAdapter
import uk.co.valroro.feature.post.ui.adapter.PostPagingDataAdapter
import uk.co.valroro.feature.post.ui.addpost.PostOnWallFragment
import uk.co.valroro.feature.post.ui.command.PostCommandViewModel
import uk.co.valroro.feature.post.ui.create.PostOnWallViewModel
import uk.co.valroro.lib.dialog.MessageDialogBuilder
import uk.co.valroro.lib.dialog.TextSwitch
import uk.co.valroro.lib.pagination.domain.Page

/**
 * Shared one-argument callback: [selector] picks the target function, which receives the three
 * captured values together with the invocation argument.
 */
class DispatchingFunction private constructor(
    val selector: Int,
    val receiver: Any?,
    val firstArg: Any?,
    val secondArg: Any?
) :
    Function1<Any?, Any?> {

    /**
     * Fixes selector 15 and is chosen when the arguments are statically a LazyPagingItems, a
     * Function2 and a Function3. The Function2 is stored in secondArg and the Function3 in
     * firstArg. Case 15 reads them back the same way and passes receiver, secondArg, firstArg to
     * populateLazyList.
     */
    constructor(receiver: LazyPagingItems<*>, secondArg: Function2<*, *, *>, firstArg: Function3<*, *, *, *>) :
        this(15, receiver, firstArg, secondArg)

    /**
     * This is the general form, with the receiver slot first and the selector last. The selector
     * is not checked, so any value outside 0 to 28 reaches the else branch instead of failing
     * here. Each slot must hold the types the chosen case casts it to, or invoke throws on its
     * first call, not at construction.
     */
    constructor(receiver: Any?, firstArg: Any?, secondArg: Any?, selector: Int) :
        this(selector, receiver, firstArg, secondArg)

    /**
     * When the third argument's static type is a Function1, Kotlin picks this overload over the
     * Any? one because it is more specific, so that function is stored as receiver. Cases 7 and 12
     * read receiver as a Function1 and pass it after firstArg and secondArg.
     */
    constructor(firstArg: Any?, secondArg: Any?, receiver: Function1<*, *>, selector: Int) :
        this(selector, receiver, firstArg, secondArg)

    /**
     * Fixes selector 21 for a Function1 followed by two Function0 values. Case 21 passes them in
     * the order firstArg, receiver, secondArg, so the first Function0 here becomes the target's
     * first parameter.
     */
    constructor(receiver: Function1<*, *>, firstArg: Function0<*>, secondArg: Function0<*>) :
        this(21, receiver, firstArg, secondArg)

    /**
     * Each branch casts the three stored values and the incoming value to the target's parameter
     * types and returns the target's result unchanged. Every target type is non-null, so a null in
     * any slot or as value throws. Casts to star-projected types such as List<*> or Function1<*,
     * *> check only the outer class, so a wrong element type shows up later inside the target.
     */
    override fun invoke(value: Any?): Any? {
        // Selectors 0 to 28 have explicit branches, and any other Int, negatives included, falls
        // to the else branch.
        return when (selector) {
                 // Builds into the LazyListScope passed as value. The Function1 in receiver is
                 // passed first here, unlike in cases 7 and 12.
                 0 -> buildLayoutListEntry(receiver as Function1<*, *>, firstArg as BoxWithConstraintsScope, secondArg as Function2<*, *, *>, value as LazyListScope)
                 1 -> MediaBrowserController.loadItemsFromBrowser(receiver as MediaBrowserController, firstArg as MediaBrowser, secondArg as String, value as List<*>)
                 2 -> HostStream.updateLivestream(receiver as HostStream, firstArg as String, secondArg as String, value as Livestream)
                 // The WeakReference is the receiver and the view model travels in secondArg. The
                 // Context arrives only when the function is invoked.
                 3 -> LivestreamViewModel.startBroadcastFromReference(receiver as WeakReference<*>, firstArg as String, secondArg as LivestreamViewModel, value as Context)
                 4 -> CompleteLesson.complete(receiver as CompleteLesson, firstArg as String, secondArg as String, value as Lesson)
                 // GetCourse sits in secondArg and a Course.PremiumStatus in receiver, so the
                 // order differs from the lesson cases 4 and 6.
                 5 -> GetCourse.checkOwnedProducts(receiver as Course.PremiumStatus, firstArg as Course, secondArg as GetCourse, value as OwnedProductsDto)
                 6 -> ToggleLessonCompletion.toggle(receiver as ToggleLessonCompletion, firstArg as String, secondArg as String, value as Lesson)
                 // The arguments go in the order firstArg, secondArg, receiver, so the Function1
                 // stored in receiver comes last, just before the Throwable.
                 7 -> VideoPlayerViewHolder.onLoadError(firstArg as VideoPlayerViewHolder, secondArg as String, receiver as Function1<*, *>, value as Throwable)
                 8 -> ChatViewModelImpl.mapConversationMessageAction(receiver as ChatViewModelImpl, firstArg as Conversation, secondArg as Account, value as ConversationMessage)
                 // Cases 9 and 10 share a shape: the SharedFlowImpl sits in secondArg and the
                 // edited String arrives as value. They differ only in the message type held in
                 // firstArg.
                 9 -> ChatViewModelImpl.editLocalMessageAction(receiver as ChatViewModelImpl, firstArg as PlainMessage.Personal.Local, secondArg as SharedFlowImpl<*>, value as String)
                 10 -> ChatViewModelImpl.editRemoteMessageAction(receiver as ChatViewModelImpl, firstArg as ChatMessage, secondArg as SharedFlowImpl<*>, value as String)
                 // Two MutableState slots and one read-only State. The star projections mean these
                 // casts do not check their contents.
                 11 -> onUserSelectedEntry(receiver as MutableState<*>, firstArg as MutableState<*>, secondArg as State<*>, value as ChatUser)
                 // This follows the same order as case 7: the Function1 in receiver is passed
                 // after firstArg and secondArg, just before the LazyListScope value.
                 12 -> buildNewChatList(firstArg as LazyPagingItems<*>, secondArg as TextFieldValue, receiver as Function1<*, *>, value as LazyListScope)
                 // The Page is the receiver and the data source is in secondArg, while the Account
                 // comes in as value.
                 13 -> MessagesDataSource.toPage(receiver as Page<*>, firstArg as MessagesDataSource.PaginationKey, secondArg as MessagesDataSource, value as Account)
                 14 -> populateErrorOrList(receiver as LazyPagingItems<*>, firstArg as BoxWithConstraintsScope, secondArg as Function3<*, *, *, *>, value as LazyListScope)
                 // Only the LazyPagingItems/Function2/Function3 constructor fixes this selector.
                 15 -> populateLazyList(receiver as LazyPagingItems<*>, secondArg as Function2<*, *, *>, firstArg as Function3<*, *, *, *>, value as LazyListScope)
                 16 -> MusicRepository.fetchAlbums(receiver as MusicRepository, firstArg as MusicAlbumType, secondArg as EndlessListManager, value as Paywall)
                 17 -> MusicProviderManager.openAlbumWithProvider(receiver as MusicProviderManager, firstArg as FragmentManager, secondArg as MusicAlbum, value as MusicProvider)
                 // Both ObjectRef slots are shared mutable boxes, so the target's writes are
                 // visible to anyone holding the same ObjectRef. The value is a kotlin.Result,
                 // which may carry a failure instead of a value.
                 18 -> PaywallFragment.onPaywallResult(receiver as PaywallFragment, firstArg as Ref.ObjectRef<*>, secondArg as Ref.ObjectRef<*>, value as Result<*>)
                 19 -> PaywallFragment.showPaywallMessage(receiver as PaywallFragment, firstArg as SpannableStringBuilder, secondArg as SpannableStringBuilder, value as MessageDialogBuilder)
                 // Cases 19 and 20 differ only in whether the two texts are a
                 // SpannableStringBuilder or a String.
                 20 -> PaywallFragment.showPaywallError(receiver as PaywallFragment, firstArg as String, secondArg as String, value as MessageDialogBuilder)
                 21 -> handlePaywallNavigationResult(firstArg as Function0<*>, receiver as Function1<*, *>, secondArg as Function0<*>, value as PaywallNavigation.Result)
                 22 -> PaywallViewModel.onPlanSelected(receiver as PaywallViewModel, firstArg as Activity, secondArg as Paywall.Plan, value as PaywallUIEntity)
                 // The Paywall.Plan is the receiver, the view model sits in secondArg and a
                 // WeakReference in firstArg. In case 22 the view model is the receiver instead.
                 23 -> PaywallViewModel.onPlanError(receiver as Paywall.Plan, firstArg as WeakReference<*>, secondArg as PaywallViewModel, value as Throwable)
                 // The loaded List arrives as value, and the feed implementation sits in firstArg
                 // between the two adapters.
                 24 -> LegacyAccountFeedImplementation.onPostsLoaded(receiver as PostListDataAdapter, firstArg as LegacyAccountFeedImplementation, secondArg as PostPagingDataAdapter, value as List<*>)
                 // The receiver is an ObjectRef box and the fragment sits in secondArg, the
                 // reverse of cases 19 and 20, where the fragment is the receiver.
                 25 -> PostOnWallFragment.showPostDialog(receiver as Ref.ObjectRef<*>, firstArg as String, secondArg as PostOnWallFragment, value as MessageDialogBuilder)
                 // The Int value is boxed when it arrives, so a null argument fails the cast
                 // instead of becoming zero.
                 26 -> PostCommandViewModel.bridgePinDays(receiver as PostCommandViewModel, firstArg as String, secondArg as Post, value as Int)
                 // The Rx Single is stored in secondArg, and the Post arrives only as value.
                 27 -> PostCommandViewModel.bridgePinFlow(receiver as PostCommandViewModel, firstArg as String, secondArg as Single<*>, value as Post)
                 // This is the last explicit branch. The else branch below expects an Account and
                 // a Page in the slots and a Configuration as value.
                 28 -> PostOnWallViewModel.buildCogwheelOptionsAction(receiver as PostOnWallViewModel, firstArg as TextSwitch.Group, secondArg as Group, value as Paywall)
                else -> PostOnWallViewModel.buildDefaultStateFrom(receiver as PostOnWallViewModel, firstArg as Account, secondArg as Page<*>, value as Configuration)
        }
    }
}
