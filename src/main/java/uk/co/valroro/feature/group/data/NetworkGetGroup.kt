package uk.co.valroro.feature.group.data

import io.reactivex.Maybe
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.group.domain.GetGroup
import uk.co.valroro.feature.group.domain.Group

/** Loads a group from GroupsApi; the API is taken from the provider on every call. */
class NetworkGetGroup @Inject constructor(
    private val groupsApi: Provider<GroupsApi>,
    private val groupMapper: GroupMapper,
) : GetGroup {

    override fun invoke(key: String): Maybe<Group> =
        groupsApi.get().getGroup(key).flatMapMaybe { mapGroupResponse(it, this) }

    companion object {
        /** Empty when the response has no group or the group has no slug. */
        fun mapGroupResponse(dto: GroupResponseDto, target: NetworkGetGroup): Maybe<Group> {
            val group = dto.group?.let(target.groupMapper::map)
            return if (group != null) Maybe.just(group) else Maybe.empty()
        }
    }
}
