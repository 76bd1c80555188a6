package uk.co.valroro.feature.member.ui.groupInfo

import androidx.annotation.StringRes
import uk.co.valroro.feature.group.domain.MembershipType
import uk.co.valroro.lib.resources.R

object MembershipTypeExt {

    /**
     * Returns a localized string resource describing given type of the group.
     *
     * @return a resource id which you can pass into fragment's getString function.
     */
    @StringRes
    fun MembershipType.toStringRes(): Int {
        // The when has no else, so adding a MembershipType value will not compile until it is
        // mapped to a string here.
        return when (this) {
            MembershipType.PUBLIC -> R.string.membership_type_public
            MembershipType.PRIVATE -> R.string.membership_type_private
            MembershipType.COURSE -> R.string.membership_type_course
            MembershipType.MANDATORY -> R.string.membership_type_mandatory
            MembershipType.SECRET -> R.string.membership_type_secret
        }
    }
}
