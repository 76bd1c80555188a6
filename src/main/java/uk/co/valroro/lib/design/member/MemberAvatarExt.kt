/*
 * Builds MemberAvatar values from a friend or an account, with no badge and the admin flag false.
 */
package uk.co.valroro.lib.design.member

import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.Friend

object MemberAvatarExt {
    fun avatar(friend: Friend) = MemberAvatar(friend.id, friend.name, friend.avatar)

    fun avatarFor(friend: Friend) = avatar(friend)

    fun defaultProfilePic(account: Account) = MemberAvatar(account.id, account.fullName(), account.avatarImage)
}
