/*
 * Holds the count for the request-membership card in LiveData, set at construction, plus a fixed
 * default id for WithEntityId.
 */
package uk.co.valroro.feature.post.ui.widgets.wall.group.request

import androidx.lifecycle.MutableLiveData
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

class GroupRequestMembershipWallWidgetVM(private val entityId: String = "WALL_REQUEST_MEMBERSHIP", count: Int) : WithEntityId {

    override val id: String get() = entityId

    val countData: MutableLiveData<Int> = MutableLiveData<Int>().apply { value = count }
}
