/*
 * A Gson model of an ignores response. friends flattens it to the ignored users, treating a null
 * list as empty and dropping null entries and entries without a user.
 */
package uk.co.valroro.feature.group.data

import com.google.gson.annotations.SerializedName

import uk.co.valroro.feature.account.data.FriendDto

class GetIgnoresResponseDto(
    @SerializedName("ignores") val item: List<Item>?
) {
    class Item(@SerializedName("ignored") val user: FriendDto?)

    val friends: List<FriendDto>
        get() = item.orEmpty()
            .mapNotNull { it?.user }
}
