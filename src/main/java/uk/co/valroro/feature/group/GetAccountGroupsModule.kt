/*
 * Hilt module that supplies ObserveAccountGroups: it fetches the account's groups through
 * GroupsApi, maps each response into a Page of Group with NetworkGetGroups, and hands the
 * resulting stream to cacheInMemory before exposing it.
 */
package uk.co.valroro.feature.group

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import uk.co.valroro.feature.configuration.domain.cacheInMemory
import uk.co.valroro.feature.group.data.GroupMapper
import uk.co.valroro.feature.group.data.GroupsApi
import uk.co.valroro.feature.group.data.NetworkGetGroups
import uk.co.valroro.feature.group.domain.ObserveAccountGroups
import uk.co.valroro.lib.pagination.data.MetaDto

@InstallIn(SingletonComponent::class)
@Module
class GetAccountGroupsModule {

    /** Unscoped, like GroupModule's providers: each consumer gets its own cached pipeline. */
    @Provides
    fun provideAccountGroups(
        groupMapper: GroupMapper,
        metaDtoMapper: MetaDto.Mapper,
        groupsApi: GroupsApi
    ): ObserveAccountGroups {
        // The lambda defers the request, so getAccountGroups is called only when load runs, once
        // for each load.
        val groups = NetworkGetGroups(groupMapper, metaDtoMapper) { groupsApi.getAccountGroups() }
        val function = cacheInMemory { groups.load().toObservable() }
        // Every call of the returned ObserveAccountGroups invokes function, so whether calls share
        // a result depends on what cacheInMemory returns.
        return ObserveAccountGroups { function() }
    }
}
