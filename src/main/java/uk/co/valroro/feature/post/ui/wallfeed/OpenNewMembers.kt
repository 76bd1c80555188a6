/*
 * Turns a request to show members into navigation to the members directory, first updating the
 * new-member filter when the request is for new group or new community members. The instance
 * registers itself as a lifecycle observer of the fragment when built, and its Hilt dependencies
 * are only fetched at ON_CREATE, so it must not be invoked before the fragment is created. Filter
 * updates run as Rx Completables whose completion opens the directory on the main thread. Their
 * subscriptions are cleared at ON_DESTROY.
 */
package uk.co.valroro.feature.post.ui.wallfeed

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.member.data.FiltersDataSource
import uk.co.valroro.feature.member.ui.groupInfo.OpenMembersData
import uk.co.valroro.feature.member.ui.list.MembersFragment.MembersType

/*
 * For new group or community members, updates the new-members data first and then opens the members screen.
 * Any other members type opens the members screen directly.
 * */
internal class OpenNewMembers(private val fragment: Fragment) : (OpenMembersData) -> Unit, LifecycleEventObserver {

    /**
     * Collects the filter-update subscriptions; clear() disposes them but leaves the container
     * usable if new ones are added.
     */
    private val disposables = CompositeDisposable()
    private lateinit var dependencies: Dependencies

    init {
        fragment.lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            // Looks up the entry point from the fragment's Hilt component; this happens on
            // ON_CREATE rather than in init, so the fragment has been created before the lookup.
            dependencies = EntryPoints.get(fragment, Dependencies::class.java)
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Disposing pending updates here keeps a late completion from navigating after the
            // fragment is destroyed.
            disposables.clear()
        }
    }

    override operator fun invoke(data: OpenMembersData) {
        openMembers(data)
    }

    private fun openMembers(data: OpenMembersData) {
        when (data.type) {
            MembersType.GROUP_NEW -> {
                // With a null id nothing happens at all: no filter update and no navigation.
                data.id?.let { groupId ->
                    dependencies.filtersDataSource
                        .setNewToGroup(groupId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                            onComplete = { dependencies.navigationHandler.openMembersDirectory() },
                            onError = ::logGroupMembersError
                        )
                        .addTo(disposables)
                }
            }
            // Follows the same flow as GROUP_NEW but for the whole community, so no id is needed.
            MembersType.APP_NEW -> {
                dependencies.filtersDataSource
                    .setNewToCommunity()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onComplete = { dependencies.navigationHandler.openMembersDirectory() },
                        onError = ::logCommunityMembersError
                    )
                    .addTo(disposables)
            }
            else -> {
                // Other types need no filter change, so navigation happens at once on the calling
                // thread.
                dependencies.navigationHandler.openMembersDirectory()
            }
        }
    }

    /**
     * Failures are only logged; the members directory is not opened when the filter update fails.
     */
    private fun logGroupMembersError(throwable: Throwable) {
        Timber.e(throwable, "Error loading schema with new group members")
    }

    private fun logCommunityMembersError(throwable: Throwable) {
        Timber.e(throwable, "Error loading schema with new community members")
    }

    @InstallIn(FragmentComponent::class)
    @EntryPoint
    interface Dependencies {
        val navigationHandler: INavigationHandler
        val filtersDataSource: FiltersDataSource
    }
}
