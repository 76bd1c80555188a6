/*
 * Packs many one-argument lambdas, each closing over one captured object, into one Function1
 * class. The target given at construction and the call argument are both cast to the types the
 * chosen case expects. They are then forwarded to a helper or used directly, and side-effect cases
 * return Unit. Some cases change the target itself (a flag, a stored error, a mutex), so any state
 * lives in the target. The secondary constructor fixes the index at 20, which makes the instance a
 * callback that unlocks a coroutine mutex.
 */
package app.functions

import android.content.Context
import android.graphics.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.datastore.preferences.SharedPreferencesMigration
import com.google.firebase.datastorage.JavaDataStorage
import com.pubnub.api.endpoints.remoteaction.ComposableRemoteAction
import com.pubnub.internal.java.endpoints.presence.SetStateImpl
import com.pubnub.internal.models.server.SubscribeEnvelope
import com.pubnub.internal.presence.PresenceNoOp
import com.pubnub.internal.presence.eventengine.effect.HeartbeatEffect
import com.pubnub.internal.subscribe.eventengine.effect.HandshakeEffect
import com.pubnub.internal.subscribe.eventengine.effect.ReceiveMessagesEffect
import com.pubnub.internal.subscribe.eventengine.effect.ReceiveMessagesResult
import com.pubnub.internal.subscribe.eventengine.effect.effectprovider.ReceiveMessagesProviderImpl
import com.pubnub.internal.subscribe.eventengine.event.SubscriptionCursor
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.FlowCustomTarget
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.MutexImpl
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.TripleSerializer
import okhttp3.internal.cache.DiskLruCache
import okio.ForwardingFileSystem
import okio.Path
import uk.co.valroro.compose.graphics.drawFadingEdgeContent
import uk.co.valroro.feature.comment.data.CommentResponseDto
import uk.co.valroro.feature.comment.data.CommentsResponseDto
import uk.co.valroro.feature.comment.domain.CommentsRepository
import uk.co.valroro.feature.component.folder.FolderSetImage
import uk.co.valroro.feature.group.data.GetGroupsResponseDto
import uk.co.valroro.feature.group.data.GroupResponseDto
import uk.co.valroro.feature.group.data.NetworkGetGroup
import uk.co.valroro.feature.group.data.NetworkGetGroups
import uk.co.valroro.feature.message.domain.ObservePubNubMessageResponse
import uk.co.valroro.feature.post.ui.controller.PinDialog
import uk.co.valroro.feature.post.ui.widgets.wall.members.MembersCardWidget
import uk.co.valroro.feature.preview.domain.GetLinkPreview
import uk.co.valroro.lib.design.member.MembersGroupView
import uk.co.valroro.lib.dialog.TextItem
import uk.co.valroro.lib.pubnub.PubNubClient
import java.io.IOException
import java.util.function.Consumer

/** Single-argument lambdas over a captured [target], selected by [caseIndex]. */
public class LambdaDispatcher(@JvmField val target: Any, @JvmField val caseIndex: Int) : Function1<Any?, Any?> {

    // Cancellation handler that unlocks the mutex; the owner is not kept.
    constructor(mutex: MutexImpl, owner: MutexImpl.CancellableContinuationWithOwner) : this(mutex, 20)

    /**
     * Any caseIndex outside 0 to 28 falls through to the last branch, so a bad index only shows up
     * as a failed cast there.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> return SetStateImpl.c(target as SetStateImpl, p1)
            1 -> return HeartbeatEffect.a(target as HeartbeatEffect, p1 as Boolean?)
            2 -> return HandshakeEffect.b(target as HandshakeEffect, p1 as SubscriptionCursor?)
            3 -> return ReceiveMessagesEffect.b(target as ReceiveMessagesEffect, p1 as ReceiveMessagesResult?)
            4 -> return ReceiveMessagesProviderImpl.a(target as ReceiveMessagesProviderImpl, p1 as SubscribeEnvelope?)
            5 -> return (target as Brush).drawFadingEdgeContent(p1 as ContentDrawScope)
            6 -> return CommentsRepository.mapCommentsPage(target as CommentsResponseDto, p1 as List<*>)
            7 -> return CommentsRepository.mapCommentInList(target as CommentResponseDto, p1 as List<CommentResponseDto>)
            8 -> return FolderSetImage.resolveDrawable(target as FolderSetImage, p1 as Rect)
            // The argument order is reversed here: the response comes first and the captured
            // object second, unlike the neighbouring cases.
            9 -> return NetworkGetGroup.mapGroupResponse(p1 as GroupResponseDto, target as NetworkGetGroup)
            10 -> return NetworkGetGroups.mapGroupsResponse(target as NetworkGetGroups, p1 as GetGroupsResponseDto)
            // Returns a list of exactly one SharedPreferencesMigration, built from the given
            // Context and a value read from the captured storage; each call creates a new list.
            11 -> {
                val storage = target as JavaDataStorage
                val context = p1 as Context
                return listOf(SharedPreferencesMigration(context, storage.a))
            }
            12 -> return PresenceNoOp.a(target as PresenceNoOp, p1 as Boolean?)
            // Copies the options' b value into contentDescription and marks the node with
            // Role.Image, so accessibility services treat it as an image.
            13 -> {
                val options = target as ImageOptions
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.contentDescription = options.b
                receiver.role = Role.Image
                return Unit
            }
            // Stores the received error, which may be null, on the target and overwrites any
            // earlier value.
            14 -> {
                (target as FlowCustomTarget).q = p1 as Throwable?
                return Unit
            }
            15 -> return ObservePubNubMessageResponse.mapMessage(target as ObservePubNubMessageResponse, p1 as PubNubClient.Event.Message)
            16 -> return PinDialog.onDurationClick(target as PinDialog, p1 as TextItem)
            // Element formatter for a collection's toString. An element that is the collection
            // itself prints as a placeholder instead of recursing forever. Example: a list
            // containing itself shows that element as (this Collection).
            17 -> return if (p1 === target) "(this Collection)" else p1.toString()
            // Renders one entry as key=value. A key or value that is the map itself is replaced by
            // a placeholder, which prevents infinite recursion. Example: an entry mapping 1 to the
            // map renders as 1=(this Map).
            18 -> return buildString {
                    val element = p1 as Map.Entry<*, *>
                    val map = target as Map<*, *>
                    if (element.key === map) append("(this Map)") else append(element.key)
                    append('=')
                    val value = element.value
                    if (value === map) append("(this Map)") else append(value)
                }
            // Predicate that returns false only for the first null it sees and true for everything
            // else; the captured BooleanRef remembers that the first null was consumed. Example:
            // inputs null, 5, null give false, true, true.
            19 -> {
                val ref = target as Ref.BooleanRef
                return if (!ref.element && p1 == null) {
                    ref.element = true
                    false
                } else {
                    true
                }
            }
            // Ignores its argument and releases the mutex without naming an owner.
            20 -> {
                (target as MutexImpl).unlock(null)
                return Unit
            }
            // Builds a polymorphic serializer's descriptor from two elements. The first, type,
            // holds a string. The second, value, is contextual, is named from the base class, has
            // no type parameters, and has no child elements because its builder stays empty.
            21 -> {
                val serializer = target as PolymorphicSerializer<*>
                val builder = p1 as ClassSerialDescriptorBuilder
                builder.element("type", StringSerializer.descriptor)
                val serialName = "kotlinx.serialization.Polymorphic<" + serializer.baseClass.p() + ">"
                val typeParameters = arrayOf<SerialDescriptor>()
                // These checks can never fail here: the name always has a fixed non-blank prefix,
                // and the kind is always CONTEXTUAL, never CLASS.
                require(!serialName.isBlank()) { "Blank serial names are prohibited" }
                val kind: SerialKind = SerialKind.CONTEXTUAL
                require(kind != StructureKind.CLASS) { "For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead" }
                // The element count passed on is read from this fresh builder before anything is
                // added to it.
                val valueBuilder = ClassSerialDescriptorBuilder(serialName)
                builder.element(
                    "value",
                    SerialDescriptorImpl(serialName, kind, valueBuilder.b.size, typeParameters.toList(), valueBuilder)
                )
                return Unit
            }
            // Formats one element for a descriptor's toString as name: text, reading the name and
            // child descriptor at the same index; an index out of range throws.
            22 -> {
                val impl = target as SerialDescriptorImpl
                val index = p1 as Int
                return impl.e[index] + ": " + impl.f[index].g()
            }
            // Same formatting as case 22, but the child descriptor comes from a method call
            // instead of an array lookup.
            23 -> {
                val descriptor = target as PluginGeneratedSerialDescriptor
                val index = p1 as Int
                return descriptor.e[index] + ": " + descriptor.f(index).g()
            }
            // Declares a Triple's elements in the order first, second, third, each with its
            // component serializer's descriptor. That order fixes their indices as 0, 1 and 2.
            24 -> {
                val serializer = target as TripleSerializer<*, *, *>
                val builder = p1 as ClassSerialDescriptorBuilder
                builder.element("first", serializer.a.descriptor)
                builder.element("second", serializer.b.descriptor)
                builder.element("third", serializer.c.descriptor)
                return Unit
            }
            25 -> return MembersCardWidget.onMemberCellClicked(target as MembersCardWidget, p1 as MembersGroupView.Cell)
            26 -> return GetLinkPreview.messagePreviewSource(target as GetLinkPreview, p1 as PubNubClient.Event.Message)
            27 -> return DiskLruCache.a(target as DiskLruCache, p1 as IOException)
            // Passes each path on together with the operation name listRecursively, so the
            // forwarding file system can map every path a recursive listing yields.
            28 -> return (target as ForwardingFileSystem).onPathResult(p1 as Path, "listRecursively")
            else -> return ComposableRemoteAction.d(p1, target as Consumer<in Any?>)
        }
    }
}
