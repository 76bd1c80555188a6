/*
 * Decides whether an up action applies to the current screen. With a NavController, either passed
 * in or found through the activity's primary navigation fragment, it uses the back stack and the
 * top-level destinations. Without one, it counts activities across the app's tasks, and lookup
 * errors are logged and read as false.
 */
package uk.co.valroro.compose.molecule

import android.app.ActivityManager
import android.content.Context
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.Navigation
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.ui.AppBarConfiguration
import timber.log.Timber

private fun Context.countActivities(): Int {
    val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
    // Sums the activities over every app task, giving 0 when the service is unavailable.
    return activityManager?.appTasks?.map { it.taskInfo.numActivities }?.sum() ?: 0
}


/**
 * Yields this destination, then each enclosing graph, until a parent is null.
 */
private fun NavDestination.getHierarchy() = generateSequence(this, ::getParentDestination)

/** The next step of [getHierarchy]: the destination's parent graph, null at the root. */
fun getParentDestination(destination: NavDestination): NavDestination? = destination.parent

@Composable
fun canNavigateUp(controller: NavController? = null): Boolean = (controller ?: findNavController())?.let {
    val appBarConfig = AppBarConfiguration.Builder(it.graph).build()
    val backstackEntry by it.currentBackStackEntryAsState()
    // Keyed on the destination, so the answer is recomputed only when the destination changes.
    remember(backstackEntry?.destination) {
        val destination: NavDestination? = backstackEntry?.destination
        val topLevels = appBarConfig.topLevelDestinations
        when {
            destination == null -> false
            topLevels.isEmpty() -> false
            // A top-level id anywhere up the parent chain hides up, even when entries sit behind
            // it.
            destination.hierarchy
                .any { it.id in topLevels } -> false
            else -> it.previousBackStackEntry != null
        }
    }
} ?: run {
    val context = LocalContext.current
    // The activity count is read once per context, not on every recomposition.
    remember(context) {
        try {
            context.countActivities() > 1
        } catch (e: Exception) {
            Timber.e(e, "Failed to get backstack entry count")
            false
        }
    }
}

@Composable
private fun findNavController(): NavController? {
    val activity = LocalActivity.current
    return remember(activity) {
        try {
            (activity as? FragmentActivity)
                ?.supportFragmentManager
                ?.primaryNavigationFragment
                ?.view?.let(Navigation::findNavController)
        } catch (e: Exception) {
            Timber.e(e, "Failed to find NavController from context")
            null
        }
    }
}
