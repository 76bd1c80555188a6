package uk.co.valroro.feature.button.data

import javax.inject.Inject
import uk.co.valroro.feature.button.domain.ActionButton

class ActionButtonMapper @Inject constructor() {

    /** A button without an id maps to null; a missing secret flag counts as not secret. */
    fun map(dto: ActionButtonDto): ActionButton? {
        val id = dto.id ?: return null
        return ActionButton(id, dto.text, dto.url, dto.secret ?: false, dto.productName)
    }
}
