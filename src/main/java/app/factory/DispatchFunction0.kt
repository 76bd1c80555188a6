/*
 * Produces a value chosen by kind from two stored operands, casting first and second to the types
 * the selected callee expects and returning that callee's result as Any?. Most kinds forward to an
 * app widget, view model, fragment or composable helper. Kinds 2 and 3 build kotlinx.serialization
 * descriptors for a sealed class and for an enum, and kinds 5 to 7 forward to OkHttp's HTTP/2 and
 * WebSocket internals. Any kind outside 0 to 28 falls to the final paywall branch, and nothing is
 * cached, so every invoke repeats its call.
 */
package app.factory

import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Produces one of several values, selected by [kind], from [first] and [second].
 */
class DispatchFunction0(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function0<Any?> {
    /**
     * Each branch returns straight from the when, so the result is exactly what the callee
     * returns; the casts run before the call, so a wrong operand type throws ClassCastException
     * before the callee is reached.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Widget actions in kinds 0, 1 and 15 take the Context first and the widget
                // second, whereas kind 4 puts its widget first.
                return uk.co.valroro.feature.post.ui.widgets.wall.email.EmailDigestWallWidget.onEmailDigestAction(
                    first as android.content.Context,
                    second as uk.co.valroro.feature.post.ui.widgets.wall.email.EmailDigestWallWidget
                )
            }

            1 -> {
                return uk.co.valroro.feature.post.ui.widgets.wall.invite.InviteWallWidget.onInviteAction(
                    first as android.content.Context,
                    second as uk.co.valroro.feature.post.ui.widgets.wall.invite.InviteWallWidget
                )
            }

            2 -> {
                // first carries the serial name, and second is the SealedClassSerializer handed
                // together with 0 to kotlinx.serialization.a_2 to form the builder.
                val serialName = first as String
                val builderAction =
                    second as kotlinx.serialization.SealedClassSerializer<Any>
                // buildSerialDescriptor rejects a blank serial name with IllegalArgumentException,
                // and PolymorphicKind.SEALED marks the result as describing a sealed hierarchy.
                return buildSerialDescriptor(
                    serialName,
                    PolymorphicKind.SEALED,
                    builder = kotlinx.serialization.a_2(builderAction, 0)
                )
            }

            3 -> {
                val serializer = first as EnumSerializer<*>
                val serialName = second as String
                val values = serializer.a
                // The size of serializer.a fixes the element count given to EnumDescriptor, and
                // descriptor.i is then called once per value with its name, in array order; for
                // constants RED, GREEN and BLUE that means a count of 3 followed by i("RED"),
                // i("GREEN") and i("BLUE").
                val descriptor: PluginGeneratedSerialDescriptor = EnumDescriptor(serialName, values.size)
                for (value in values) {
                    descriptor.i(value.name)
                }
                // A fresh descriptor is built on every invoke.
                return descriptor
            }

            4 -> {
                return uk.co.valroro.feature.post.ui.widgets.wall.members.MembersCardWidget.onSeeAllClicked(
                    first as uk.co.valroro.feature.post.ui.widgets.wall.members.MembersCardWidget,
                    second as uk.co.valroro.feature.member.ui.groupInfo.MemberGroup
                )
            }

            5 -> {
                // The connection and the stream are passed exactly as they were stored, and the
                // helper's result is returned unchanged.
                return okhttp3.internal.http2.Http2Connection.ReaderRunnable.e(
                    first as okhttp3.internal.http2.Http2Connection,
                    second as okhttp3.internal.http2.Http2Stream
                )
            }

            6 -> {
                // The response travels inside a Kotlin Ref.ObjectRef, a mutable box, so the callee
                // and the code that created the box work on the same element.
                return okhttp3.internal.http2.Http2Connection.ReaderRunnable.b(
                    first as okhttp3.internal.http2.Http2Connection,
                    second as kotlin.jvm.internal.Ref.ObjectRef<okhttp3.Response>
                )
            }

            7 -> {
                // Both arguments are ObjectRef boxes, and their nullable type arguments allow the
                // elements to be null.
                return okhttp3.internal.ws.RealWebSocket.d(
                    first as kotlin.jvm.internal.Ref.ObjectRef<okhttp3.internal.connection.Exchange?>,
                    second as kotlin.jvm.internal.Ref.ObjectRef<okhttp3.internal.ws.WebSocketExtensions?>
                )
            }

            8 -> {
                // The cast to (Long?) -> Unit is unchecked: at runtime only Function1 is verified,
                // so a lambda with a different parameter type fails only when it is called.
                return uk.co.valroro.compose.molecule.notifyDateSelectedBridge(
                    first as (Long?) -> Unit,
                    second as androidx.compose.material3.DatePickerState
                )
            }

            9 -> {
                return uk.co.valroro.feature.account.ui.changepassword.submitPassword(
                    first as uk.co.valroro.feature.account.ui.changepassword.ChangePasswordViewModel,
                    second as String
                )
            }

            10 -> {
                return uk.co.valroro.feature.account.ui.magiclink.requestCode(
                    first as uk.co.valroro.feature.account.ui.magiclink.MagicLinkViewModel,
                    second as uk.co.valroro.feature.account.ui.magiclink.MagicLinkDisplayState
                )
            }

            11 -> {
                // Function1<*, *> is star-projected, so any one-argument function passes the cast.
                return uk.co.valroro.feature.account.ui.policy.invokeAnonymousUserAction(
                    first as Function1<*, *>,
                    second as uk.co.valroro.feature.account.data.policy.TermsPolicyState
                )
            }

            12 -> {
                return uk.co.valroro.feature.bookmark.ui.showBookmarkClick(
                    first as uk.co.valroro.feature.bookmark.ui.BookmarksScreenNavEvents,
                    second as uk.co.valroro.feature.bookmark.domain.Bookmark
                )
            }

            13 -> {
                return uk.co.valroro.feature.bookmark.ui.BookmarksSourceFactory.createPaginatedSource(
                    first as uk.co.valroro.feature.bookmark.ui.BookmarksSourceFactory,
                    second as uk.co.valroro.feature.bookmark.domain.BookmarkGetParams.Indexed
                )
            }

            14 -> {
                return uk.co.valroro.feature.comment.ui.CommentsViewModel.onDeleteCommentId(
                    first as uk.co.valroro.feature.comment.ui.CommentsViewModel,
                    second as String
                )
            }

            15 -> {
                return uk.co.valroro.feature.comment.ui.sticker.StickerPageWidget.onStickerPageAction(
                    first as android.content.Context,
                    second as uk.co.valroro.feature.comment.ui.sticker.StickerPageWidget
                )
            }

            16 -> {
                return uk.co.valroro.feature.event.ui.EventViewFragment.onCalendarAddRequested(
                    first as uk.co.valroro.feature.event.ui.EventViewFragment,
                    second as uk.co.valroro.feature.event.domain.Event
                )
            }

            17 -> {
                return uk.co.valroro.feature.gif.ui.GiphyViewModel.searchMore(
                    first as uk.co.valroro.feature.gif.ui.GiphyViewModel,
                    second as String
                )
            }

            18 -> {
                // Lazy<Unit> is checked only as Lazy at runtime, because the type argument is
                // erased.
                return uk.co.valroro.feature.livestream.ui.LiveStreamBanner.updateStreamId(
                    first as uk.co.valroro.feature.livestream.ui.LiveStreamBanner.Info,
                    second as kotlin.Lazy<Unit>
                )
            }

            19 -> {
                return uk.co.valroro.feature.livestream.ui.viewmodel.LivestreamChatSession.onSubmitMessage(
                    first as uk.co.valroro.feature.livestream.ui.viewmodel.LivestreamChatSession,
                    second as String
                )
            }

            20 -> {
                // Kinds 20, 21 and 23 each call a view model's createPagingSource, so every invoke
                // asks for a paging source again.
                return uk.co.valroro.feature.lms.ui.course.CourseDetailsViewModel.createPagingSource(
                    first as uk.co.valroro.feature.lms.ui.course.CourseDetailsViewModel,
                    second as androidx.paging.PagingConfig
                )
            }

            21 -> {
                return uk.co.valroro.feature.lms.ui.courses.CourseListViewModel.createPagingSource(
                    first as uk.co.valroro.feature.lms.ui.courses.CourseListViewModel,
                    second as uk.co.valroro.feature.lms.domain.CourseType
                )
            }

            22 -> {
                return uk.co.valroro.feature.lms.ui.lesson.LessonDetailsFragment.handleMediaSession(
                    first as uk.co.valroro.feature.lms.ui.capacitor.MediaSessionPlugin,
                    second as uk.co.valroro.feature.lms.ui.lesson.LessonDetailsFragment
                )
            }

            23 -> {
                return uk.co.valroro.feature.lms.ui.members.MembersListViewModel.createPagingSource(
                    first as uk.co.valroro.feature.lms.ui.members.MembersListViewModel,
                    second as androidx.paging.PagingConfig
                )
            }

            24 -> {
                return uk.co.valroro.feature.mediapicker.CaptureMedia.launchCapture(
                    first as uk.co.valroro.feature.mediapicker.CaptureMedia,
                    second as Function1<*, *>
                )
            }

            25 -> {
                return uk.co.valroro.feature.message.ui.createchat.ChatsViewModelImpl.handleQuery(
                    first as uk.co.valroro.feature.message.ui.createchat.ChatsViewModelImpl,
                    second as String
                )
            }

            26 -> {
                // () -> Unit is verified only as Function0 at runtime.
                return uk.co.valroro.feature.message.ui.createchat.onCreateClicked(
                    first as uk.co.valroro.feature.message.ui.createchat.ChatsViewModel,
                    second as () -> Unit
                )
            }

            27 -> {
                // Both Compose states are star-projected, so any State and MutableState pair is
                // accepted whatever their value types.
                return uk.co.valroro.feature.message.ui.messages.syncState(
                    first as androidx.compose.runtime.State<*>,
                    second as androidx.compose.runtime.MutableState<*>
                )
            }

            28 -> {
                return uk.co.valroro.feature.message.ui.messages.userIdCallback(
                    first as (String?) -> Unit,
                    second as uk.co.valroro.feature.message.ui.messages.UiMessageEntity.User
                )
            }

            else -> {
                // Every kind other than 0 to 28, negatives included, reaches this branch, so an
                // unexpected kind surfaces as a ClassCastException unless the operands happen to
                // be a CircleIndicator3 and a RecyclerView Adapter.
                return uk.co.valroro.feature.paywall.ui.updateVisibility(
                    first as me.relex.circleindicator.CircleIndicator3,
                    second as androidx.recyclerview.widget.RecyclerView.Adapter<*>
                )
            }
        }
    }
}
