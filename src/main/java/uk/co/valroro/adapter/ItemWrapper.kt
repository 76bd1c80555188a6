/*
 * Fills one adapter row, holding an item or nothing for a header slot.
 */
package uk.co.valroro.adapter

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

internal data class ItemWrapper<T : WithEntityId>
constructor(val value: T? = null) : WithEntityId {
    override val id: String
        get() = value?.id ?: "HEADER_ID"
}
