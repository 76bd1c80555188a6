/*
 * Entity holder whose id the wrap list uses for lookups and diffing.
 */
package uk.co.valroro.feature.post.ui.widgets.list

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

interface ViewModelWrap {
    val entity: WithEntityId
}
