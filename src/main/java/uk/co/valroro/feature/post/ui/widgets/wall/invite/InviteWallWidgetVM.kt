/*
 * Carries only an id, defaulting to a fixed string, for the invite card.
 */
package uk.co.valroro.feature.post.ui.widgets.wall.invite

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

class InviteWallWidgetVM(private val entityId: String = "WALL_INVITE") : WithEntityId {
    override val id: String get() = entityId
}
