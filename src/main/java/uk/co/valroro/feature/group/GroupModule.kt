/*
 * A Hilt module in the singleton component that wires up the group features. GetGroup is bound to
 * its network implementation, and GroupsApi is created from the shared Retrofit. Both observers
 * are built from NetworkGetGroups, each on its own endpoint. Each load is wrapped in cacheInMemory
 * and exposed through an interface backed by a lambda.
 */
package uk.co.valroro.feature.group

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import retrofit2.Retrofit

import uk.co.valroro.feature.configuration.domain.cacheInMemory
import uk.co.valroro.feature.group.data.GroupMapper
import uk.co.valroro.feature.group.data.GroupsApi
import uk.co.valroro.feature.group.data.NetworkGetGroup
import uk.co.valroro.feature.group.data.NetworkGetGroups
import uk.co.valroro.feature.group.domain.GetGroup
import uk.co.valroro.feature.group.domain.ObserveAvailableGroups
import uk.co.valroro.feature.group.domain.ObserveGroups
import uk.co.valroro.lib.pagination.data.MetaDto

@InstallIn(SingletonComponent::class)
@Module
class GroupModule {
    @Provides
    fun provideGetGroup(
        impl: NetworkGetGroup
    ): GetGroup = impl

    @Provides
    fun provideGroupsApi(
        retrofit: Retrofit
    ): GroupsApi = retrofit.create(GroupsApi::class.java)

    @Provides
    fun provideObserveGroups(
        groupMapper: GroupMapper,
        metaDtoMapper: MetaDto.Mapper,
        groupsApi: GroupsApi
    ): ObserveGroups {
        // The endpoint is passed as a lambda, so when getGroups is called is left to
        // NetworkGetGroups.
        val groups = NetworkGetGroups(groupMapper, metaDtoMapper) { groupsApi.getGroups() }
        val function = cacheInMemory { groups.load().toObservable() }
        return ObserveGroups { function() }
    }

    @Provides
    fun provideAvailableGroups(
        groupMapper: GroupMapper,
        metaDtoMapper: MetaDto.Mapper,
        groupsApi: GroupsApi
    ): ObserveAvailableGroups {
        val groups = NetworkGetGroups(groupMapper, metaDtoMapper) { groupsApi.getAvailableGroups() }
        // This follows the same pattern as provideObserveGroups, with the load body placed in the
        // companion function.
        val function = cacheInMemory { observeAvailableGroups(groups) }
        return ObserveAvailableGroups { function() }
    }

    companion object {
        /** One load of the available groups (the body AvailableGroupsUseCase delegates to). */
        @JvmStatic
        fun observeAvailableGroups(groups: NetworkGetGroups) = groups.load().toObservable()
    }
}
