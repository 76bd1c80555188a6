/*
 * Builds the domain Account from its network DTO, filling most absent values with an empty string,
 * false, zero or an empty list. The avatar goes through ImageMapper, each custom value through
 * toCustomValue and the legal record through toAgreedLegal.
 */
package uk.co.valroro.feature.account.data

import javax.inject.Inject
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.AgreedLegal
import uk.co.valroro.feature.account.domain.CustomValue
import uk.co.valroro.feature.account.domain.Relationship
import uk.co.valroro.feature.account.domain.RoleType
import uk.co.valroro.feature.account.domain.UrlType
import uk.co.valroro.feature.image.data.ImageMapper

class AccountMapper @Inject constructor(
  private val imageMapper: ImageMapper
) {

  /**
   * Arguments are positional, so they must follow Account's constructor order; swapping two of the
   * many Boolean or Int parameters there would still compile and silently mix up values.
   */
  fun toAccount(dto: AccountDto) = Account(
    dto.id.toString(),
    dto.email ?: "",
    dto.displayName ?: "",
    Relationship.fromValue(dto.relationship ?: ""),
    RoleType.fromValue(dto.role),
    dto.avatar?.let {  imageMapper.toImage(it) },
    dto.bio,
    dto.isVerified ?: false,
    (dto.permissions ?: emptyList()).filterNotNull(),
    dto.hasPassword ?: false,
    dto.isAdmin ?: false,
    dto.isModerator ?: false,
    dto.isBanned ?: false,
    dto.isMuted ?: false,
    (dto.customValues ?: emptyList()).filterNotNull().map { toCustomValue(it) },
    dto.onboardingCompleted ?: false,
    toAgreedLegal(dto.agreedLegal),
    dto.isPrivate ?: false,
    dto.postsCount ?: 0,
    dto.friendsCount ?: 0,
    dto.followingCount ?: 0,
    dto.followersCount ?: 0,
    dto.emailConfirmed ?: false,
    (dto.groupIds ?: emptyList()).filterNotNull(),
    dto.username ?: "",
  )

  /**
   * A null DTO gives null rather than an AgreedLegal with empty versions.
   */
  private fun toAgreedLegal(entity: AgreedLegalDto?): AgreedLegal? = entity?.let {
    AgreedLegal(
      privacyPolicyVersion = it.privacyPolicyVersion,
      termsConditionsVersion = it.termsConditionsVersion
    )
  }

  companion object {
    internal fun toCustomValue(entity: CustomValueDto): CustomValue {
      return CustomValue(
        fieldId = entity.fieldId,
        value = entity.value,
        urlType = UrlType.fromValue(entity.type ?: "")
      )
    }
  }
}
