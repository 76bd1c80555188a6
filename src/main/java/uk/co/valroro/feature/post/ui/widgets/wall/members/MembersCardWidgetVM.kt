/*
 * Holds the MemberGroup LiveData for the members card, empty until a caller sets it, plus a fixed
 * default id.
 */
package uk.co.valroro.feature.post.ui.widgets.wall.members

import androidx.lifecycle.MutableLiveData
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.feature.member.ui.groupInfo.MemberGroup

class MembersCardWidgetVM(private val entityId: String = "WALL_EMAIL_DIGEST") : WithEntityId {

    override val id: String get() = entityId

    val groupData: MutableLiveData<MemberGroup> = MutableLiveData()
}
