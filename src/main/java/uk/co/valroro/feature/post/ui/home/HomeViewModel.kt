/*
 * Declares what the home screen observes: a navigation result naming the configured home screen
 * and what it opens, in-app events, and paged streams of posts, groups and events.
 */
package uk.co.valroro.feature.post.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingData

import kotlinx.coroutines.flow.Flow

import uk.co.valroro.disciple.core.kernel.eventbus.InAppEvent
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.post.ui.home.adapter.HomePost
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent

interface HomeViewModel {

    /**
     * A failure arrives here when the configuration or item lookup fails, so observers handle both
     * outcomes.
     */
    val navigation: LiveData<Result<Navigation>>

    val inAppEvents: MutableLiveData<SingleUseEvent<InAppEvent>>

    val posts: Flow<PagingData<HomePost>>

    val groups: Flow<PagingData<Group>>

    val events: Flow<PagingData<Event>>

    /**
     * Data class equality lets the implementation skip posting a navigation equal to the current
     * one.
     */
    data class Navigation(
        val homeScreen: Configuration.HomeScreen,
        val item: Item
    ) {

        // Wall navigation with a non-blank wall id gives Group, archive gives Folder, and anything
        // else gives OneFeed.
        sealed interface Item {

            data object OneFeed : Item

            data class Folder(val folder: uk.co.valroro.feature.folder.domain.Folder) : Item

            data class Group(
                val group: uk.co.valroro.feature.group.domain.Group
            ) : Item
        }
    }
}
