/*
 * Wraps any request for a groups page and maps its response into a Page of Group, using
 * MetaDto.Mapper for the pagination meta.
 */
package uk.co.valroro.feature.group.data

import io.reactivex.Single
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.lib.pagination.data.MetaDto
import uk.co.valroro.lib.pagination.domain.Page

/** Loads one page of groups from [source]; groups without a slug are left out. */
class NetworkGetGroups(
    private val groupMapper: GroupMapper,
    private val metaDtoMapper: MetaDto.Mapper,
    private val source: () -> Single<GetGroupsResponseDto>,
) {

    /**
     * source is called anew on every load, so each load issues a fresh request.
     */
    fun load(): Single<Page<Group>> = source().map { mapGroupsResponse(this, it) }

    companion object {
        /**
         * A missing groups list gives an empty page. The meta is passed to the mapper even when it
         * is null.
         */
        fun mapGroupsResponse(target: NetworkGetGroups, dto: GetGroupsResponseDto): Page<Group> =
            Page(
                dto.groups.orEmpty().mapNotNull(target.groupMapper::map),
                target.metaDtoMapper.map(dto.meta)
            )
    }
}
