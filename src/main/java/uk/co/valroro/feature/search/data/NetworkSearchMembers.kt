/*
 * Searches members by name through SearchApi and returns a Friend.Page that maps each friend DTO
 * with FriendMapper and carries the converted pagination meta.
 */
package uk.co.valroro.feature.search.data

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.account.data.FriendMapper
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.lib.pagination.data.MetaDto

class NetworkSearchMembers @Inject constructor(
        private val searchApiProvider: Provider<SearchApi>,
        private val friendMapper: FriendMapper,
        private val metaMapper: MetaDto.Mapper
) {

    private fun getSearchApi(): SearchApi {
        return searchApiProvider.get()
    }

    fun searchMembersByName(query: String, page: Int): Single<Friend.Page> {
        return getSearchApi().searchPeopleByName(query, page)
                .map { searchMembersPage(this, it) }
    }

    companion object {
        @JvmStatic
        private fun searchMembersPage(searchMembers: NetworkSearchMembers, response: SearchMembersDto): Friend.Page {
            // A null friends list gives an empty page. Each friend maps to exactly one Friend, in
            // response order.
            return Friend.Page((response.friends ?: emptyList()).toMutableList().map(searchMembers.friendMapper::toFriend), searchMembers.metaMapper.toPaginationMeta(response.meta))
        }
    }
}
