package uk.co.valroro.feature.post.ui.feed

import uk.co.valroro.feature.account.data.FriendMapper
import uk.co.valroro.feature.button.data.ActionButtonMapper
import uk.co.valroro.feature.hashtag.data.HashtagIndicesMapper
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.link.data.ExternalLinkMapper
import uk.co.valroro.feature.mention.data.MentionIndicesMapper
import uk.co.valroro.feature.paywall.data.GetRequiredSubscription
import uk.co.valroro.feature.paywall.data.SubscriptionPlanDtoMapper
import uk.co.valroro.feature.poll.data.PollMapper
import uk.co.valroro.feature.post.data.PostAttachmentDto
import uk.co.valroro.feature.post.domain.PostsConverter
import uk.co.valroro.feature.video.data.VideoMapper
import uk.co.valroro.lib.pagination.data.MetaDto

/** The posts converter with the app's own mappers, as its Dagger graph builds it. */
fun appPostsConverter(imageMapper: ImageMapper = ImageMapper()) = PostsConverter(
    GetRequiredSubscription(SubscriptionPlanDtoMapper()), imageMapper, HashtagIndicesMapper(), ExternalLinkMapper(),
    ActionButtonMapper(), FriendMapper(imageMapper), PostAttachmentDto.Mapper(), MetaDto.Mapper(),
    MentionIndicesMapper(), PollMapper(), VideoMapper(imageMapper),
)
