/*
 * Converts FriendDto into the domain Friend, filling absent fields with defaults. The avatar goes
 * through the injected ImageMapper, and each non-null custom value goes through AccountMapper. The
 * id is converted with toString, so an absent id becomes the text "null". An absent relationship
 * is looked up as an empty string.
 */
package uk.co.valroro.feature.account.data

import javax.inject.Inject
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.account.domain.Relationship
import uk.co.valroro.feature.image.data.ImageMapper

class FriendMapper @Inject constructor(
  private val imageMapper: ImageMapper
) {

  /** Absent flags become false and an absent name an empty string; the avatar may stay null. */
  fun map(dto: FriendDto): Friend = Friend(
    id = dto.id.toString(),
    displayName = dto.displayName ?: "",
    avatar = dto.avatar?.let { imageMapper.toImage(it) },
    isVerified = dto.isVerified ?: false,
    isFriend = dto.isFriend ?: false,
    isBlocked = dto.isBlocked ?: false,
    isMessengerActive = dto.isMessengerActive ?: false,
    showFrame = dto.showFrame ?: false,
    relationship = Relationship.fromValue(dto.relationship ?: ""),
    username = dto.username ?: "",
    badges = dto.badges.orEmpty(),
    acceptsMessages = dto.acceptsMessages ?: false,
    customValues = dto.customValues.orEmpty().filterNotNull().map { AccountMapper.toCustomValue(it) },
    followersCount = dto.followersCount ?: 0,
    followingCount = dto.followingCount ?: 0,
    postsCount = dto.postsCount ?: 0,
  )

  /**
   * Alias of map for callers that use this name.
   */
  fun toFriend(dto: FriendDto): Friend = map(dto)
}
