/*
 * Lets a fragment open SelectGroupActivity and receive the chosen id as a GroupKey. The launcher
 * is registered once in the constructor through the passed factory, with onResult as its callback.
 * launch stores the caller's callback and then starts the activity. As a lifecycle observer, it
 * takes the hosting activity on ON_CREATE for the enter animation and drops both the activity and
 * the callback on ON_DESTROY.
 */
package uk.co.valroro.feature.group.ui

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import timber.log.Timber
import uk.co.valroro.lib.resources.R as ResourcesR

/**
 * Navigation handler for selecting a group
 */
class SelectGroupNavigation(
    activityResultLauncher: ((Result<String>) -> Unit) -> ActivityResultLauncher<String?>
) : LifecycleEventObserver {

    /**
     * Set only when the observed owner is a Fragment; while it is null, launch skips the enter
     * animation.
     */
    private var activity: ComponentActivity? = null
    /**
     * Replaced on each launch, so only the most recent caller receives the result.
     */
    private var onGroup: ((GroupKey) -> Unit)? = null
    /**
     * Registration happens when the object is constructed, through the factory supplied by
     * createSelectGroupNavigation.
     */
    private val launcher: ActivityResultLauncher<String?> = activityResultLauncher { onResult(it) }

    /**
     * Launch the group selection overlay
     * @param selectedGroupId The currently selected group ID, if any
     * @param onGroup Callback on group selected with selected group key
     */
    fun launch(
        selectedGroupId: String? = null,
        onGroup: (GroupKey) -> Unit,
    ) {
        this.onGroup = onGroup
        launcher.launch(selectedGroupId)
        activity?.overridePendingTransition(ResourcesR.anim.overlay_enter, ResourcesR.anim.hold)
    }
    /**
     * Only success reaches onGroup, while cancellation or a missing id is only logged; if onGroup
     * was cleared on destroy, the result is dropped.
     */
    private fun onResult(result: Result<String>) {
        result.fold(
            onSuccess = { groupId ->
                onGroup?.invoke(GroupKey(groupId))
            },
            onFailure = { throwable ->
                Timber.w(throwable, "Group selection was cancelled")
            }
        )
    }
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                if (source is Fragment) {
                    activity = source.requireActivity()
                }
            }
            // Clearing the callback means a result that arrives after destroy invokes nothing.
            Lifecycle.Event.ON_DESTROY -> {
                activity = null
                onGroup = null
            }
            else -> {
            }
        }
    }
}
