package uk.co.valroro.feature.member.ui.filter

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import timber.log.Timber

/**
 * Opens the filters screen from a fragment and runs a callback once the user applies.
 * createFiltersNavigation builds it and registers the result launcher in the constructor. AndroidX
 * only allows that registration before the fragment is created, so it belongs in a property
 * initializer or similar. The object observes the fragment's lifecycle: it stores the activity on
 * ON_CREATE and drops the activity and callback on ON_DESTROY. launchFilters stores the callback
 * before launching. A successful result invokes it, and any other result is logged.
 */
class FiltersNavigation(
    activityResultLauncher: (onResult: (Result<Unit>) -> Unit) -> ActivityResultLauncher<Unit>
) : LifecycleEventObserver {

    private var activity: ComponentActivity? = null
    /**
     * The factory runs during construction, and its result callback routes to onResult for this
     * instance.
     */
    private val launcher = activityResultLauncher { onResult(this, it) }
    private var onFilterChange: (() -> Unit)? = null

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE && source is Fragment) {
            activity = source.requireActivity()
        }
        // With the callback cleared, a result that arrives after destroy invokes nothing.
        if (event == Lifecycle.Event.ON_DESTROY) {
            activity = null
            onFilterChange = null
        }
    }

    fun launchFilters(onFilterChange: () -> Unit){
        // Only one callback is kept, so a second launch replaces the one from the first.
        this.onFilterChange = onFilterChange
        launcher.launch(Unit)
    }

    companion object {
        // The launcher's result callback, named for FiltersFunctionDispatcher.
        @JvmStatic
        @JvmName("onResult")
        fun onResult(navigation: FiltersNavigation, result: Result<Unit>?) {
            // A null result and a failure both take the logging path.
            if (result?.isSuccess == true) {
                navigation.onFilterChange?.invoke()
            } else {
                Timber.w(result?.exceptionOrNull(), "Filter selection was cancelled")
            }
        }
    }
}

/** Named for FiltersFunctionDispatcher. */
fun registerFiltersLauncher(
    fragment: Fragment,
    onResult: (Result<Unit>) -> Unit
): ActivityResultLauncher<Unit> {
    return fragment.registerForActivityResult(
        FiltersActivity.Contract()
    ) { onResult(it) }
}

fun Fragment.createFiltersNavigation(): FiltersNavigation {
    // The navigation is added as an observer of the fragment's own lifecycle, not of its view
    // lifecycle.
    return FiltersNavigation { registerFiltersLauncher(this, it) }.also { lifecycle.addObserver(it) }
}
