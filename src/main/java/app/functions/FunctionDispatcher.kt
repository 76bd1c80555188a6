/*
 * Packs many unrelated one-argument functions into one Function1 class and picks the body by the
 * integer fixed at construction. invoke casts its untyped argument to the type the chosen case
 * expects, forwards it to a helper, constructor or extension, and returns whatever that produces.
 * A mismatched argument fails with ClassCastException at the cast. No state is held beyond
 * caseIndex, so one instance can be shared and called any number of times. Case 3 creates further
 * instances of this class for cases 4 and 5 and hands them on as factories, so those indices must
 * keep taking a Context.
 */
package app.functions

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.savedstate.serialization.serializers.SparseArraySerializer
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.a
import com.pubnub.api.java.models.consumer.objects_api.channel.PNGetAllChannelsMetadataResultConverter
import com.pubnub.api.java.models.consumer.objects_api.member.PNGetChannelMembersResultConverter
import com.pubnub.api.java.models.consumer.objects_api.member.PNManageChannelMembersResultConverter
import com.pubnub.api.models.consumer.objects.PNRemoveMetadataResult
import com.pubnub.api.models.consumer.objects.channel.PNChannelMetadataArrayResult
import com.pubnub.api.models.consumer.objects.channel.PNChannelMetadataResult
import com.pubnub.api.models.consumer.objects.member.PNMemberArrayResult
import com.pubnub.api.v2.PNConfiguration
import com.pubnub.internal.java.endpoints.objects_api.channel.GetChannelMetadataImpl
import com.pubnub.internal.java.endpoints.objects_api.channel.RemoveChannelMetadataImpl
import com.pubnub.internal.java.endpoints.objects_api.channel.SetChannelMetadataImpl
import com.pubnub.internal.java.endpoints.presence.SetStateImpl
import com.pubnub.internal.managers.AnnouncementEnvelope
import com.pubnub.internal.models.server.SubscribeEnvelope
import com.pubnub.internal.subscribe.eventengine.effect.effectprovider.HandshakeProviderImpl
import com.pubnub.internal.v2.callbacks.EventEmitterImpl
import io.github.inflationx.viewpump.ViewPump
import kotlinx.serialization.KSerializer
import retrofit2.Response
import uk.co.valroro.compose.atom.addIconItemsToList
import uk.co.valroro.compose.semantics.testTagsAsResourceIdSemantics
import uk.co.valroro.feature.account.data.email.SendEmailConfirmation
import uk.co.valroro.feature.account.data.startup.OverrideThemeColors
import uk.co.valroro.feature.account.ui.gcm.DeepLinkBanner
import uk.co.valroro.feature.article.data.LikesResponseDto
import uk.co.valroro.feature.article.domain.ArticleRepository
import uk.co.valroro.feature.bookmark.data.BookmarkApi
import uk.co.valroro.feature.bookmark.data.NetworkGetBookmarks
import uk.co.valroro.feature.bookmark.data.NetworkIsBookmarked
import uk.co.valroro.feature.comment.data.CommentResponseDto
import uk.co.valroro.feature.comment.domain.CommentsRepository
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.folder.ui.player.FolderPlayerMenuItemInflator
import uk.co.valroro.feature.livestream.data.ScreenSharingDto
import uk.co.valroro.feature.livestream.domain.CreateLiveStream
import uk.co.valroro.feature.livestream.domain.FetchScreenSharingUid
import uk.co.valroro.feature.livestream.domain.StopLiveStream
import uk.co.valroro.feature.livestream.ui.LiveStreamBanner
import uk.co.valroro.lib.design.banner.BannerAnchorLayoutInterceptor
import uk.co.valroro.lib.pagination.domain.Page

/** Stateless single-argument lambdas selected by [caseIndex]. */
public class FunctionDispatcher(@JvmField val caseIndex: Int) : Function1<Any?, Any?> {
    /**
     * Any caseIndex outside 0 to 28, negatives included, falls into the last branch and is treated
     * as a member-array conversion, so an unknown index is not detected until that cast fails.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> return SetStateImpl.d(p1)
            1 -> return HandshakeProviderImpl.a(p1 as SubscribeEnvelope)
            2 -> return EventEmitterImpl.a(p1 as AnnouncementEnvelope)
            // Changes the ViewPump builder in place and returns Unit rather than a new builder. It
            // installs the menu item inflater first, then registers banner factories that are
            // themselves dispatchers for cases 4 and 5. Each factory is later called with a
            // Context.
            3 -> {
                // Receiver of wrapWithCustomTheme
                val builder = p1 as ViewPump.Builder
                FolderPlayerMenuItemInflator.install(builder)
                BannerAnchorLayoutInterceptor.registerDeepLinkBanners(builder, listOf(FunctionDispatcher(4)))
                BannerAnchorLayoutInterceptor.registerLiveStreamBanners(builder, listOf(FunctionDispatcher(5)))
                return Unit
            }
            // Factory handed out by case 3, which builds a new banner for the Context each time it
            // is called; case 67 does the same for live streams.
            4 -> return DeepLinkBanner(p1 as Context)
            5 -> return LiveStreamBanner(p1 as Context)
            6 -> return (p1 as LazyListScope).addIconItemsToList()
            7 -> return (p1 as SemanticsPropertyReceiver).testTagsAsResourceIdSemantics()
            8 -> return SendEmailConfirmation.mapToTrue(p1 as Response<*>)
            9 -> return OverrideThemeColors.overrideColors(p1 as Configuration)
            10 -> return ArticleRepository.mapLikes(p1 as LikesResponseDto)
            // Error handlers in cases 11, 14 and 22 receive the Throwable itself, and the helper
            // alone decides what value replaces the failure.
            11 -> return NetworkGetBookmarks.onPageFetchError(p1 as Throwable)
            12 -> return NetworkGetBookmarks.getPageItems(p1 as Page<*>)
            13 -> return NetworkIsBookmarked.extractBookmarkedFlag(p1 as BookmarkApi.Bookmarked)
            14 -> return NetworkIsBookmarked.onIsBookmarkedError(p1 as Throwable)
            15 -> return CommentsRepository.mapCommentResponse(p1 as CommentResponseDto)
            16 -> return CommentsRepository.mapCommentResult(p1 as CommentResponseDto)
            17 -> return CommentsRepository.mapCommentDto(p1 as CommentResponseDto)
            // The argument is the list of type-argument serializers. Only the first is used, as
            // the element serializer, and an empty list throws NoSuchElementException from
            // first(). Example: a list holding one Int serializer yields a SparseArraySerializer
            // for Int elements.
            18 -> {
                val argSerializers = p1 as List<*>
                return SparseArraySerializer(argSerializers.first() as KSerializer<Any?>)
            }
            19 -> return (p1 as ViewPager2).a()
            20 -> return CreateLiveStream.fromConfiguration(p1 as Configuration)
            21 -> return FetchScreenSharingUid.toScreenSharingUid(p1 as ScreenSharingDto)
            22 -> return StopLiveStream.onStopError(p1 as Throwable)
            23 -> return PNConfiguration.Companion.a(p1 as PNConfiguration.Builder)
            // Cases 24 to 29 adapt PubNub objects-API results. Case 28 and the fallback both
            // accept PNMemberArrayResult but route to different converters, so renumbering cases
            // changes which result type callers get.
            24 -> return PNGetAllChannelsMetadataResultConverter.from(p1 as PNChannelMetadataArrayResult)
            25 -> return GetChannelMetadataImpl.c(p1 as PNChannelMetadataResult)
            26 -> return RemoveChannelMetadataImpl.c(p1 as PNRemoveMetadataResult)
            27 -> return SetChannelMetadataImpl.c(p1 as PNChannelMetadataResult)
            28 -> return PNGetChannelMembersResultConverter.from(p1 as PNMemberArrayResult)
            else -> return PNManageChannelMembersResultConverter.from(p1 as PNMemberArrayResult)
        }
    }
}
