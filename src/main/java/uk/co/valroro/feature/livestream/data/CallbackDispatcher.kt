/*
 * Routes many unrelated callback sites through one function object. Each instance stores an
 * integer kind plus two captured values. When invoked with a single argument, it casts all three
 * to the types that kind expects and passes them to one handler in the livestream, course, media,
 * member, menu or chat code. So the meaning and type of receiver and extra depend entirely on
 * kind, and the creator must pair them correctly at construction, because nothing checks them
 * until invoke runs. Each handler's result is returned unchanged, so the caller must know what
 * type to expect for the kind it built.
 */
package uk.co.valroro.feature.livestream.data

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import androidx.fragment.app.Fragment
import androidx.media3.exoplayer.ExoPlayer
import androidx.paging.PagingData
import androidx.paging.PagingSource
import com.android.billingclient.api.ProductDetails
import com.getcapacitor.Bridge
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import uk.co.valroro.compose.molecule.SheetState
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.image.ui.ImageLoader
import uk.co.valroro.feature.image.ui.Placeholder
import uk.co.valroro.feature.livestream.domain.Broadcast
import uk.co.valroro.feature.livestream.domain.Livestream
import uk.co.valroro.feature.livestream.ui.LiveStreamNavigation
import uk.co.valroro.feature.livestream.ui.viewmodel.AudienceStream
import uk.co.valroro.feature.livestream.ui.viewmodel.LivestreamViewModel
import uk.co.valroro.feature.lms.data.GetCourse
import uk.co.valroro.feature.lms.data.GetLesson
import uk.co.valroro.feature.lms.data.GetLessons
import uk.co.valroro.feature.lms.data.LessonDto
import uk.co.valroro.feature.lms.data.ToggleCourseEnrollment
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.lms.domain.CourseType
import uk.co.valroro.feature.lms.domain.Lesson
import uk.co.valroro.feature.lms.domain.MembersPage
import uk.co.valroro.feature.lms.ui.capacitor.AudioPlayerSession
import uk.co.valroro.feature.lms.ui.capacitor.MediaSessionPlugin
import uk.co.valroro.feature.lms.ui.course.CourseDetailsPageFragment
import uk.co.valroro.feature.lms.ui.course.CoursePage
import uk.co.valroro.feature.lms.ui.course.LessonElement
import uk.co.valroro.feature.lms.ui.course.LessonsAdapter
import uk.co.valroro.feature.lms.ui.course.LessonsSource
import uk.co.valroro.feature.lms.ui.course.OnPurchaseResult
import uk.co.valroro.feature.lms.ui.courses.CourseListAdapter
import uk.co.valroro.feature.lms.ui.courses.CourseListViewModel
import uk.co.valroro.feature.lms.ui.courses.CoursePagerCallback
import uk.co.valroro.feature.lms.ui.courses.CourseTabListAdapter
import uk.co.valroro.feature.lms.ui.lesson.LessonDetailsFragment
import uk.co.valroro.feature.lms.ui.members.MembersSource
import uk.co.valroro.feature.media.VideoPlayerViewHolder
import uk.co.valroro.feature.mediapicker.CaptureMedia
import uk.co.valroro.feature.mediapicker.MediaPickerDialog
import uk.co.valroro.feature.member.ui.directory.MembersDirectoryFragment
import uk.co.valroro.feature.member.ui.list.MembersFragment
import uk.co.valroro.feature.menu.ui.MenuFragment
import uk.co.valroro.feature.message.ui.createchat.ChatUser
import uk.co.valroro.feature.message.ui.createchat.ChatsViewModel
import uk.co.valroro.feature.message.ui.createchat.onQueryChanged
import uk.co.valroro.feature.message.ui.createchat.onSheetError
import uk.co.valroro.feature.message.ui.createchat.onUserClickEntry
import uk.co.valroro.feature.message.ui.messages.MessagesDataSource
import uk.co.valroro.lib.dialog.TextItemDialog
import uk.co.valroro.lib.pagination.domain.Page
import uk.co.valroro.lib.permission.PermissionRequest
import uk.co.valroro.lib.pubnub.PubNubClient
import uk.co.valroro.ui.Snackbars

/**
 * Single-argument callback that forwards its two captured values and the
 * argument to the handler selected by [kind].
 */
class CallbackDispatcher(
    val kind: Int,
    val receiver: Any?,
    val extra: Any?
) : (Any?) -> Any? {

    /**
     * The suppression covers casts whose type arguments cannot be checked at runtime, such as the
     * function types in kinds 18 and 21 and MutableState<TextFieldValue?> in kind 27; a wrong type
     * argument passes here and only fails later where the value is used. A wrong outer type fails
     * immediately with an exception.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg0: Any?): Any? {
        // Kinds 0 to 28 each have their own branch; every other value, including negatives, falls
        // into the else branch and is treated as a messages page load, so an unassigned kind never
        // fails at the when itself, only at the casts there.
        return when (kind) {
            0 -> {
                ObserveLiveStreamStatusImpl.mapMessage(
                    receiver as ObserveLiveStreamStatusImpl,
                    extra as Configuration,
                    arg0 as PubNubClient.Event.Message
                )
            }
            // The receiver is a mutable Kotlin Ref holder shared by reference with the code that
            // built this dispatcher, so a value written through it by either side is seen by the
            // other on later invocations.
            1 -> {
                LiveStreamNavigation.onViewModelState(
                    receiver as Ref.ObjectRef<*>,
                    extra as LiveStreamNavigation,
                    arg0 as LiveStreamNavigation.ViewModel.State
                )
            }
            // Extra is cast to a nullable Long, so a null captured value is accepted here rather
            // than failing the cast.
            2 -> {
                AudienceStream.fetchScreenShareForBroadcast(
                    receiver as AudienceStream,
                    extra as Long?,
                    arg0 as Broadcast
                )
            }
            // The receiver is only weakly held, so this dispatcher does not keep its referent
            // alive and the referent may already have been cleared by the time the callback fires.
            3 -> {
                LivestreamViewModel.goLiveFromReference(
                    receiver as WeakReference<*>,
                    extra as Livestream,
                    arg0 as Context
                )
            }
            4 -> GetCourse.withPurchaseDetails(
                receiver as Course,
                extra as Course.PremiumStatus.InAppPurchase,
                arg0 as ProductDetails
            )
            5 -> {
                GetLesson.toMaybeLesson(
                    receiver as GetLesson,
                    extra as String,
                    arg0 as LessonDto.Response
                )
            }
            6 -> {
                GetLessons.onCourseLoaded(receiver as GetLessons, extra as Lesson.Page, arg0 as Course)
            }
            7 -> {
                ToggleCourseEnrollment.onEnrollmentToggled(receiver as ToggleCourseEnrollment, extra as String, arg0 as Course)
            }
            // The Ref.LongRef is a shared mutable box, so repeated invocations act on the same
            // long that the creator also holds.
            8 -> {
                AudioPlayerSession.addPlaybackStateFlag(
                    receiver as AudioPlayerSession,
                    extra as Ref.LongRef,
                    arg0 as String
                )
            }
            // Slot order differs between kinds: here the shared Ref holder sits in receiver and
            // the fragment in extra.
            9 -> {
                CourseDetailsPageFragment.handlePurchaseResult(
                    receiver as Ref.ObjectRef<*>,
                    extra as CourseDetailsPageFragment,
                    arg0 as OnPurchaseResult
                )
            }
            10 -> {
                CourseDetailsPageFragment.Presenter.applyImageSpec(receiver as CoursePage, extra as Placeholder, arg0 as ImageLoader.Spec)
            }
            11 -> {
                LessonsAdapter.ViewHolder.applyImageSpec(receiver as LessonElement, extra as Placeholder, arg0 as ImageLoader.Spec)
            }
            12 -> {
                LessonsSource.toLoadResult(receiver as LessonsSource, extra as PagingSource.LoadParams<*>, arg0 as Lesson.Page)
            }
            13 -> {
                CourseListAdapter.ViewHolder.applyImageSpec(receiver as Course, extra as Placeholder, arg0 as ImageLoader.Spec)
            }
            14 -> {
                CoursePagerCallback.onPageLoaded(receiver as CourseListViewModel, extra as CourseType, arg0 as Course.Page)
            }
            // The paging data is cast with a star projection, so its item type is not checked
            // here.
            15 -> {
                CourseTabListAdapter.ViewHolder.submitPages(
                    receiver as CourseListAdapter,
                    extra as CourseTabListAdapter.ViewHolder,
                    arg0 as PagingData<*>
                )
            }
            16 -> {
                LessonDetailsFragment.configureBridge(receiver as LessonDetailsFragment, extra as MediaSessionPlugin, arg0 as Bridge.Builder)
            }
            17 -> {
                MembersSource.toLoadResult(receiver as MembersSource, extra as PagingSource.LoadParams<*>, arg0 as MembersPage)
            }
            18 -> {
                VideoPlayerViewHolder.onUrlLoaded(
                    receiver as VideoPlayerViewHolder,
                    extra as (ExoPlayer) -> Unit,
                    arg0 as String
                )
            }
            // Unlike kinds 18 and 20, the view holder is in extra and a nullable Long is in
            // receiver, so a dispatcher built with the slots swapped fails this cast; a null
            // receiver passes the cast.
            19 -> {
                VideoPlayerViewHolder.startPlaybackAt(
                    receiver as Long?,
                    extra as VideoPlayerViewHolder,
                    arg0 as ExoPlayer
                )
            }
            20 -> {
                VideoPlayerViewHolder.storeUrl(receiver as VideoPlayerViewHolder, extra as String, arg0 as String)
            }
            // The permission callback arrives as a captured (Boolean) -> Unit, and its parameter
            // type is not verified by the cast.
            21 -> {
                CaptureMedia.onPermissionResult(
                    receiver as CaptureMedia,
                    extra as (Boolean) -> Unit,
                    arg0 as PermissionRequest.Result
                )
            }
            22 -> {
                MediaPickerDialog.Manager.configureDialog(receiver as Fragment, extra as ArrayList<*>, arg0 as TextItemDialog.Builder)
            }
            23 -> {
                MembersDirectoryFragment.showErrorSnackbar(
                    receiver as Snackbars,
                    extra as MembersDirectoryFragment,
                    arg0 as Throwable
                )
            }
            24 -> {
                MembersFragment.onLoadError(
                    receiver as Snackbars,
                    extra as MembersFragment,
                    arg0 as Throwable
                )
            }
            // Handled inline rather than by a separate handler: for example, with receiver "u1"
            // and an argument of "u1" the home screen opens, while an argument of "u2" does
            // nothing.
            25 -> {
                val userId = receiver as String
                val menuFragment = extra as MenuFragment
                val returnedId = arg0 as String
                // Navigate only when the selected item matches the captured one
                if (returnedId == userId) {
                    menuFragment.navigationHandler.openHomeScreen()
                }
                // Returned in both outcomes so this branch yields Unit like the other side-effect
                // callbacks, whatever the comparison gives.
                Unit
            }
            26 -> {
                onSheetError(receiver as SheetState, extra as State<*>, arg0 as Throwable)
            }
            27 -> {
                onQueryChanged(
                    receiver as ChatsViewModel,
                    extra as MutableState<TextFieldValue?>,
                    arg0 as TextFieldValue
                )
            }
            28 -> {
                onUserClickEntry(
                    receiver as MutableState<*>,
                    extra as State<*>,
                    arg0 as ChatUser
                )
            }
            else -> {
                // Reached for kind 29 and for any unassigned kind, so the casts below decide
                // whether an unexpected kind fails.
                MessagesDataSource.loadConversationsSingle(
                    receiver as MessagesDataSource,
                    extra as MessagesDataSource.PaginationKey,
                    arg0 as Page<*>
                )
            }
        }
    }
}
