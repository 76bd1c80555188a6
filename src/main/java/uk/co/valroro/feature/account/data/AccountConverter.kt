/*
 * Turns network DTOs for tokens and custom user fields into domain objects. A custom field is
 * dropped when a required value is missing, its optional flags default to false, and each choice
 * is mapped one-to-one.
 */
package uk.co.valroro.feature.account.data

import javax.inject.Inject
import uk.co.valroro.feature.account.domain.Choice
import uk.co.valroro.feature.account.domain.ChoicesList
import uk.co.valroro.feature.account.domain.CustomUserField
import uk.co.valroro.feature.account.domain.ValueType
import uk.co.valroro.lib.auth.AuthenticationToken
import uk.co.valroro.lib.network.AuthenticationTokenDto

class AccountConverter @Inject constructor() {

  /**
   * Delegates to the DTO's own toAuthenticationToken conversion.
   */
  fun toAuthenticationToken(dto: AuthenticationTokenDto): AuthenticationToken = dto.toAuthenticationToken()

  /**
   * Returns null, dropping the field, when id, title or type is missing, or when type yields null
   * from ValueType.fromValue.
   */
  fun toCustomUserField(entry: CustomFieldDto): CustomUserField? {
    return CustomUserField(
      id = entry.id ?: return null,
      title = entry.title ?: return null,
      shortTitle = entry.shortTitle,
      valueType = entry.type?.let { ValueType.fromValue(it) } ?: return null,
      mandatory = entry.mandatory ?: false,
      showOnOnboarding = entry.showOnOnboarding ?: false,
      public = entry.isPublic ?: false,
      searchable = entry.searchable ?: false,
      editable = entry.editable ?: false,
      choiceList = ChoicesList((entry.choices ?: emptyList()).map { toChoice(it) })
    )
  }

  private fun toChoice(entity: ChoiceDto): Choice {
    return Choice(
      id = entity.id,
      label = entity.label
    )
  }
}
